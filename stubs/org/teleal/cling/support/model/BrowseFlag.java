// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the BrowseFlag argument of a ContentDirectory Browse.
package org.teleal.cling.support.model;

public enum BrowseFlag {

    METADATA("BrowseMetadata"),
    DIRECT_CHILDREN("BrowseDirectChildren");

    private final String protocolString;

    BrowseFlag(String protocolString) {
        this.protocolString = protocolString;
    }

    @Override
    public String toString() {
        return protocolString;
    }
}

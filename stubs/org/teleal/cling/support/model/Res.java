// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a resource (URI) of a DIDL-Lite item.
package org.teleal.cling.support.model;

public class Res {

    private final String protocolInfo;
    private final String value;

    public Res(String protocolInfo, String value) {
        this.protocolInfo = protocolInfo;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

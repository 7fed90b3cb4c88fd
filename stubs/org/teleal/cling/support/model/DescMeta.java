// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a desc element of a DIDL-Lite object.
package org.teleal.cling.support.model;

public class DescMeta<M> {

    private final String id;
    private final String nameSpace;
    private final M metadata;

    public DescMeta(String id, String nameSpace, M metadata) {
        this.id = id;
        this.nameSpace = nameSpace;
        this.metadata = metadata;
    }

    public M getMetadata() {
        return metadata;
    }
}

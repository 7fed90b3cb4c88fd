// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a DIDL-Lite item (Cling 1.x raw shape: getDescMetadata() is a List<DescMeta>).
package org.teleal.cling.support.model.item;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.DescMeta;
import org.teleal.cling.support.model.Res;

public class Item extends DIDLObject {

    protected List<Res> resources = new ArrayList<Res>();
    protected List<DescMeta> descMetadata = new ArrayList<DescMeta>();

    public Item() {
    }

    public Item(String id, String parentID, String title, String creator, DIDLObject.Class clazz) {
        super(id, parentID, title, creator, clazz);
    }

    public List<Res> getResources() {
        return resources;
    }

    public Res getFirstResource() {
        return resources.isEmpty() ? null : resources.get(0);
    }

    public List<DescMeta> getDescMetadata() {
        return descMetadata;
    }
}

// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a DIDL-Lite container.
package org.teleal.cling.support.model.container;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

public class Container extends DIDLObject {

    protected Integer childCount;
    protected List<Container> containers = new ArrayList<Container>();
    protected List<Item> items = new ArrayList<Item>();
    protected List<DIDLObject.Class> searchClasses = new ArrayList<DIDLObject.Class>();

    public Container() {
    }

    public Container(String id, String parentID, String title, String creator, DIDLObject.Class clazz,
                     Integer childCount) {
        super(id, parentID, title, creator, clazz);
        this.childCount = childCount;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public List<Container> getContainers() {
        return containers;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<DIDLObject.Class> getSearchClasses() {
        return searchClasses;
    }
}

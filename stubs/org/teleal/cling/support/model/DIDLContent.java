// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the containers and items of a DIDL-Lite document.
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class DIDLContent {

    protected List<Container> containers = new ArrayList<Container>();
    protected List<Item> items = new ArrayList<Item>();

    public DIDLContent addContainer(Container container) {
        containers.add(container);
        return this;
    }

    public DIDLContent addItem(Item item) {
        items.add(item);
        return this;
    }

    public List<Container> getContainers() {
        return containers;
    }

    public List<Item> getItems() {
        return items;
    }
}

/*
 * Wraps a UPnP container or item together with the service it came from, as an entry in a browse
 * list. equals compares the wrapped object's id, while hashCode uses the wrapped DIDL object's own
 * hash. toString gives a fixed label for parent nodes, prefixes container titles with a space, and
 * shows item titles as they are.
 */
package org.syvorix.library;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public final class DlnaNode {
    public String dlnaId;
    public String dlnaTitle;
    private Boolean isContainer;
    private String id;
    private Service service;
    private DIDLObject didlObject;
    private Device device;
    private Boolean isParent = false;

    /**
     * The title-only form leaves didlObject, id and isContainer null, so equals, hashCode and
     * toString throw NullPointerException on a node built this way.
     */
    private DlnaNode(String dlnaId, String dlnaTitle) {
		super();
		this.dlnaId = dlnaId;
		this.dlnaTitle = dlnaTitle;
	}

	public DlnaNode(Container container, Service service, Boolean isParent) {
        this.service = service;
        this.didlObject = container;
        this.id = container.getId();
        this.isContainer = true;
        this.isParent = isParent;
    }

    /**
     * Item form leaves isParent at its false default.
     */
    public DlnaNode(Item item, Service service) {
        this.service = service;
        this.didlObject = item;
        this.id = item.getId();
        this.isContainer = false;
    }

    private boolean getIsParent() {
        return isParent;
    }

    private Container getContainer() {
        return isContainer ? (Container) didlObject : null;
    }

    private Item getItem() {
        return isContainer ? null : (Item) didlObject;
    }

    private Service getService() {
        return this.service;
    }

    private Boolean getIsContainer() {
        return this.isContainer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DlnaNode that = (DlnaNode) o;

        // Two nodes wrapping different objects that share an id compare equal.
        if (!id.equals(that.id))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return didlObject.hashCode();
    }

    @Override
    public final String toString() {
        // The parent check comes first, so a parent container shows "Super Level" instead of its
        // title.
        if (isParent)
            return "Super Level";

        return isContainer ? " " + didlObject.getTitle()
                : didlObject.getTitle();
    }
}

/*
 * Wraps either a UPnP container or an item under an id; the constructor chosen fixes isItem, and
 * only the item form carries a file path.
 */
package org.syvorix.library;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public final class ContentEntry {
    private String id;
    private Container container;
    private Item item;
    private String fullPath;
    private boolean isItem;

    /**
     * Container form: item stays null and isItem is false.
     */
    public ContentEntry(String id, Container container) {
        this.id = id;
        this.container = container;
        this.fullPath = null;
        this.isItem = false;
    }

    public ContentEntry(String id, Item item, String fullPath) {
        this.id = id;
        this.item = item;
        this.fullPath = fullPath;
        this.isItem = true;
    }

    private String getId() {
        return id;
    }

    public final Container getContainer() {
        return container;
    }

    public final Item getItem() {
        return item;
    }

    public final String getFullPath() {
        // Returns the path only for item entries, so a container entry always yields null here.
        return (isItem && fullPath != null) ? fullPath : null;
    }

    public final boolean isItem() {
        return isItem;
    }
}

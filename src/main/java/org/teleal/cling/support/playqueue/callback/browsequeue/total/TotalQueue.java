/*
 * Holds a parsed total queue: the raw queue XML, the current playlist name and the list items,
 * with private lookups over the items.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.util.ArrayList;
import java.util.List;

public final class TotalQueue {
	 public String totalQueueXml = "";
	    public String currentPlayListName = "";
	    public List<QueueItem> items = new ArrayList<QueueItem>();

	    /**
	     * Returns a new list, in order, of the items whose source equals the given name exactly;
	     * items with a null source are skipped.
	     */
	    private List<QueueItem> filterBySource(String sourceName) {
	        List<QueueItem> baseList = new ArrayList<QueueItem>();
	        for (QueueItem item : items) {
	            if (item.source != null && item.source.equals(sourceName))
	                baseList.add(item);
	        }
	        return baseList;
	    }

	    /**
	     * Returns the first item named "Pandora", or null.
	     */
	    private QueueItem findPandoraItem() {
	        QueueItem item = null;
	        for (QueueItem tmpItem : items) {
	            if (tmpItem.name != null && tmpItem.name.equals("Pandora")) {
	                item = tmpItem;
	                break;
	            }
	        }
	        return item;
	    }
}

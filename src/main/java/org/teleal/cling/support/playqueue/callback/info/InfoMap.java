/*
 * Holds a parsed queue listing: a list count, the current list name, and one ListInfoItem per
 * list, keyed by list name in insertion order.
 */
package org.teleal.cling.support.playqueue.callback.info;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Set;

public final class InfoMap {
	public int count = 0;
	public String name;	
	public LinkedHashMap<String, ListInfoItem> items = new LinkedHashMap<String, ListInfoItem>();
	
	private String getName() {
	    return this.name;
	}
	
	private ListInfoItem getItem(String queueType) {
	    return items.get(queueType);
	}
	
	private void logItems(){
	    Set<String> keys = items.keySet();
	    for(String key : keys) {
	        // Items are logged in the order their keys were first inserted.
	        Log.v("InfoMap", items.get(key).toString());
	    }
	}
}

/*
 * Abstract browse callback that asks for a container's direct children. For each response, it
 * wraps every child container and every item of the DIDL content in a DlnaNode bound to the same
 * service. The failure handler and a() are empty, and subclasses supply b().
 */
package org.teleal.cling.support.b.b;

import android.util.Log;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvorix.library.DlnaNode;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.SortCriterion;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public abstract class b extends org.teleal.cling.support.b.a.a {

    /**
     * Messages are logged at fine level, so they appear only when the logger's level allows it.
     */
    private static Logger b = Logger.getLogger(a.class.getName());

    /**
     * Kept so that every node built from a response refers to the service that was browsed.
     */
    private Service c;

    private b(Service service, Container container) {
        // Asks for the container's direct children with the "*" filter (all properties), starting
        // index 0, a null count, and an ascending dc:title sort.
        super(
                service,
                container.getId(),
                BrowseFlag.DIRECT_CHILDREN,
                "*",
                0, null,
                new SortCriterion(true, "dc:title")
        );
        this.c = service;
    }

    @Override
    public final void a(ActionInvocation actionInvocation, DIDLContent didl) {

        b.fine("Received browse action DIDL descriptor, creating tree nodes");

        ArrayList<DlnaNode> contentItems = new ArrayList<DlnaNode>();

    	// Containers are added before items, so the list holds all sub-containers first. An
    	// exception from any entry ends both loops and is swallowed without a log line.
    	try {
    	    for (Container childContainer : didl.getContainers()) {
    	        b.fine("add child container " + childContainer.getTitle());
    	        // Only containers get the extra false argument; items use the two-argument
    	        // constructor.
    	        contentItems.add(new DlnaNode(childContainer, c, false));
    	    }
          
    	    // Logs the container and item counts under the "didl" tag.
    	    Log.v("didl","DIDLContent扫描器: "+didl.getContainers().size()+","+didl.getItems().size());
     
    	    for (Item childItem : didl.getItems()) {
                b.fine("add child item" + childItem.getTitle());
                contentItems.add(new DlnaNode(childItem, c));
    	    }
       } catch (Exception ex) {
       }
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

    @Override
    public final void a() {
    }

    public abstract void b();
}

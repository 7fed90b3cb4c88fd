/*
 * Browse callback tied to an Android Activity. On a response, it wraps each DIDL item in a
 * DlnaNode and logs each title and first resource value; containers are not read. It then shows a
 * toast with the item count on the UI thread. The failure handler and a() do nothing.
 */
package org.teleal.cling.support.b.b;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.syvorix.library.DlnaNode;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.SortCriterion;
import org.teleal.cling.support.model.item.Item;

public final class c extends org.teleal.cling.support.b.a.a {
  Service b;
  Activity c;

  private c(Service service, String containerId, Activity activity) {
    // Asks for direct children with the "*" filter, starting index 0, a count of 999 parsed from a
    // string, and an ascending dc:title sort.
    super(service, containerId, BrowseFlag.DIRECT_CHILDREN,
        "*", 0, Long.parseLong("999"), new SortCriterion(true,
            "dc:title"));
    this.b = service;
    this.c = activity;
  }

  @Override
  public final void a(ActionInvocation actionInvocation, DIDLContent didl) {
    Log.e("dlnasearch", "DlnaBrowseAction: received");
    List<Item> didlItems = didl.getItems();
    List<DlnaNode> contentItems = new ArrayList<DlnaNode>();
    for (Item it : didlItems) {
      DlnaNode ci = new DlnaNode(it, b);
      contentItems.add(ci);
      // An item without resources returns null from getFirstResource, so the value is guarded and
      // logged as "null".
      Log.e("dlnasearch",
          "Item:" + it.getTitle() + " , "
              + (it.getFirstResource() != null ? it.getFirstResource().getValue() : null));
    }
    Log.e("dlnasearch", "DlnaBrowseAction:" + contentItems.size());
    // A Toast must be shown on the main thread, so runOnUiThread posts the work there when this
    // runs on another thread.
    c.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        // The count shown equals the node count logged above, since each item adds exactly one
        // node.
        Toast.makeText(c, "DLNA received :" + didlItems.size(),
            Toast.LENGTH_LONG).show();

      }
    });
  }

  @Override
  public final void a() {
  }

  @Override
  public final void failure(ActionInvocation arg0, UpnpResponse arg1,
      String arg2) {
  }

}

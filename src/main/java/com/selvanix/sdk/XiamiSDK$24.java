/*
 * Fetches the list of radio categories on a background thread and reports it through a
 * RadioCategoriesCallback.
 */
package com.selvanix.sdk;

import com.selvanix.music.model.RadioCategory;
import com.selvanix.sdk.callback.RadioCategoriesCallback;

import java.util.List;

class XiamiSDK$24 extends Thread {
    final RadioCategoriesCallback val$callback;
    final XiamiSDK this$0;

    XiamiSDK$24(XiamiSDK xiamiSDK, RadioCategoriesCallback radioCategoriesCallback) {
        this.this$0 = xiamiSDK;
        this.val$callback = radioCategoriesCallback;
    }

    public void run() {
        List<RadioCategory> fetchRadioListsSync = this.this$0.fetchRadioListsSync();
        // A non-null list means status 0 with the list. A null list means status 1 with null.
        if (fetchRadioListsSync != null) {
            this.val$callback.onResponse(0, fetchRadioListsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

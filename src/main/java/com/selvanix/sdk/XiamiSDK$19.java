/*
 * Fetches the hot words list from the outer SDK on a background thread and passes it to the
 * callback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineHotWordsCallback;
import com.selvanix.sdk.entities.HotWord;

import java.util.List;

class XiamiSDK$19 extends Thread {
    final OnlineHotWordsCallback val$callback;
    final XiamiSDK this$0;

    XiamiSDK$19(XiamiSDK xiamiSDK, OnlineHotWordsCallback onlineHotWordsCallback) {
        this.this$0 = xiamiSDK;
        this.val$callback = onlineHotWordsCallback;
    }

    public void run() {
        List<HotWord> fetchHotWordsSync = this.this$0.fetchHotWordsSync();
        // Only a null list counts as failure and gives status 1. Any non-null list, even an empty
        // one, is reported with status 0.
        if (fetchHotWordsSync != null) {
            this.val$callback.onResponse(0, fetchHotWordsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

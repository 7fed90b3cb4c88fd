/*
 * Fetches the songs of one radio by type and id on a background thread and gives the list to an
 * OnlineSongsCallback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;

import java.util.List;

class XiamiSDK$25 extends Thread {
    final OnlineSongsCallback val$callback;
    final long val$id;
    final int val$type;
    final XiamiSDK this$0;

    /**
     * The constructor takes the int type before the long id, and run passes them to
     * fetchRadioDetailSync in that same order.
     */
    XiamiSDK$25(XiamiSDK xiamiSDK, int i, long j, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$type = i;
        this.val$id = j;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        List<OnlineSong> fetchRadioDetailSync = this.this$0.fetchRadioDetailSync(this.val$type, this.val$id);
        // A non-null list gives status 0. A null list gives status 1 with null.
        if (fetchRadioDetailSync != null) {
            this.val$callback.onResponse(0, fetchRadioDetailSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

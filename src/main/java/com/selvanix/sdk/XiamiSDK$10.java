/*
 * Loads one collection's detail by id on a background thread and gives only its song list to the
 * callback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineCollect;

class XiamiSDK$10 extends Thread {
    final OnlineSongsCallback val$callback;
    final long val$id;
    final XiamiSDK this$0;

    XiamiSDK$10(XiamiSDK xiamiSDK, long j, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$id = j;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        OnlineCollect collectDetailSync = this.this$0.getCollectDetailSync(this.val$id);
        // A non-null detail gives status 0 with its songs. A null lookup result gives status 1
        // with null.
        if (collectDetailSync != null) {
            this.val$callback.onResponse(0, collectDetailSync.getSongs());
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

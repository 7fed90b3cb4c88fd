/*
 * Fetches hot artists with the given page size and hands the list to the callback. It is a
 * Runnable rather than a Thread, so whoever creates it decides which thread runs it.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineArtistsCallback;
import com.selvanix.sdk.entities.OnlineArtist;

import java.util.List;

class XiamiSDK$20 implements Runnable {
    final OnlineArtistsCallback val$callback;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$20(XiamiSDK xiamiSDK, int i, OnlineArtistsCallback onlineArtistsCallback) {
        this.this$0 = xiamiSDK;
        this.val$pageSize = i;
        this.val$callback = onlineArtistsCallback;
    }

    public void run() {
        List<OnlineArtist> hotArtistsSync = this.this$0.getHotArtistsSync(this.val$pageSize);
        // A non-null list gives status 0. A null list gives status 1 with null.
        if (hotArtistsSync != null) {
            this.val$callback.onResponse(0, hotArtistsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Searches albums by keyword on a background thread and gives just the album list, Pair.second, to
 * an OnlineAlbumsCallback. The QueryInfo is dropped.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineAlbumsCallback;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$15 extends Thread {
    final OnlineAlbumsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$15(XiamiSDK xiamiSDK, String str, int i, int i2, OnlineAlbumsCallback onlineAlbumsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        this.val$pageSize = i;
        // The constructor's i is the page size and i2 the page index, and run passes them on in
        // that order.
        this.val$pageIndex = i2;
        this.val$callback = onlineAlbumsCallback;
    }

    public void run() {
        Pair<QueryInfo, List<OnlineAlbum>> searchAlbumsSync = this.this$0.searchAlbumsSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchAlbumsSync != null) {
            // Status 0 with the albums when the pair is non-null; otherwise status 1 with null.
            this.val$callback.onResponse(0, searchAlbumsSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

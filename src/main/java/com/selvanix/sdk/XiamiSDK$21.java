/*
 * Fetches one page of an artist's albums by artist id on a background thread and passes only the
 * album list to the callback.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineAlbumsCallback;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$21 extends Thread {
    final OnlineAlbumsCallback val$callback;
    final long val$id;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$21(XiamiSDK xiamiSDK, long j, int i, int i2, OnlineAlbumsCallback onlineAlbumsCallback) {
        this.this$0 = xiamiSDK;
        this.val$id = j;
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = onlineAlbumsCallback;
    }

    public void run() {
        // Arguments go in the order id, page size, page index, the same order in which the
        // constructor stores j, i and i2.
        Pair<QueryInfo, List<OnlineAlbum>> fetchAlbumsByArtistIdSync = this.this$0.fetchAlbumsByArtistIdSync(this.val$id, this.val$pageSize, this.val$pageIndex);
        if (fetchAlbumsByArtistIdSync != null) {
            // The QueryInfo in Pair.first is discarded. A null pair becomes status 1 with null.
            this.val$callback.onResponse(0, fetchAlbumsByArtistIdSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

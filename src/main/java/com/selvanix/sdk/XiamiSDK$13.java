/*
 * Searches artists by keyword, one page at a time, on a background thread. Only the artist list
 * goes to an OnlineArtistsCallback, and the QueryInfo in Pair.first is discarded.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineArtistsCallback;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$13 extends Thread {
    final OnlineArtistsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$13(XiamiSDK xiamiSDK, String str, int i, int i2, OnlineArtistsCallback onlineArtistsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        this.val$pageSize = i;
        // The second int argument is stored as the page index and the first as the page size.
        this.val$pageIndex = i2;
        this.val$callback = onlineArtistsCallback;
    }

    public void run() {
        Pair<QueryInfo, List<OnlineArtist>> searchArtistsSync = this.this$0.searchArtistsSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchArtistsSync != null) {
            // A non-null pair gives status 0 with Pair.second. A null pair gives status 1 with
            // null.
            this.val$callback.onResponse(0, searchArtistsSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

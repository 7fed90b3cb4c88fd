/*
 * Runs a paged song search on the outer SDK from a background thread. Only the song list reaches
 * an OnlineSongsCallback; the QueryInfo half of the result pair is dropped.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$11 extends Thread {
    final OnlineSongsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$11(XiamiSDK xiamiSDK, String str, int i, int i2, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        // The constructor's first int is the page size and the second is the page index, and run
        // passes them on in that order.
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        Pair<QueryInfo, List<OnlineSong>> searchSongSync = this.this$0.searchSongSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchSongSync != null) {
            // Success delivers Pair.second with status 0. A null pair from the search gives status
            // 1 with null.
            this.val$callback.onResponse(0, searchSongSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

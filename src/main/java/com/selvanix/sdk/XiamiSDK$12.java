/*
 * Runs the same paged song search as the list-only variant, but hands the whole pair to a
 * SearchSongsCallback. The caller therefore gets the QueryInfo along with the songs.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.SearchSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$12 extends Thread {
    final SearchSongsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$12(XiamiSDK xiamiSDK, String str, int i, int i2, SearchSongsCallback searchSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = searchSongsCallback;
    }

    public void run() {
        // Arguments go in the stored order: keywords, then page size, then page index.
        Pair<QueryInfo, List<OnlineSong>> searchSongSync = this.this$0.searchSongSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchSongSync != null) {
            // Status 0 carries the full pair. If the search returns null, status 1 is sent with
            // null.
            this.val$callback.onResponse(0, searchSongSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Searches artists page by page like the list-only artist search, but passes the full QueryInfo
 * and artist pair to a SearchArtistsCallback.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.SearchArtistsCallback;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$14 extends Thread {
    final SearchArtistsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$14(XiamiSDK xiamiSDK, String str, int i, int i2, SearchArtistsCallback searchArtistsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = searchArtistsCallback;
    }

    public void run() {
        // Keywords, page size and page index are forwarded exactly as the constructor received
        // them.
        Pair<QueryInfo, List<OnlineArtist>> searchArtistsSync = this.this$0.searchArtistsSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchArtistsSync != null) {
            // The pair goes through whole with status 0. A null result becomes status 1 with null.
            this.val$callback.onResponse(0, searchArtistsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Album search that keeps the whole result, passing both the QueryInfo and the album list to a
 * SearchAlbumsCallback.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.SearchAlbumsCallback;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$16 extends Thread {
    final SearchAlbumsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$16(XiamiSDK xiamiSDK, String str, int i, int i2, SearchAlbumsCallback searchAlbumsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = searchAlbumsCallback;
    }

    public void run() {
        // The keyword, page size and page index travel unchanged from the constructor to
        // searchAlbumsSync.
        Pair<QueryInfo, List<OnlineAlbum>> searchAlbumsSync = this.this$0.searchAlbumsSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchAlbumsSync != null) {
            // Success sends the pair with status 0. A null pair sends status 1 with null.
            this.val$callback.onResponse(0, searchAlbumsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

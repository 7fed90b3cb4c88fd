/*
 * Loads one page of albums from the outer getWeekHotAlbumsSync on a background thread and reports
 * only the album list.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineAlbumsCallback;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$3 extends Thread {
    final OnlineAlbumsCallback val$callback;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$3(XiamiSDK xiamiSDK, int i, int i2, OnlineAlbumsCallback onlineAlbumsCallback) {
        this.this$0 = xiamiSDK;
        this.val$pageSize = i;
        // The first int argument becomes the page size and the second the page index, and run
        // passes them on in that order.
        this.val$pageIndex = i2;
        this.val$callback = onlineAlbumsCallback;
    }

    public void run() {
        Pair<QueryInfo, List<OnlineAlbum>> weekHotAlbumsSync = this.this$0.getWeekHotAlbumsSync(this.val$pageSize, this.val$pageIndex);
        if (weekHotAlbumsSync != null) {
            // Pair.second goes out with status 0 and the QueryInfo is dropped. A null pair gives
            // status 1 with null.
            this.val$callback.onResponse(0, weekHotAlbumsSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Collection search that passes the full QueryInfo and collection pair to a
 * SearchCollectsCallback, not just the list.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.SearchCollectsCallback;
import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$18 extends Thread {
    final SearchCollectsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$18(XiamiSDK xiamiSDK, String str, int i, int i2, SearchCollectsCallback searchCollectsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = searchCollectsCallback;
    }

    public void run() {
        // The arguments are forwarded in constructor order: keywords, page size, page index.
        Pair<QueryInfo, List<OnlineCollect>> searchCollectsSync = this.this$0.searchCollectsSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchCollectsSync != null) {
            // The whole pair is sent with status 0 on success. Status 1 with null is sent when the
            // search returns null.
            this.val$callback.onResponse(0, searchCollectsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

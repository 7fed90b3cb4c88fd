/*
 * Searches collections by keyword on a background thread and reports only the collection list to
 * an OnlineCollectsCallback, leaving out the QueryInfo.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineCollectsCallback;
import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$17 extends Thread {
    final OnlineCollectsCallback val$callback;
    final String val$keywords;
    final int val$pageIndex;
    final int val$pageSize;
    final XiamiSDK this$0;

    XiamiSDK$17(XiamiSDK xiamiSDK, String str, int i, int i2, OnlineCollectsCallback onlineCollectsCallback) {
        this.this$0 = xiamiSDK;
        this.val$keywords = str;
        // Page size comes first and page index second, both here and in the searchCollectsSync
        // call.
        this.val$pageSize = i;
        this.val$pageIndex = i2;
        this.val$callback = onlineCollectsCallback;
    }

    public void run() {
        Pair<QueryInfo, List<OnlineCollect>> searchCollectsSync = this.this$0.searchCollectsSync(this.val$keywords, this.val$pageSize, this.val$pageIndex);
        if (searchCollectsSync != null) {
            // A non-null pair yields status 0 with Pair.second. A null pair yields status 1 with
            // null.
            this.val$callback.onResponse(0, searchCollectsSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

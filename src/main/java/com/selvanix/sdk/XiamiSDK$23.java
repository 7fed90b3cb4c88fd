/*
 * Fetches the song list for the given RankType on a background thread and passes it to an
 * OnlineSongsCallback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.RankType;

import java.util.List;

class XiamiSDK$23 extends Thread {
    final OnlineSongsCallback val$callback;
    final RankType val$rankType;
    final XiamiSDK this$0;

    XiamiSDK$23(XiamiSDK xiamiSDK, RankType rankType, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$rankType = rankType;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        // The RankType is forwarded unchanged; this class never checks or reads it.
        List<OnlineSong> rankSongsSync = this.this$0.getRankSongsSync(this.val$rankType);
        if (rankSongsSync != null) {
            // A non-null list gives status 0. A null list gives status 1 with null.
            this.val$callback.onResponse(0, rankSongsSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

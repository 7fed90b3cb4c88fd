/*
 * Requests recommended songs with fixed arguments and passes the song list to the callback. It is
 * a Runnable, so the thread that runs it is chosen by its creator.
 */
package com.selvanix.sdk;

import android.util.Pair;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

class XiamiSDK$5 implements Runnable {
    final OnlineSongsCallback val$callback;
    final XiamiSDK this$0;

    XiamiSDK$5(XiamiSDK xiamiSDK, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        // The two constants 10 and 1 are set here, so callers cannot pick which page of
        // recommendations they get.
        Pair<QueryInfo, List<OnlineSong>> recommendSongsSync = this.this$0.getRecommendSongsSync(10, 1);
        if (recommendSongsSync != null) {
            // Status 0 carries Pair.second. A null pair gives status 1 with null.
            this.val$callback.onResponse(0, recommendSongsSync.second);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

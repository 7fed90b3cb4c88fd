/*
 * Looks up one song by id at the requested quality on a background thread and reports it through
 * an OnlineSongCallback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongCallback;
import com.selvanix.sdk.entities.OnlineSong;

class XiamiSDK$2 extends Thread {
    final OnlineSongCallback val$callback;
    final OnlineSong.Quality val$quality;
    final long val$songId;
    final XiamiSDK this$0;

    XiamiSDK$2(XiamiSDK xiamiSDK, long j, OnlineSong.Quality quality, OnlineSongCallback onlineSongCallback) {
        this.this$0 = xiamiSDK;
        this.val$songId = j;
        this.val$quality = quality;
        this.val$callback = onlineSongCallback;
    }

    public void run() {
        OnlineSong findSongByIdSync = this.this$0.findSongByIdSync(this.val$songId, this.val$quality);
        // Success depends on the outer isSongValid test, not a null check. A song that is returned
        // but fails the test is reported as status 1 with null.
        if (this.this$0.isSongValid(findSongByIdSync)) {
            this.val$callback.onResponse(0, findSongByIdSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Fetches the songs of the artist with the given id on a background thread and forwards the list
 * to an OnlineSongsCallback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;

import java.util.List;

class XiamiSDK$22 extends Thread {
    final OnlineSongsCallback val$callback;
    final long val$id;
    final XiamiSDK this$0;

    XiamiSDK$22(XiamiSDK xiamiSDK, long j, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$id = j;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        List<OnlineSong> fetchSongsByArtistIdSync = this.this$0.fetchSongsByArtistIdSync(this.val$id);
        // A non-null list, empty or not, is reported with status 0. Null is reported as status 1
        // with null.
        if (fetchSongsByArtistIdSync != null) {
            this.val$callback.onResponse(0, fetchSongsByArtistIdSync);
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Fetches an album's detail by id on a background thread and gives the callback the album's songs
 * rather than the album itself.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineAlbum;

class XiamiSDK$4 extends Thread {
    final long val$albumId;
    final OnlineSongsCallback val$callback;
    final XiamiSDK this$0;

    XiamiSDK$4(XiamiSDK xiamiSDK, long j, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$albumId = j;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        OnlineAlbum albumsDetailSync = this.this$0.getAlbumsDetailSync(this.val$albumId);
        // A non-null album gives status 0 with getSongs(). A null album gives status 1 with null.
        if (albumsDetailSync != null) {
            this.val$callback.onResponse(0, albumsDetailSync.getSongs());
        } else {
            this.val$callback.onResponse(1, null);
        }
    }
}

/*
 * Fetches one artist's detail by id on a background thread and hands the OnlineArtist to an
 * OnlineArtistCallback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineArtistCallback;
import com.selvanix.sdk.entities.OnlineArtist;

class XiamiSDK$26 extends Thread {
    final long val$id;
    final OnlineArtistCallback val$onlineArtistsCallback;
    final XiamiSDK this$0;

    XiamiSDK$26(XiamiSDK xiamiSDK, long j, OnlineArtistCallback onlineArtistCallback) {
        this.this$0 = xiamiSDK;
        this.val$id = j;
        this.val$onlineArtistsCallback = onlineArtistCallback;
    }

    public void run() {
        OnlineArtist fetchArtistDetailSync = this.this$0.fetchArtistDetailSync(this.val$id);
        // A non-null artist gives status 0 with the object. A null result gives status 1 with
        // null.
        if (fetchArtistDetailSync != null) {
            this.val$onlineArtistsCallback.onResponse(0, fetchArtistDetailSync);
        } else {
            this.val$onlineArtistsCallback.onResponse(1, null);
        }
    }
}

/*
 * Sends an Artists.countInfo query for one artist id on a background thread. The reply goes to the
 * response callback given to the constructor.
 */
package com.selvanix.sdk;

import com.selvanix.music.a.a.MusicApi;

import java.util.HashMap;
import java.util.Map;

class XiamiSDK$28 extends Thread {
    final MusicApi.ResponseCallback val$fetchArtistsCountInfoStub;
    final long val$id;
    final XiamiSDK this$0;

    XiamiSDK$28(XiamiSDK xiamiSDK, long j, MusicApi.ResponseCallback countInfoCallback) {
        this.this$0 = xiamiSDK;
        this.val$id = j;
        this.val$fetchArtistsCountInfoStub = countInfoCallback;
    }

    public void run() {
        Map hashMap = new HashMap();
        // The long id is boxed and stored under the "id" key.
        hashMap.put("id", this.val$id);
        // run returns nothing of its own; the result reaches the caller only through the response
        // callback.
        this.this$0.musicApi.queryMusic("Artists.countInfo", hashMap, this.val$fetchArtistsCountInfoStub);
    }
}

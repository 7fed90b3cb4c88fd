/*
 * Handles the reply to an artist count query. It turns the JSON data object into a map of album
 * and song counts and forwards the map to an ArtistCountInfoCallback.
 */
package com.selvanix.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.music.a.a.MusicApi;
import com.selvanix.sdk.callback.ArtistCountInfoCallback;

import java.util.HashMap;
import java.util.Map;

class XiamiSDK$27 extends MusicApi.ResponseCallback {
    final ArtistCountInfoCallback val$callback;
    final XiamiSDK this$0;

    XiamiSDK$27(XiamiSDK xiamiSDK, ArtistCountInfoCallback artistCountInfoCallback) {
        this.this$0 = xiamiSDK;
        this.val$callback = artistCountInfoCallback;
    }

    public void onResponse(int i, ApiResponse apiResponse) {
        // The outer validity check sees both the status i and the response before any data is
        // read.
        if (this.this$0.isResponseValid(i, apiResponse)) {
            JsonElement data = apiResponse.getData();
            if (data != null) {
                JsonObject asJsonObject = data.getAsJsonObject();
                Map hashMap = new HashMap();
                // The reply's albums_count and songs_count fields are stored under the renamed
                // keys album_count and song_count, as boxed Integers.
                hashMap.put("album_count", asJsonObject.get("albums_count").getAsInt());
                hashMap.put("song_count", asJsonObject.get("songs_count").getAsInt());
                // On success the status sent is a fixed 0, whatever i was.
                this.val$callback.onResponse(0, hashMap);
                return;
            }
        }
        // A failed check or missing data forwards the original status i, not a fixed 1, together
        // with a null map.
        this.val$callback.onResponse(i, null);
    }
}

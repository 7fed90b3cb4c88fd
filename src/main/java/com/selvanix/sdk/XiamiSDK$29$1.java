/*
 * Handles the reply to the song.list query built by XiamiSDK$29. It parses the "songs" element
 * into OnlineSong objects and forwards them to that task's callback.
 */
package com.selvanix.sdk;

import com.google.gson.JsonElement;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.b.ListParser;
import com.selvanix.music.a.a.MusicApi;
import com.selvanix.sdk.entities.OnlineSong;

class XiamiSDK$29$1 extends MusicApi.ResponseCallback {
    final XiamiSDK$29 this$1;

    XiamiSDK$29$1(XiamiSDK$29 xiamiSDK$29) {
        this.this$1 = xiamiSDK$29;
    }

    public void onResponse(int i, ApiResponse apiResponse) {
        // The outer SDK's validity check and the caller's callback are both reached through the
        // enclosing task.
        if (this.this$1.this$0.isResponseValid(i, apiResponse)) {
            JsonElement jsonElement = apiResponse.getData().getAsJsonObject().get("songs");
            if (jsonElement != null) {
                // The status i is passed through unchanged on every path. Success and failure
                // differ only in whether the list is null.
                this.this$1.val$callback.onResponse(i, ListParser.parseList(jsonElement, new com.selvanix.music.a.b.EntityParser(OnlineSong.class)));
                return;
            }
            // A valid reply that lacks a "songs" field yields null, just like an invalid reply.
            this.this$1.val$callback.onResponse(i, null);
            return;
        }
        this.this$1.val$callback.onResponse(i, null);
    }
}

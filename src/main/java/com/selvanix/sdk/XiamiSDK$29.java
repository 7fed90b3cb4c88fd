/*
 * Joins the ids of the given songs into one comma-separated string and sends it as song_ids in a
 * song.list query. XiamiSDK$29$1 turns the reply into a song list for the callback.
 */
package com.selvanix.sdk;

import com.selvanix.sdk.callback.OnlineSongsCallback;
import com.selvanix.sdk.entities.OnlineSong;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XiamiSDK$29 implements Runnable {
    final OnlineSongsCallback val$callback;
    final List val$songs;
    final XiamiSDK this$0;

    XiamiSDK$29(XiamiSDK xiamiSDK, List list, OnlineSongsCallback onlineSongsCallback) {
        this.this$0 = xiamiSDK;
        this.val$songs = list;
        this.val$callback = onlineSongsCallback;
    }

    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        for (OnlineSong song : (List<OnlineSong>) this.val$songs) {
            // Example: ids 11, 22 and 33 build "11,22,33," before the trim.
            stringBuilder.append(song.getSongId()).append(",");
        }
        // Drop the trailing separator
        if (stringBuilder.length() > 0) {
            // With an empty list the builder stays empty, so the guard avoids deleteCharAt(-1) and
            // song_ids is sent as an empty string.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        Map hashMap = new HashMap();
        hashMap.put("song_ids", stringBuilder.toString());
        // The reply handler keeps a reference to this task, which is how it reaches the callback
        // and the outer SDK.
        this.this$0.musicApi.queryMusic("song.list", hashMap, new XiamiSDK$29$1(this));
    }
}

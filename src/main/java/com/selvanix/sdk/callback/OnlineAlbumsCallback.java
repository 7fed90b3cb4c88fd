package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.OnlineAlbum;

import java.util.List;

public interface OnlineAlbumsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, List<OnlineAlbum> data);
}

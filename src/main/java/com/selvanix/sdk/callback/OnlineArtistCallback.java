package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.OnlineArtist;

public interface OnlineArtistCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, OnlineArtist data);
}

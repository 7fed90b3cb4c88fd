package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.OnlineArtist;

import java.util.List;

public interface OnlineArtistsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, List<OnlineArtist> data);
}

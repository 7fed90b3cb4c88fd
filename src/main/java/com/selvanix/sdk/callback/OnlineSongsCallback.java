package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.OnlineSong;

import java.util.List;

public interface OnlineSongsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, List<OnlineSong> data);
}

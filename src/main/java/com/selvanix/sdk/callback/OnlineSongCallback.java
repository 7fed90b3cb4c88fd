package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.OnlineSong;

public interface OnlineSongCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, OnlineSong data);
}

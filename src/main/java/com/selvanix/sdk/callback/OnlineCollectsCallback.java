package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.OnlineCollect;

import java.util.List;

public interface OnlineCollectsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, List<OnlineCollect> data);
}

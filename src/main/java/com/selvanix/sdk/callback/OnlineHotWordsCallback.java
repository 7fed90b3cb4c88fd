package com.selvanix.sdk.callback;

import com.selvanix.sdk.entities.HotWord;

import java.util.List;

public interface OnlineHotWordsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, List<HotWord> data);
}

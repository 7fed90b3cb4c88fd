package com.selvanix.sdk.callback;

import android.util.Pair;

import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

public interface SearchCollectsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, Pair<QueryInfo, List<OnlineCollect>> data);
}

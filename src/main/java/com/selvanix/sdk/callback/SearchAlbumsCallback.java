package com.selvanix.sdk.callback;

import android.util.Pair;

import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.List;

public interface SearchAlbumsCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, Pair<QueryInfo, List<OnlineAlbum>> data);
}

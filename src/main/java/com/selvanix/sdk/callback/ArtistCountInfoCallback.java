package com.selvanix.sdk.callback;

import java.util.Map;

public interface ArtistCountInfoCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, Map<String, Integer> data);
}

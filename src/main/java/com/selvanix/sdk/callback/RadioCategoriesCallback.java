package com.selvanix.sdk.callback;

import com.selvanix.music.model.RadioCategory;

import java.util.List;

public interface RadioCategoriesCallback {
    /** status 0: success with data; otherwise failure with null. */
    void onResponse(int status, List<RadioCategory> data);
}

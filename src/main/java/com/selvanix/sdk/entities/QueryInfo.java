package com.selvanix.sdk.entities;

import com.google.gson.annotations.SerializedName;

/** Paging information of a list reply: total number of results and whether more pages follow. */
public class QueryInfo {
    @SerializedName("total")
    private int resultCount;
    private boolean more;

    public int getResultCount() {
        return resultCount;
    }

    public boolean isMore() {
        return more;
    }
}

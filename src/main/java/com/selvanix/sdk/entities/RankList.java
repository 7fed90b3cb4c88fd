package com.selvanix.sdk.entities;

import java.util.List;

public class RankList {
    private String category;
    private List<RankListItem> items;

    public String getCategory() {
        return category;
    }

    public List<RankListItem> getItems() {
        return items;
    }
}

package com.selvanix.sdk.entities;

import java.io.Serializable;
import java.util.List;

public class RankListItem implements Serializable {
    private String type;
    private String title;
    private String cycleType;
    private String logo;
    private String logoMiddle;
    private String updateDate;
    private List<OnlineSong> songs;

    /** Rank type name, as RankType names it. */
    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoMiddle() {
        return logoMiddle;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /** The first songs of the rank. */
    public List<OnlineSong> getSongs() {
        return songs;
    }
}

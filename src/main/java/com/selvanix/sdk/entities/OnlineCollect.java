package com.selvanix.sdk.entities;

import java.io.Serializable;
import java.util.List;

public class OnlineCollect implements Serializable {
    private long listId;
    private String collectName;
    private String description;
    private String logo;
    private String userName;
    private int songCount;
    private List<OnlineSong> songs;

    public long getListId() {
        return listId;
    }

    public String getCollectName() {
        return collectName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return logo;
    }

    public String getImageUrl(int size) {
        return ImageSize.url(logo, size);
    }

    /** File name of the cover picture. */
    public String getImageName() {
        if (logo == null) {
            return null;
        }
        String path = logo.contains("?") ? logo.substring(0, logo.indexOf('?')) : logo;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getUserName() {
        return userName;
    }

    public int getSongCount() {
        return songCount;
    }

    public List<OnlineSong> getSongs() {
        return songs;
    }
}

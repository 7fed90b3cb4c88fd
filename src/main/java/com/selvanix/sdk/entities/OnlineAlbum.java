package com.selvanix.sdk.entities;

import java.io.Serializable;
import java.util.List;

public class OnlineAlbum implements Serializable {
    private long albumId;
    private String albumName;
    private String artistName;
    private String description;
    private String logo;
    private int songCount;
    private List<OnlineSong> songs;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl(int size) {
        return ImageSize.url(logo, size);
    }

    public int getSongCount() {
        return songCount;
    }

    public List<OnlineSong> getSongs() {
        return songs;
    }
}

package com.selvanix.sdk.entities;

import java.io.Serializable;

public class OnlineSong implements Serializable {
    private long songId;
    private String songName;
    private long albumId;
    private String albumName;
    private long artistId;
    private String artistName;
    private String artistLogo;
    private String logo;
    private String listenFile;
    private int length;
    private String lyric;

    public long getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtistLogo() {
        return artistLogo;
    }

    public String getImageUrl() {
        return logo;
    }

    public String getImageUrl(int size) {
        return ImageSize.url(logo, size);
    }

    /** Play URL. */
    public String getListenFile() {
        return listenFile;
    }

    /** Length in seconds. */
    public int getLength() {
        return length;
    }

    public String getLyric() {
        return lyric;
    }

    /** Audio quality of the play URL: L low, M medium, H high. */
    public enum Quality {
        L, M, H
    }
}

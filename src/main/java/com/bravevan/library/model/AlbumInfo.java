package com.bravevan.library.model;

/**
 * One track of a play queue, as the queue XML and its DIDL-Lite metadata describe it.
 */
public class AlbumInfo {

    public String title = "";
    public String artist = "";
    public String album = "";
    public String albumArtURI = "";
    public String creator = "";
    public String playUri = "";
    public String sourceType = "";
    public long duration;
    public String bitrate = "";
    public String song_id = "";
    public String Singer_ID = "";
    public String album_id = "";
    public int songCount;

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Copies the fields of another track into this one.
     */
    public void parse(AlbumInfo other) {
        if (other == null)
            return;
        title = other.title;
        artist = other.artist;
        album = other.album;
        albumArtURI = other.albumArtURI;
        creator = other.creator;
        playUri = other.playUri;
        sourceType = other.sourceType;
        duration = other.duration;
        bitrate = other.bitrate;
        song_id = other.song_id;
        Singer_ID = other.Singer_ID;
        album_id = other.album_id;
        songCount = other.songCount;
    }

    @Override
    public String toString() {
        return "AlbumInfo [title=" + title + ", artist=" + artist + ", album=" + album + ", playUri=" + playUri
                + ", sourceType=" + sourceType + "]";
    }
}

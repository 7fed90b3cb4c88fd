// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track {
    private long dataId;
    private String kind;
    private String trackTitle;
    private String trackTags;
    private String trackIntro;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private Announcer announcer;
    /** Seconds. */
    private int duration;
    private String playUrl32;
    private int playSize32;
    private String playUrl64;
    private int playSize64;
    private String downloadUrl;
    private SubordinatedAlbum album;
    private int favoriteCount;
    private int commentCount;
    private int source;
    private long createdAt;
    private String downloadedSaveFilePath;
    private boolean extra;

    public long getDataId() {
        return dataId;
    }

    public String getKind() {
        return kind;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTrackTags() {
        return trackTags;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public int getDuration() {
        return duration;
    }

    public String getPlayUrl32() {
        return playUrl32;
    }

    public int getPlaySize32() {
        return playSize32;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public int getPlaySize64() {
        return playSize64;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getSource() {
        return source;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public boolean getExtra() {
        return extra;
    }
}

// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {
    private List<Track> tracks;
    private int totalPage;
    private String coverUrlLarge;
    private String albumTitle;
    private int categoryId;

    public TrackList(List<Track> tracks, int totalPage, String coverUrlLarge, String albumTitle, int categoryId) {
        this.tracks = tracks;
        this.totalPage = totalPage;
        this.coverUrlLarge = coverUrlLarge;
        this.albumTitle = albumTitle;
        this.categoryId = categoryId;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public int getCategoryId() {
        return categoryId;
    }
}

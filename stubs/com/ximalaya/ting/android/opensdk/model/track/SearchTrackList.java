// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class SearchTrackList {
    private List<Track> tracks;
    private String tagName;
    private int totalCount;
    private int totalPage;

    public SearchTrackList(List<Track> tracks, String tagName, int totalCount, int totalPage) {
        this.tracks = tracks;
        this.tagName = tagName;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}

// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class SearchAlbumList {
    private List<Album> albums;
    private String tagName;
    private int totalCount;
    private int totalPage;

    public SearchAlbumList(List<Album> albums, String tagName, int totalCount, int totalPage) {
        this.albums = albums;
        this.tagName = tagName;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
    }

    public List<Album> getAlbums() {
        return albums;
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

// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList {
    private List<Album> albums;
    private String tagName;
    private int categoryId;
    private int currentPage;
    private int totalPage;

    public AlbumList(List<Album> albums, String tagName, int categoryId, int currentPage, int totalPage) {
        this.albums = albums;
        this.tagName = tagName;
        this.categoryId = categoryId;
        this.currentPage = currentPage;
        this.totalPage = totalPage;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public String getTagName() {
        return tagName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}

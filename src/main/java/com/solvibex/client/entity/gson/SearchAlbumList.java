/*
 * Holds a result code, a count and a list of album entries. Each entry is a nested AlbumInfo that
 * carries string fields for ids, names, a picture address, publisher, publish date and language.
 * Both classes are plain mutable holders. Values go in through the no-argument constructor plus
 * setters, or through the all-field constructors, and come out through getters and toString, with
 * no checks or derived values.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class SearchAlbumList implements Serializable{

    //生成一个版本序列号
    private static final long serialVersionUID = 593433573L;

    private int code;
    /**
     * Nothing ties list_count to list.size(), so the two can disagree.
     */
    private int list_count;
    /**
     * Stays null after the no-argument constructor until setList is called, and toString then
     * prints list = null.
     */
    private List<AlbumInfo> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getListCount() {
        return list_count;
    }

    public void setListCount(int list_count) {
        this.list_count = list_count;
    }

    public List<AlbumInfo> getList() {
        return list;
    }

    public void setList(List<AlbumInfo> list) {
        this.list = list;
    }

    public SearchAlbumList() {
    }

    /**
     * Arguments come in the order code, list, list_count, unlike the field order. The list is
     * stored by reference, so later changes to the caller's list show through getList.
     */
    public SearchAlbumList(int code,List<AlbumInfo> list,int list_count) {
        this.code = code;
        this.list_count = list_count;
        this.list = list;
    }

    @Override
    public String toString() {
        return "SearchArtList [code = " + code + ", list_count = " + list_count + ", list = " + list + "]";
    }

    public static class AlbumInfo implements Serializable{

        //生成一个版本序列号
        private static final long serialVersionUID = 593433573L;

        private String albid;
        private String albname;
        /**
         * artid has no getter or setter: only the seven-argument constructor sets it, and only
         * toString reads it.
         */
        private String artid;
        private String artname;
        private String picurl;
        private String publishcorp;
        private String publishdate;
        private String language;

        public String getAlbumId() {
            return albid;
        }

        public void setAlbumId(String albid) {
            this.albid = albid;
        }

        public String getAlbumname() {
            return albname;
        }

        public void setAlbumname(String albname) {
            this.albname = albname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getArtname() {
            return artname;
        }

        public void setArtname(String artname) {
            this.artname = artname;
        }

        public String getPublishCorp() {
            return publishcorp;
        }

        public void setPublishCorp(String publishcorp) {
            this.publishcorp = publishcorp;
        }

        public String getPublishDate() {
            return publishdate;
        }

        public void setPublishDate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public AlbumInfo() {
        }

        /**
         * Sets every field except language, which stays null until setLanguage is called.
         */
        public AlbumInfo(String albid, String albname, String artid, String artname,
                         String picurl, String publishcorp, String publishdate) {
            this.albid = albid;
            this.albname = albname;
            this.artid = artid;
            this.artname = artname;
            this.picurl = picurl;
            this.publishcorp = publishcorp;
            this.publishdate = publishdate;
        }

        @Override
        public String toString() {
            return "Item [albid = " + albid + ", albname = " + albname + ", artid = " + artid + ", " +
                    "artname = " + artname + ", picurl = " + picurl + ", " +
                    "publishcorp = " + publishcorp + ", publishdate = " + publishdate + ", language = " + language + "]";
        }
    }

}

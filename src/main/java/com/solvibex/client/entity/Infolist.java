/*
 * Holds one file entry of filename, title, album, totlen and artist as Strings and serves as the
 * element type of FileInfoList. It has the same shape as FileInfo but is package-private, so only
 * code in this package can name it.
 */
package com.solvibex.client.entity;

import java.io.Serializable;

class Infolist implements Serializable {

    /**
     * Same value as FileInfoList's id. Version ids are checked per class, so the match has no
     * effect on either one.
     */
    private static final long serialVersionUID = 1680649838L;

    private String filename;
    private String title;
    private String album;
    private String totlen;
    private String artist;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getTotlen() {
        return totlen;
    }

    public void setTotlen(String totlen) {
        this.totlen = totlen;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Infolist() {
        super();
    }

    /**
     * Positional String arguments in field order; swapping two still compiles and stores them in
     * the wrong fields.
     */
    public Infolist(String filename, String title, String album, String totlen, String artist) {
        super();
        this.filename = filename;
        this.title = title;
        this.album = album;
        this.totlen = totlen;
        this.artist = artist;
    }

    @Override
    public String toString() {
        return "Infolist [filename = " + filename + ", title = " + title + ", album = " + album + ", totlen = " + totlen + ", artist = " + artist + "]";
    }
}

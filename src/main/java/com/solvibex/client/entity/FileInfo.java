/*
 * Holds one file entry's filename, title, album, totlen and artist as Strings, in a Serializable
 * holder with plain accessors and a positional constructor.
 */
package com.solvibex.client.entity;

import java.io.Serializable;

public class FileInfo implements Serializable {

    private static final long serialVersionUID = 2124420246L;

    private String filename;
    private String title;
    private String album;
    /**
     * Stored as text exactly as received; nothing in this class parses it as a number.
     */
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

    public FileInfo() {
        super();
    }

    /**
     * Arguments come in the order filename, title, album, totlen, artist. All are Strings, so a
     * swapped pair compiles unnoticed.
     */
    public FileInfo(String filename, String title, String album, String totlen, String artist) {
        super();
        this.filename = filename;
        this.title = title;
        this.album = album;
        this.totlen = totlen;
        this.artist = artist;
    }

    /**
     * Lists all five fields and prints null for any field that was never set.
     */
    @Override
    public String toString() {
        return "FileInfo [filename = " + filename + ", title = " + title + ", album = " + album + ", totlen = " + totlen + ", artist = " + artist + "]";
    }
}

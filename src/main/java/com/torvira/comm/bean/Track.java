package com.torvira.comm.bean;

import java.io.Serializable;

/**
 * 一首歌的基本信息；可复制（clone）。
 */
public class Track implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String trackid;
    private String track;
    private String artname;
    private int artid;
    private String album;
    private String pic_url;
    private String playurl;
    private String timelrc;
    private int trackType;
    private String track12530;
    private String albPicUrl_Big;
    private String albPicUrl_Normal;
    private String albPicUrl_Small;
    private String artPicUrl_Big;

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getArtname() {
        return artname;
    }

    public void setArtname(String artname) {
        this.artname = artname;
    }

    public int getArtid() {
        return artid;
    }

    public void setArtid(int artid) {
        this.artid = artid;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getTimelrc() {
        return timelrc;
    }

    public void setTimelrc(String timelrc) {
        this.timelrc = timelrc;
    }

    public int getTrackType() {
        return trackType;
    }

    /**
     * null（如库里没有存）按 0 算。
     */
    public void setTrackType(Integer trackType) {
        this.trackType = trackType == null ? 0 : trackType;
    }

    public String getTrack12530() {
        return track12530;
    }

    public void setTrack12530(String track12530) {
        this.track12530 = track12530;
    }

    public void setAlbPicUrl_Big(String albPicUrl_Big) {
        this.albPicUrl_Big = albPicUrl_Big;
    }

    public void setAlbPicUrl_Normal(String albPicUrl_Normal) {
        this.albPicUrl_Normal = albPicUrl_Normal;
    }

    public void setAlbPicUrl_Small(String albPicUrl_Small) {
        this.albPicUrl_Small = albPicUrl_Small;
    }

    public void setArtPicUrl_Big(String artPicUrl_Big) {
        this.artPicUrl_Big = artPicUrl_Big;
    }
}

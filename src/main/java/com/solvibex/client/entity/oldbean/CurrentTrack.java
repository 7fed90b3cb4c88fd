/*
 * Mutable state of the track currently selected for playback: string IDs, display names, a source
 * code, a play URL, a playing flag and an attached WifiTrack. The constructor calls clear, which
 * also resets the object for reuse. clear leaves artId, albId, album, remark and lyrics_url
 * untouched, so code that replaces a track must overwrite those itself. getChannelId and
 * getTrackId parse numeric views of the string IDs on each call.
 */
package com.solvibex.client.entity.oldbean;

import android.text.TextUtils;

import bean.WifiTrack;

@SuppressWarnings({"unused", "CanBeFinal", "WeakerAccess"})
public class CurrentTrack {
    private String artId, albId, album;
    // Codes stored in belongTo. The values skip 1, and clear selects BELONG_TO_SEARCH (0). They
    // differ from RecentlyPlay's constants of the same names: single is 0x5 here and 0x1 there.
    public static final int BELONG_TO_SEARCH = 0X0;
    public static final int BELONG_TO_CHANNEL = 0X2;
    public static final int BELONG_TO_ART = 0X3;
    public static final int BELONG_TO_HISTORY = 0X4;
    public static final int BELONG_TO_SINGLE = 0X5;
    public static final int BELONG_TO_GUESSLIKE = 0X6;
    public static final int BELONG_TO_ALBUM = 0X7;
    public static final int BELONG_TO_PLAYLOCAL = 0X8;
    public static final int BELONG_TO_HIMALAYA = 0X9;
    public static final int BELONG_TO_XIAMI = 0XA;
    public static final int BELONG_TO_CRAZY = 0XB;
    public static final int BELONG_TO_PLAYLIST = 0XC;


    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public String getAlbId() {
        return albId;
    }

    public void setAlbId(String albId) {
        this.albId = albId;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLyrics_url() {
        return lyrics_url;
    }

    public void setLyrics_url(String lyrics_url) {
        this.lyrics_url = lyrics_url;
    }

    private String lyrics_url;

    private String channelId;
    private String trackId;
    private String trackName;
    private String artName;
    // One of the BELONG_TO_ codes, although the setter accepts any int.
    private int belongTo;
    private String playUrl;
    private boolean playState;
    private WifiTrack info;
    // Set to -1 by clear.
    private int source;
    private String pic_url;



    public CurrentTrack() {
        clear();
    }

    // Resets the playback fields. channelId becomes empty, so getChannelId yields -1. trackId
    // becomes "0", so getTrackId yields 0. The playing flag turns off and the WifiTrack reference
    // is dropped.
    public void clear() {
        channelId = "";
        trackId = "0";
        trackName = null;
        artName = null;
        belongTo = BELONG_TO_SEARCH;
        playUrl = null;
        playState = false;
        info = null;
        source = -1;
        pic_url=null;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }



    // Raw string form, which is empty after clear.
    public String getChannelIdStr() {
        return channelId;
    }

    // Parses channelId on every call. For example, "12" gives 12, an empty or null string gives
    // -1, and a non-numeric string throws NumberFormatException.
    public int getChannelId() {
        return !TextUtils.isEmpty(channelId) ? Integer.valueOf(channelId) : -1;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTrackIdStr() {
        return trackId;
    }

    // Parses the same way as getChannelId, but the empty fallback is 0, which matches the "0" that
    // clear stores.
    public int getTrackId() {
        return !TextUtils.isEmpty(trackId) ? Integer.valueOf(trackId) : 0;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;

    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public int getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(int belongTo) {
        this.belongTo = belongTo;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isPlayState() {
        return playState;
    }

    public void setPlayState(boolean playState) {
        this.playState = playState;
    }

    public WifiTrack getInfo() {
        return info;
    }

    public void setInfo(WifiTrack info) {
        this.info = info;
    }
}

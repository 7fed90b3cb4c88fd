/*
 * Row model for a recently played list, plus static parsers for the JSON payload that carries it.
 * jsonToList builds RecentlyPlay rows and jsonToWifiList builds WifiTrack items from the same
 * "list" array. Each of them zeroes and recounts the static CACHE_COUNT as it goes. counts fills
 * CACHE_COUNT and SUM_COUNT without building any objects. The counters are static and shared by
 * all callers, so they reflect whichever parse ran last. The parsers set the display flags and
 * play icon resource themselves; these are not read from the JSON.
 */
package com.solvibex.client.entity.oldbean;

import bean.WifiTrack;

import com.solvibex.client.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentlyPlay implements Serializable {
    private Date Date;
    private String duration;
    private boolean isCache;
    private boolean showMore;
    private boolean showIndex;
    private boolean showPlayImg;
    private int songPlayImg;
    /**
     * Boxed, so it stays null until set, unlike the int fields that default to 0.
     */
    private Integer source;
    private String picUrl;
    private String playUrl;
    private String actorName;
    private int trackId;
    private String trackName;
    private String artName,artId,albId,album;
    private String remark;
    /**
     * 1 marks a .dra track, and isDra() treats every other value as false. The parsers set it only
     * when TrackType is present.
     */
    private int isDra;
    private int belongTo;
    private boolean isHd;

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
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

    private String lyrics_url;

    public String getLyrics_url() {
        return lyrics_url;
    }

    public void setLyrics_url(String lyrics_url) {
        this.lyrics_url = lyrics_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public void setDate(java.util.Date date) {
        Date = date;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getSongPlayImg() {
        return songPlayImg;
    }

    public void setSongPlayImg(int songPlayImg) {
        this.songPlayImg = songPlayImg;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    public void setShowPlayImg(boolean showPlayImg) {
        this.showPlayImg = showPlayImg;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    public boolean isShowPlayImg() {
        return showPlayImg;
    }

    public int getIsDra() {
        return isDra;
    }

    public boolean isDra() {//是否是dra音乐
        return isDra == 1;
    }

    public void setIsDra(int isDra) {
        this.isDra = isDra;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public boolean isHd() {
        return isHd;
    }

    /**
     * The setter shares the getter's name. The parsers feed it the JSON "HQ" boolean.
     */
    public void isHd(boolean hd) {
        isHd = hd;
    }

    /**
     * Only three codes are defined here, yet the parsers copy belongTo verbatim from JSON, so
     * other values can appear.
     */
    public static final int BELONG_TO_SINGLE = 0X1;
    public static final int BELONG_TO_CHANNEL = 0X2;
    public static final int BELONG_TO_ART = 0X3;

    public int getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(int belongTo) {
        this.belongTo = belongTo;
    }

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * Written only by the static parsers in this class. jsonToList and jsonToWifiList reset and
     * update CACHE_COUNT alone, so SUM_COUNT changes only through counts.
     */
    public static int SUM_COUNT = 0;
    public static int CACHE_COUNT = 0;

    /**
     * Expects an object whose "list" key holds an array of track objects, each carrying every key
     * read below. For example, two items with isCache true and false yield a two-element list and
     * leave CACHE_COUNT at 1.
     */
    public static List<RecentlyPlay> jsonToList(String json) {
        List<RecentlyPlay> list = new ArrayList<>();
        // Zeroed before parsing, so the count covers only this payload, even when parsing fails
        // partway.
        CACHE_COUNT = 0;
        // A missing key or a wrong type throws JSONException and ends the loop. Items parsed
        // before that point are returned and the rest are dropped. A malformed top level yields an
        // empty list.
        try {
            JSONArray recentlyPlayList = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < recentlyPlayList.length(); i++) {
                RecentlyPlay recentlyPlay = new RecentlyPlay();
                JSONObject item = recentlyPlayList.getJSONObject(i);
                recentlyPlay.setBelongTo(item.getInt("belongTo"));
                recentlyPlay.setTrackId(item.getInt("Id"));
                recentlyPlay.setTrackName(item.getString("Name"));
                recentlyPlay.setActorName(item.getString("artName"));
                recentlyPlay.isHd(item.getBoolean("HQ"));
                recentlyPlay.setCache(item.getBoolean("isCache"));
                recentlyPlay.setLyrics_url(item.getString("lyrics_url"));
                recentlyPlay.setSource(item.getInt("source"));
                recentlyPlay.setRemark(item.getString("remark"));
                recentlyPlay.setPicUrl(item.getString("pic_url"));
                // artid and albid must be JSON integers and are stored as decimal text; for
                // example, 42 becomes "42".
                recentlyPlay.setArtId(""+item.getInt("artid"));
                recentlyPlay.setAlbId(""+item.getInt("albid"));
                recentlyPlay.setAlbum(item.getString("album"));
                // Fixed display setup for this list: index and more-button shown, play image
                // hidden, with the now-playing icon.
                recentlyPlay.setShowIndex(true);
                recentlyPlay.setShowPlayImg(false);
                recentlyPlay.setShowMore(true);
                recentlyPlay.setSongPlayImg(R.mipmap.icon_mymusic_now_play);
                // TrackType is optional. If it is absent or JSON null, isDra stays 0. Only the
                // exact string ".dra" sets 1, and any other string sets 0.
                if (!item.isNull("TrackType")) {
                    String trackType = item.getString("TrackType");
                    if (".dra".equals(trackType)) {
                        recentlyPlay.setIsDra(1);
                    } else {
                        recentlyPlay.setIsDra(0);
                    }
                }
                // isCache is read a second time here to update the shared counter.
                if (item.getBoolean("isCache")) {
                    CACHE_COUNT += 1;
                }
                list.add(recentlyPlay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the same traversal, counter reset and error handling as jsonToList, but builds
     * WifiTrack objects. It reads Id as a string and never touches HQ, artid, albid or album, so
     * payloads lacking those keys still parse here.
     */
    public static List<WifiTrack> jsonToWifiList(String json) {
        List<WifiTrack> list = new ArrayList<>();
        CACHE_COUNT = 0;
        try {
            JSONArray recentlyPlayList = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < recentlyPlayList.length(); i++) {
                WifiTrack recentlyPlay = new WifiTrack();
                JSONObject item = recentlyPlayList.getJSONObject(i);
                recentlyPlay.setBelongTo(item.getInt("belongTo"));
                recentlyPlay.setTrackid(item.getString("Id"));
                recentlyPlay.setTrack(item.getString("Name"));
                recentlyPlay.setArtname(item.getString("artName"));
                recentlyPlay.setIsCache(item.getBoolean("isCache"));
                recentlyPlay.setLyrics_url(item.getString("lyrics_url"));
                recentlyPlay.setSource(item.getInt("source"));
                recentlyPlay.setRemark(item.getString("remark"));
                recentlyPlay.setPic_url(item.getString("pic_url"));
                // Display flags are the reverse of jsonToList's: index and more-button hidden,
                // play image shown, with the not-selected icon.
                recentlyPlay.setShowIndex(false);
                recentlyPlay.setShowPlayImg(true);
                recentlyPlay.setShowMore(false);
                recentlyPlay.setSongPlayImg(R.mipmap.icon_mymusic_not_select);
                if (!item.isNull("TrackType")) {
                    String trackType = item.getString("TrackType");
                    if (".dra".equals(trackType)) {
                        recentlyPlay.setIsDra(1);
                    } else {
                        recentlyPlay.setIsDra(0);
                    }
                }
                if (item.getBoolean("isCache")) {
                    CACHE_COUNT += 1;
                }
                list.add(recentlyPlay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Counts items without building objects. SUM_COUNT gets the number of items reached and
     * CACHE_COUNT the number marked cached. Both are zeroed first, so on a JSONException they hold
     * the counts up to the failure. For example, three items where the third lacks isCache leave
     * SUM_COUNT at 2.
     */
    public static void counts(String json) {
        try {
            CACHE_COUNT = 0;
            SUM_COUNT = 0;
            JSONArray recentlyPlayList = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < recentlyPlayList.length(); i++) {
                JSONObject item = recentlyPlayList.getJSONObject(i);
                if (item.getBoolean("isCache")) {
                    CACHE_COUNT += 1;
                }
                SUM_COUNT += 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

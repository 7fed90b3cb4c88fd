/*
 * Serializable value holder for one track: a type, track name, artist name and play URL, each
 * settable through its own setter or all at once through the four-argument constructor, with
 * toString printing all four.
 */
package com.solvibex.client.entity.oldbean.list;

import java.io.Serializable;

public class UsbTrack implements Serializable {
    /**
     * Java serialization compares this value with the one stored in a stream, so changing it makes
     * previously serialized tracks fail to load.
     */
    private static final long serialVersionUID = 1217762767L;

    private String type;

    private String trackName;

    private String artName;

    private String playUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public UsbTrack() {
    }

    public UsbTrack(String type, String trackName, String artName, String playUrl) {
        super();
        this.type = type;
        this.trackName = trackName;
        this.artName = artName;
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        return "List [type = " + type + ", trackName = " + trackName + ", artName = " + artName
                + ", playUrl = " + playUrl + "]";
    }
}

/*
 * Represents a track read from a JSON object by copying four string values into fields. equals and
 * hashCode both cover trackName, artName, type and url with null-safe checks, so two tracks built
 * from matching JSON compare equal and hash alike.
 */
package com.solvibex.client.entity.gson;

import org.json.JSONObject;

/**
 * USB音乐
 *
 */
public class UsbTrack {

    private String trackName;
    private String artName;
    private String type;
    private String url;

    public UsbTrack(JSONObject data) {
        trackName = data.optString("trackName");
        artName = data.optString("artName");
        type = data.optString("type");
        // The url field is read from the playUrl key, not a key named url. optString returns a
        // default string instead of null when a key is absent.
        url = data.optString("playUrl");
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * The fields are mutable and part of equality, so changing one after the object becomes a
     * HashSet member or HashMap key can make it unfindable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o instanceof UsbTrack)) {
            UsbTrack atrack = (UsbTrack) o;
            return (trackName == null ? null == atrack.trackName : trackName
                    .equals(atrack.trackName))
                    && (artName == null ? null == atrack.artName : artName
                    .equals(atrack.artName))
                    && (type == null ? null == atrack.type : type
                    .equals(atrack.type))
                    && (url == null ? null == atrack.url : url
                    .equals(atrack.url));
        } else
            return false;

    }

    @Override
    public int hashCode() {
        // Folds the fields as ((t*31+a)*31+ty)*31+u, with int overflow wrapping. With only
        // trackName set, to hash h, the result is h*29791, since 31*31*31 = 29791.
        return (((trackName == null ? 0 : trackName.hashCode()) * 31
                + (artName == null ? 0 : artName.hashCode())) * 31
                + (type == null ? 0 : type.hashCode())) * 31
                + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        return "UsbTrack{" +
                "artName='" + artName + '\'' +
                ", trackName='" + trackName + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

/*
 * Wraps a single track response: a message string, a long result value and a nested Data object
 * with the track's fields. Those fields include ids, names, a lyric string, image and picture
 * paths and a bitrate. Both levels are mutable holders with paired getters and setters, an empty
 * constructor and an all-field constructor. TrackInfo's toString nests Data's own toString, so
 * printing the outer object dumps every track field.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;

public class TrackInfo implements Serializable{

    //生成一个版本序列号
    private static final long serialVersionUID = 627356183L;

    /**
     * Null until set, and toString then prints data = null rather than failing.
     */
    private Data data;
    private String msg;
    /**
     * Held as a long, and the class does no checking of its value.
     */
    private long result;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public TrackInfo() {
    }

    /**
     * Stores data by reference, so later setter calls on that Data object are visible through
     * getData.
     */
    public TrackInfo(Data data, String msg,long result) {
        this.data = data;
        this.msg = msg;
        this.result = result;
    }

    @Override
    public String toString() {
        return "TrackInfo [data = " + data + ", msg = " + msg + ", result = " + result + "]";
    }

    public static class Data implements Serializable{

        //生成一个版本序列号
        private static final long serialVersionUID = 627356183L;

        /**
         * Six fields are long: hasdra, trkid, hashq, bitrate, artid and albid. After the empty
         * constructor the numeric fields are 0 and the String fields are null.
         */
        private long hasdra;
        private long trkid;
        private String lyric;
        private String imgpath;
        private long hashq;
        private long bitrate;
        private String artname;
        private String picurl;
        private long artid;
        private String trkname;
        private long albid;

        public long getHasdra() {
            return hasdra;
        }

        public void setHasdra(long hasdra) {
            this.hasdra = hasdra;
        }

        public long getTrkid() {
            return trkid;
        }

        public void setTrkid(long trkid) {
            this.trkid = trkid;
        }

        public String getLyric() {
            return lyric;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public long getHashq() {
            return hashq;
        }

        public void setHashq(long hashq) {
            this.hashq = hashq;
        }

        public long getBitrate() {
            return bitrate;
        }

        public void setBitrate(long bitrate) {
            this.bitrate = bitrate;
        }

        public String getArtname() {
            return artname;
        }

        public void setArtname(String artname) {
            this.artname = artname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public long getArtid() {
            return artid;
        }

        public void setArtid(long artid) {
            this.artid = artid;
        }

        public String getTrkname() {
            return trkname;
        }

        public void setTrkname(String trkname) {
            this.trkname = trkname;
        }

        public long getAlbid() {
            return albid;
        }

        public void setAlbid(long albid) {
            this.albid = albid;
        }

        public Data() {
        }

        /**
         * Arguments are positional and six of them are long, so passing artid where trkid belongs
         * still compiles. The order is hasdra, trkid, lyric, imgpath, hashq, bitrate, artname,
         * picurl, artid, trkname, albid.
         */
        public Data(long hasdra, long trkid, String lyric,String imgpath,
                                    long hashq, long bitrate, String artname,String picurl,
                                    long artid, String trkname, long albid) {
            this.hasdra = hasdra;
            this.trkid = trkid;
            this.lyric = lyric;
            this.imgpath = imgpath;
            this.hashq = hashq;
            this.bitrate = bitrate;
            this.artname = artname;
            this.picurl = picurl;
            this.artid = artid;
            this.trkname = trkname;
            this.albid = albid;
        }

        @Override
        public String toString() {
            // Includes the whole lyric string, so the output can be long.
            return "Data [hasdra = " + hasdra + ", trkid = " + trkid + ", lyric = " + lyric + ", " +
                    "imgpath = " + imgpath + ", hashq = " + hashq + ", bitrate = " + bitrate + ", " +
                    "artname = " + artname + ", picurl = " + picurl + ", artid = " + artid + ", " +
                    "trkname = " + trkname + ", albid = " + albid + "]";
        }
    }

}

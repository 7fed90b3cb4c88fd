/*
 * Extends Track with display flags, source and ctype codes, duration, lyrics URL, remark and album
 * id. Equality and hashing use only isDra plus Track's artist id, play URL, track id, track,
 * artist name, album, picture URL and Track12530 value. Two objects that differ only in display
 * flags, source, ctype, cache state, lyrics, remark or albid therefore compare equal and hash
 * alike. toString prints this class's flags plus the picture URL.
 */
package bean;

import com.torvira.comm.bean.Track;

public class WifiTrack extends Track {
    /**
     * Fixed serialization id; changing it makes previously serialized tracks fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Values for source; the setter accepts any int and does not check against these.
     */
    public static final int CRAZY = 0;
    public static final int LOCAL = 1;
    public static final int XIAMI = 2;
    public static final int HIMALAYA = 3;

    /**
     * Values for ctype; like source, it accepts any int unchecked.
     */
    public static final int CTYPE_SERVER = 0;
    public static final int CTYPE_XIAMI = 1000;
    public static final int CTYPE_HIMALAYA = 1001;

    private boolean isDel;

    /**
     * isHD() and getHD() both return this same flag.
     */
    private boolean isHD;
    /**
     * Stored as an int. isDra() treats only 1 as true, but equals and hashCode compare the raw
     * int, so tracks holding 0 and 2 both report false yet are unequal.
     */
    private int isDra;
    //是否显示序号
    private boolean isShowIndex;
    //是否显示播放图标
    private boolean isShowPlayImg;
    //是否显示更多
    private boolean isShowMore;
    //动画播放图标
    private int songPlayImg;
    //0本地,1网络电台,2网络MV,3网络歌手top,4网络热门搜索,5电台top,6歌手详情
    //9网络歌曲列表,10歌手网络专辑列表
    //7本地歌手,8本地专辑,
    private int belongTo;
    //时长
    private String duration;
    /**
     * The getter is isCache and the setter is setIsCache.
     */
    private boolean isCache;
    /**
     * 歌曲来源
     *
     * @see #CRAZY
     * @see #LOCAL
     * @see #XIAMI
     * @see #HIMALAYA
     */
    private int source;
    /**
     * 区分不同源的标示
     */
    private int ctype;
    private String lyrics_url;
    private String remark;


    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getRemark() {
        return remark;
    }

    public String getLyrics_url() {
        return lyrics_url;
    }

    public void setLyrics_url(String lyrics_url) {
        this.lyrics_url = lyrics_url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean isShowIndex() {
        return isShowIndex;
    }

    public void setShowIndex(boolean isShowIndex) {
        this.isShowIndex = isShowIndex;
    }

    public boolean isShowPlayImg() {
        return isShowPlayImg;
    }

    public void setShowPlayImg(boolean isShowPlayImg) {
        this.isShowPlayImg = isShowPlayImg;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getSongPlayImg() {
        return songPlayImg;
    }

    public void setSongPlayImg(int songPlayImg) {
        this.songPlayImg = songPlayImg;
    }

    public int getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(int belongTo) {
        this.belongTo = belongTo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIsDra() {
        return isDra;
    }

    public void setIsDra(int isDra) {
        this.isDra = isDra;
    }

    public boolean isHD() {
        return isHD;
    }

    public void setHD(boolean isHD) {
        this.isHD = isHD;
    }

    public boolean getHD() {
        return isHD;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     * Only exactly 1 gives true; 0, 2 or a negative value give false.
     */
    public boolean isDra() {
        return isDra == 1;
    }

    /**
     * Album id kept on this class; equals and hashCode ignore it and use Track's album value
     * instead.
     */
    private int albid;

    public int getAlbid() {
        return albid;
    }

    public void setAlbid(int albid) {
        this.albid = albid;
    }

    /**
     * Delegates to Track's clone and casts the result; if that throws, the stack trace is printed
     * and null is returned, so callers need to handle null.
     */
    @Override
    public WifiTrack clone() {
        WifiTrack track = null;
        try {
            track = (WifiTrack) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return track;
    }


    /**
     * Reference fields compare with equals, where null matches only null; artid and isDra compare
     * by value. Any object that is not a WifiTrack, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof WifiTrack) {
            WifiTrack track = (WifiTrack) o;
            return (this.isDra == track.isDra && this.getArtid() == track.getArtid() &&
                    (this.getPlayurl() != null ? this.getPlayurl().equals(track.getPlayurl()) : track.getPlayurl() == null) &&
                    (this.getTrackid() != null ? this.getTrackid().equals(track.getTrackid()) : track.getTrackid() == null) &&
                    (this.getTrack() != null ? this.getTrack().equals(track.getTrack()) : track.getTrack() == null) &&
                    (this.getArtname() != null ? this.getArtname().equals(track.getArtname()) : track.getArtname() == null) &&
                    (this.getAlbum() != null ? this.getAlbum().equals(track.getAlbum()) : track.getAlbum() == null) &&
                    (this.getPic_url() != null ? this.getPic_url().equals(track.getPic_url()) : track.getPic_url() == null) &&
                    (this.getTrack12530() != null ? this.getTrack12530().equals(track.getTrack12530()) : track.getTrack12530() == null));
        }
        return false;
    }

    /**
     * Folds the same fields as equals with multiplier 31, counting null as 0, so equal tracks get
     * equal hashes. For example, isDra 1 with every other field null or 0 gives 31 to the eighth
     * power, wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = isDra;
        result = 31 * result + (this.getPlayurl() != null ? this.getPlayurl().hashCode() : 0);
        result = 31 * result + (this.getTrackid() != null ? this.getTrackid().hashCode() : 0);
        result = 31 * result + (this.getTrack() != null ? this.getTrack().hashCode() : 0);
        result = 31 * result + this.getArtid();
        result = 31 * result + (this.getArtname() != null ? this.getArtname().hashCode() : 0);
        result = 31 * result + (this.getAlbum() != null ? this.getAlbum().hashCode() : 0);
        result = 31 * result + (this.getPic_url() != null ? this.getPic_url().hashCode() : 0);
        result = 31 * result + (this.getTrack12530() != null ? this.getTrack12530().hashCode() : 0);
        return result;
    }


    /**
     * source is printed inside quotes like the string fields, and pic_url is the only inherited
     * Track field included.
     */
    @Override
    public String toString() {
        return "WifiTrack{" +
                "isDel=" + isDel +
                ", isHD=" + isHD +
                ", isDra=" + isDra +
                ", isShowIndex=" + isShowIndex +
                ", isShowPlayImg=" + isShowPlayImg +
                ", isShowMore=" + isShowMore +
                ", songPlayImg=" + songPlayImg +
                ", belongTo=" + belongTo +
                ", duration='" + duration + '\'' +
                ", isCache=" + isCache +
                ", source='" + source + '\'' +
                ", pic_url='" + getPic_url() + '\'' +
                '}';
    }


}

package bean;

import java.util.ArrayList;

/**
 * 歌单（频道）及其歌曲。
 */
public class Channel extends BaseBean {

	private int channelid;
	private String channelname;
	private String channeIntro;
	private String channelPicurl;
	private int idx;
	private int isinplay;
	private String sharer;
	private int sortId;
	private String sortName;
	private ArrayList<WifiTrack> tracks;

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getChanneIntro() {
		return channeIntro;
	}

	public void setChanneIntro(String channeIntro) {
		this.channeIntro = channeIntro;
	}

	public String getChannelPicurl() {
		return channelPicurl;
	}

	public void setChannelPicurl(String channelPicurl) {
		this.channelPicurl = channelPicurl;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getIsinplay() {
		return isinplay;
	}

	public void setIsinplay(int isinplay) {
		this.isinplay = isinplay;
	}

	public String getSharer() {
		return sharer;
	}

	public void setSharer(String sharer) {
		this.sharer = sharer;
	}

	public int getSortId() {
		return sortId;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public ArrayList<WifiTrack> getTracks() {
		return tracks;
	}

	public void setTracks(ArrayList<WifiTrack> tracks) {
		this.tracks = tracks;
	}
}

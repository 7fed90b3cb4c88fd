/*
 * Serializable value holder for one snapshot of the player's state: channel, mode, volume, loop
 * and EQ settings, playlist position, USB disk state, playback position and status, track title,
 * artist and album, list length, total length, mute and list type. Every instance field is a
 * String, so numeric-looking codes are kept as text and compared as text. It is filled either
 * through the no-argument constructor and setters or in one call through the all-argument
 * constructor, and toString prints every field for logging.
 */
package com.solvibex.client.entity;

import java.io.Serializable;

public class PlayerStatus implements Serializable{
/**
 * Fixed serialization version; changing it makes earlier serialized instances fail to deserialize.
 */
private static final long serialVersionUID = 1474726961;
	
	//ch
	//当前通道
	private String ch;
	//mode
	// 0:预录播放
	// 1:iPod in
	// 2:iPod Control
	// 3:USB passThrough
	private String mode;
	//vol
	//音量大小
	private String vol;
	//album
	//专辑名
	private String Album;
	//loop
	//00-节目顺序播放
	//01-列表顺序循环
	//02-单曲循环
	//03-随机播放
	private String loop;
	//eq
	//音效
	//00：EQ_FLAT（平坦）
	//01：EQ_ROCK（摇滚）
	//02：EQ_POP（流行）
	//03：EQ_FOLK（民谣）
	//04：EQ_CLASSIC（古典）
	//05：EQ_DANCE（摇摆）
	//06：EQ_REGGAE（雷鬼）
	//07：EQ_JAZZ（爵士）
	//08：EQ_BASS（重低音）
	private String eq;
	//plicurr
	//歌曲列表播放序号
	private String plicurr;
	//udiskflag
	//U盘插入状态
	//	0:拔出
	//	1:未读取
	//	2:插入
	//	3:读取中
	private String udiskflag;
	//curpos
	//歌曲当前播放位置
	private String curpos;
	//status
	//播放状态
	//00：Stop
	//01：Play
	//02：Pause
	//03：FF/FB（快进快退）
	private String status;
	//title
	//歌曲名
	private String Title;
	//artist
	//艺术家
	private String Artist;
	//plicount
	//列表长度
	private String plicount;
	//totlen
	//播放歌曲时间总长度
	private String totlen;
	//mute
	//静音状态
	//	0:非静音状态（mute off）
	//	1:静音状态（mute on）
	private String mute;
	//type
	//0:列表已准备
	//1:列表未准备
	//2:固定列表
	private String type;
	/**
	 * Getters return the stored text unparsed, so a caller checking a code must match the exact
	 * string, for example "01" for status is not equal to "1".
	 */
	public String getCh() {
		return ch;
	}
	public void setCh(String ch) {
		this.ch = ch;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getVol() {
		return vol;
	}
	public void setVol(String vol) {
		this.vol = vol;
	}
	/**
	 * Album, Title and Artist are capitalized fields, so their setters assign without this because
	 * the parameter name differs only in case.
	 */
	public String getAlbum() {
		return Album;
	}
	public void setAlbum(String album) {
		Album = album;
	}
	public String getLoop() {
		return loop;
	}
	public void setLoop(String loop) {
		this.loop = loop;
	}
	public String getEq() {
		return eq;
	}
	public void setEq(String eq) {
		this.eq = eq;
	}
	public String getPlicurr() {
		return plicurr;
	}
	public void setPlicurr(String plicurr) {
		this.plicurr = plicurr;
	}
	public String getUdiskflag() {
		return udiskflag;
	}
	public void setUdiskflag(String udiskflag) {
		this.udiskflag = udiskflag;
	}
	public String getCurpos() {
		return curpos;
	}
	public void setCurpos(String curpos) {
		this.curpos = curpos;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getArtist() {
		return Artist;
	}
	public void setArtist(String artist) {
		Artist = artist;
	}
	public String getPlicount() {
		return plicount;
	}
	public void setPlicount(String plicount) {
		this.plicount = plicount;
	}
	public String getTotlen() {
		return totlen;
	}
	public void setTotlen(String totlen) {
		this.totlen = totlen;
	}
	public String getMute() {
		return mute;
	}
	public void setMute(String mute) {
		this.mute = mute;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Static accessor that only exposes the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public PlayerStatus() {
		super();
	}
	/**
	 * Sixteen positional String parameters; since all have the same type, passing two in the wrong
	 * order still compiles and silently stores values in the wrong fields.
	 */
	public PlayerStatus(String ch, String mode, String vol, String album,
			String loop, String eq, String plicurr, String udiskflag,
			String curpos, String status, String title, String artist,
			String plicount, String totlen, String mute, String type) {
		super();
		this.ch = ch;
		this.mode = mode;
		this.vol = vol;
		Album = album;
		this.loop = loop;
		this.eq = eq;
		this.plicurr = plicurr;
		this.udiskflag = udiskflag;
		this.curpos = curpos;
		this.status = status;
		Title = title;
		Artist = artist;
		this.plicount = plicount;
		this.totlen = totlen;
		this.mute = mute;
		this.type = type;
	}
	/**
	 * Labels are lowercase, including album, title and artist, even though those fields are
	 * capitalized.
	 */
	@Override
	public String toString() {
		return "PlayerStatus [ch = " + ch + ", mode = " + mode + ", vol = "
				+ vol + ", album = " + Album + ", loop = " + loop + ", eq = "
				+ eq + ", plicurr = " + plicurr + ", udiskflag = " + udiskflag
				+ ", curpos = " + curpos + ", status = " + status + ", title = "
				+ Title + ", artist = " + Artist + ", plicount = " + plicount
				+ ", totlen = " + totlen + ", mute = " + mute + ", type = "
				+ type + "]";
	}

	
}

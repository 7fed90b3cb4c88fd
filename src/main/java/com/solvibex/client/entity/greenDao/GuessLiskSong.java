package com.solvibex.client.entity.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class GuessLiskSong {
	 @Id(autoincrement = true)
	 private Long id;
	 private Long trkid;
	 private String trkname;
	 private String lyric;
	 private String artname;
	 private String picurl;
	 private String imgpath;
	 private Long hasdra;
	 private Long hashq;
	 private Long bitrate;
	 private Long artid;
	 private Long albid;
	@Generated(hash = 1846298306)
	public GuessLiskSong() {
	}
	@Generated(hash = 2141743787)
	public GuessLiskSong(Long id) {
		this.id = id;
	}
	@Generated(hash = 1562918214)
	public GuessLiskSong(Long id, Long trkid, String trkname, String lyric,
			String artname, String picurl, String imgpath, Long hasdra,
			Long hashq, Long bitrate, Long artid, Long albid) {
		this.id = id;
		this.trkid = trkid;
		this.trkname = trkname;
		this.lyric = lyric;
		this.artname = artname;
		this.picurl = picurl;
		this.imgpath = imgpath;
		this.hasdra = hasdra;
		this.hashq = hashq;
		this.bitrate = bitrate;
		this.artid = artid;
		this.albid = albid;
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getTrkid() {
		return this.trkid;
	}
	public void setTrkid(Long trkid) {
		this.trkid = trkid;
	}
	public String getTrkname() {
		return this.trkname;
	}
	public void setTrkname(String trkname) {
		this.trkname = trkname;
	}
	public String getLyric() {
		return this.lyric;
	}
	public void setLyric(String lyric) {
		this.lyric = lyric;
	}
	public String getArtname() {
		return this.artname;
	}
	public void setArtname(String artname) {
		this.artname = artname;
	}
	public String getPicurl() {
		return this.picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getImgpath() {
		return this.imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public Long getHasdra() {
		return this.hasdra;
	}
	public void setHasdra(Long hasdra) {
		this.hasdra = hasdra;
	}
	public Long getHashq() {
		return this.hashq;
	}
	public void setHashq(Long hashq) {
		this.hashq = hashq;
	}
	public Long getBitrate() {
		return this.bitrate;
	}
	public void setBitrate(Long bitrate) {
		this.bitrate = bitrate;
	}
	public Long getArtid() {
		return this.artid;
	}
	public void setArtid(Long artid) {
		this.artid = artid;
	}
	public Long getAlbid() {
		return this.albid;
	}
	public void setAlbid(Long albid) {
		this.albid = albid;
	}
}

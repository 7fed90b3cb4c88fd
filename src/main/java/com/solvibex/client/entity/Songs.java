/*
 * Row model for a song list display, holding text for index, name, author and time, an int
 * play-image value and two flags that choose whether the row shows its index or a playing icon.
 * The flags are independent fields, so nothing keeps them mutually exclusive; callers set both.
 */
package com.solvibex.client.entity;

/*歌曲实体类*/
public class Songs {
	private String songIndex;//歌曲序号
	private String songName;//歌曲名称
	private String songAuthor;//歌曲作者
	private String songTime;//歌曲时间
	private int songPlayImg;//歌曲是否正在播放
	/**
	 * The false initializer matters only for the no-argument constructor; the full constructor
	 * overwrites it.
	 */
	private boolean isShowIndex =false;// 是否显示 序号false 显示正在播放图标
	private boolean isShowPlayImg;//是否显示播放图标false 显示序号
	/**
	 * Bean-style accessors drop the is prefix on the setter, giving isShowIndex and setShowIndex
	 * for the field isShowIndex.
	 */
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
	/**
	 * Assigns every field from its argument in order, so both flags must be passed explicitly
	 * here.
	 */
	public Songs(String songIndex, String songName, String songAuthor,
			String songTime, int songPlayImg, boolean isShowIndex,
			boolean isShowPlayImg) {
		super();
		this.songIndex = songIndex;
		this.songName = songName;
		this.songAuthor = songAuthor;
		this.songTime = songTime;
		this.songPlayImg = songPlayImg;
		this.isShowIndex = isShowIndex;
		this.isShowPlayImg = isShowPlayImg;
	}
	public String getSongIndex() {
		return songIndex;
	}
	public void setSongIndex(String songIndex) {
		this.songIndex = songIndex;
	}
	public int getSongPlayImg() {
		return songPlayImg;
	}
	public void setSongPlayImg(int songPlayImg) {
		this.songPlayImg = songPlayImg;
	}
	public String getSongName() {
		return songName;
	}
	public void setSongName(String songName) {
		this.songName = songName;
	}
	public String getSongAuthor() {
		return songAuthor;
	}
	public void setSongAuthor(String songAuthor) {
		this.songAuthor = songAuthor;
	}
	public String getSongTime() {
		return songTime;
	}
	public void setSongTime(String songTime) {
		this.songTime = songTime;
	}
	/**
	 * Leaves all strings null, songPlayImg at 0 and both flags false.
	 */
	public Songs() {}
}

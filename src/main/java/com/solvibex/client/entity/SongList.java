/*
 * Plain holder for one playlist: its index, name, size, source name and track list. Size is stored
 * separately and never derived from the track list, so setting tracks does not change size.
 */
package com.solvibex.client.entity;

import bean.WifiTrack;

import java.util.List;

public class SongList {
	/**
	 * 播放列表的index
	 */
	private int index;

	/**
	 * 列表名称
	 */
	private String listName;

	/**
	 * 列表的大小
	 */
	private int size;

	/**
	 * 列表的来源
	 */
	private String soureName;

	/**
	 * 播放列表，所有的歌曲
	 */
	private List<WifiTrack> tracks;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getSoureName() {
		return soureName;
	}

	public void setSoureName(String soureName) {
		this.soureName = soureName;
	}

	public List<WifiTrack> getTracks() {
		return tracks;
	}

	public void setTracks(List<WifiTrack> tracks) {
		this.tracks = tracks;
	}

	public String getListName() {
		return listName;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	/**
	 * Leaves tracks and both names null and index and size at 0.
	 */
	public SongList() {
	}

	/**
	 * Takes size before index, the reverse of the field order, so two int arguments can be swapped
	 * without a compile error.
	 */
	public SongList(int size, int index, String listName, String soureName,
			List<WifiTrack> tracks) {
		super();
		this.size = size;
		this.index = index;
		this.listName = listName;
		this.soureName = soureName;
		this.tracks = tracks;
	}

}

/*
 * Holds one channel's detail response: ChannelDetail carries result, msg and a Data, Data adds
 * channel fields and one MList, and MList holds count, records, start and a list of Item. Unlike
 * the static Data, MList and Item are inner classes, so each instance is tied to an enclosing
 * ChannelDetail. Every class only stores and returns values; nothing here validates or derives
 * one.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class ChannelDetail implements Serializable {

	/**
	 * This id has its own value, unlike the other holders in this package, and is checked against
	 * the stream on deserialization.
	 */
	private static final long serialVersionUID = 633655043L;

	private long result;
	private String msg;
	private Data data;

	public long getResult() {
		return result;
	}

	public void setResult(long result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public ChannelDetail() {
		super();
	}

	public ChannelDetail(long result, String msg, Data data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public String toString() {
		return "Channel [result = " + result + ", msg = " + msg + ", data = "
				+ data + "]";
	}

	/**
	 * Static nested, so it can be created with new ChannelDetail.Data() without an outer instance.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 633655043L;

		private String picurl;
		private String channelname;
		private long channelid;
		private MList list;
		/**
		 * Kept as a long and stored as given; nothing here limits it to particular values.
		 */
		private long isinplay;

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public String getChannelname() {
			return channelname;
		}

		public void setChannelname(String channelname) {
			this.channelname = channelname;
		}

		public long getChannelid() {
			return channelid;
		}

		public void setChannelid(long channelid) {
			this.channelid = channelid;
		}

		public MList getList() {
			return list;
		}

		public void setList(MList list) {
			this.list = list;
		}

		public long getIsinplay() {
			return isinplay;
		}

		public void setIsinplay(long isinplay) {
			this.isinplay = isinplay;
		}

		public Data() {
			super();
		}

		public Data(String picurl, String channelname, long channelid,
				MList list, long isinplay) {
			super();
			this.picurl = picurl;
			this.channelname = channelname;
			this.channelid = channelid;
			this.list = list;
			this.isinplay = isinplay;
		}

		@Override
		public String toString() {
			return "Data [picurl = " + picurl + ", channelname = " + channelname
					+ ", channelid = " + channelid + ", list = " + list
					+ ", isinplay = " + isinplay + "]";
		}

	}

	/**
	 * An inner class: creating one needs an enclosing instance, as in detail.new MList(), and
	 * serializing one also writes that enclosing ChannelDetail, which is why it too must be
	 * Serializable.
	 */
	public class MList implements Serializable {

		private static final long serialVersionUID = 633655043L;

		private long count;
		/**
		 * Holds inner Item objects; the list reference is stored, not copied.
		 */
		private List<Item> item;
		private long records;
		private long start;

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public List<Item> getItem() {
			return item;
		}

		public void setItem(List<Item> item) {
			this.item = item;
		}

		public long getRecords() {
			return records;
		}

		public void setRecords(long records) {
			this.records = records;
		}

		public long getStart() {
			return start;
		}

		public void setStart(long start) {
			this.start = start;
		}

		/**
		 * Leaves count, records and start at 0 and item null until the setters run.
		 */
		public MList() {
			super();
		}

		public MList(long count, List<Item> item, long records, long start) {
			super();
			this.count = count;
			this.item = item;
			this.records = records;
			this.start = start;
		}

		@Override
		public String toString() {
			return "List [count = " + count + ", item = " + item
					+ ", records = " + records + ", start = " + start + "]";
		}

	}
	
	/**
	 * Also an inner class, so each Item carries a hidden reference to its ChannelDetail; outer.new
	 * Item() is needed to build one.
	 */
	public class Item implements Serializable {

		private static final long serialVersionUID = 633655043L;

		/**
		 * These long fields are stored raw; no setter checks range or sign.
		 */
		private long hasdra;
		private long trkid;
		private String trkname;
		private String lyric;
		private long hashq;
		private long bitrate;
		private String artname;
		private String picurl;
		private long artid;
		private String imgpath;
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

		public String getTrkname() {
			return trkname;
		}

		public void setTrkname(String trkname) {
			this.trkname = trkname;
		}

		public String getLyric() {
			return lyric;
		}

		public void setLyric(String lyric) {
			this.lyric = lyric;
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

		public String getImgpath() {
			return imgpath;
		}

		public void setImgpath(String imgpath) {
			this.imgpath = imgpath;
		}

		public long getAlbid() {
			return albid;
		}

		public void setAlbid(long albid) {
			this.albid = albid;
		}

		public Item() {
			super();
		}

		/**
		 * Seven of the eleven parameters are long and four are String, so swapping two of the same
		 * type compiles without error; pass them in exactly this order.
		 */
		public Item(long hasdra, long trkid, String trkname, String lyric,
				long hashq, long bitrate, String artname, String picurl,
				long artid, String imgpath, long albid) {
			super();
			this.hasdra = hasdra;
			this.trkid = trkid;
			this.trkname = trkname;
			this.lyric = lyric;
			this.hashq = hashq;
			this.bitrate = bitrate;
			this.artname = artname;
			this.picurl = picurl;
			this.artid = artid;
			this.imgpath = imgpath;
			this.albid = albid;
		}

		@Override
		public String toString() {
			// Prints every field in declaration order, with null strings shown as null.
			return "Item [hasdra = " + hasdra + ", trkid = " + trkid
					+ ", trkname = " + trkname + ", lyric = " + lyric
					+ ", hashq = " + hashq + ", bitrate = " + bitrate
					+ ", artname = " + artname + ", picurl = " + picurl
					+ ", artid = " + artid + ", imgpath = " + imgpath
					+ ", albid = " + albid + "]";
		}

	}

}

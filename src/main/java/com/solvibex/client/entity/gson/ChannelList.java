/*
 * Holds a channel list response: ChannelList carries result, msg and a Data, Data holds one MList,
 * and MList holds count, records, start and a list of the nested ChannelInfo records. All nested
 * classes are static, so none needs an outer instance. Values are stored exactly as set or passed;
 * nothing counts, checks or copies them.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class ChannelList implements Serializable {

	private static final long serialVersionUID = 593433573L;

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

	public ChannelList() {
		super();
	}

	public ChannelList(long result, String msg, Data data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public String toString() {
		return "ChannelList [result = " + result + ", msg = " + msg
				+ ", data = " + data + "]";
	}

	/**
	 * Only wraps the MList; a null list passes through unchanged.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 593433573L;

		private MList list;

		public MList getList() {
			return list;
		}

		public void setList(MList list) {
			this.list = list;
		}

		public Data() {
			super();
		}

		public Data(MList list) {
			super();
			this.list = list;
		}

		@Override
		public String toString() {
			return "Data [list = " + list + "]";
		}

	}

	/**
	 * Static, so it can be built on its own as new ChannelList.MList().
	 */
	public static class MList implements Serializable {

		private static final long serialVersionUID = 593433573L;

		private long count;
		/**
		 * Inside ChannelList the simple name ChannelInfo means the nested ChannelList.ChannelInfo,
		 * which hides the top-level ChannelInfo of the same package, so this list holds the nested
		 * type.
		 */
		private List<ChannelInfo> item;
		private long records;
		private long start;

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public List<ChannelInfo> getItem() {
			return item;
		}

		public void setItem(List<ChannelInfo> item) {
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

		public MList() {
			super();
		}

		/**
		 * Stores the list reference as passed; nothing checks that count equals item.size().
		 */
		public MList(long count, List<ChannelInfo> item, long records, long start) {
			super();
			this.count = count;
			this.item = item;
			this.records = records;
			this.start = start;
		}

		@Override
		public String toString() {
			return "List [count = " + count + ", item = " + item + ", records = " + records + ", start = " + start + "]";
		}

	}
	
	/**
	 * Flat per-channel record holding its fields directly, unlike the top-level ChannelInfo, which
	 * wraps them in a Data behind result and msg.
	 */
	public static class ChannelInfo implements Serializable {

		private static final long serialVersionUID = 593433573L;

		private long id;
		private long isinplay;
		private String intro;
		private long hasnew;
		private String picurl;
		private String sortname;
		private long sortid;
		private String name;
		private String sharer;
		/**
		 * The only int here; isinplay, hasnew and sortid are long.
		 */
		private int isfree;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public long getIsinplay() {
			return isinplay;
		}

		public void setIsinplay(long isinplay) {
			this.isinplay = isinplay;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public long getHasnew() {
			return hasnew;
		}

		public void setHasnew(long hasnew) {
			this.hasnew = hasnew;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public String getSortname() {
			return sortname;
		}

		public void setSortname(String sortname) {
			this.sortname = sortname;
		}

		public long getSortid() {
			return sortid;
		}

		public void setSortid(long sortid) {
			this.sortid = sortid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSharer() {
			return sharer;
		}

		public void setSharer(String sharer) {
			this.sharer = sharer;
		}

		public int getIsfree() {
			return isfree;
		}

		public void setIsfree(int isfree) {
			this.isfree = isfree;
		}

		public ChannelInfo() {
			super();
		}

		/**
		 * Several adjacent parameters share a type, for example the Strings picurl and sortname or
		 * name and sharer, so swapping them compiles silently; keep this order.
		 */
		public ChannelInfo(long id, long isinplay, String intro, long hasnew,
				String picurl, String sortname, long sortid, String name,
				String sharer, int isfree) {
			super();
			this.id = id;
			this.isinplay = isinplay;
			this.intro = intro;
			this.hasnew = hasnew;
			this.picurl = picurl;
			this.sortname = sortname;
			this.sortid = sortid;
			this.name = name;
			this.sharer = sharer;
			this.isfree = isfree;
		}

		@Override
		public String toString() {
			// Prints fields in declaration order; null strings appear as null.
			return "Item [id = " + id + ", isinplay = " + isinplay + ", intro = " + intro + ", hasnew = " + hasnew + ", picurl = " + picurl + ", sortname = " + sortname + ", sortid = " + sortid + ", name = " + name + ", sharer = " + sharer + ", isfree = " + isfree + "]";
		}

	}

}

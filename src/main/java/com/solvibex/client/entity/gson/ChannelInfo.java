/*
 * Holds a single-channel response: ChannelInfo carries result and msg beside a Data with the
 * channel's id, names, picture link, intro and int flags. Data is an inner class, so each one
 * belongs to an enclosing ChannelInfo. The classes only store values.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime computes one from the class's structure, so
 * adding, removing or changing members alters it and breaks reading of earlier serialized forms.
 */
public class ChannelInfo implements Serializable {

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

	public ChannelInfo() {
		super();
	}

	public ChannelInfo(long result, String msg, Data data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public String toString() {
		// Data defines no toString, so data appears here as Object's default class name and hash,
		// not its fields.
		return "Test [result = " + result + ", msg = " + msg + ", data = " + data + "]";
	}

	/**
	 * Inner and Serializable: serializing a Data also writes its enclosing ChannelInfo, and
	 * building one needs outer.new Data().
	 */
	public class Data implements Serializable {

		private long id;
		private String picurl;
		private String sortname;
		/**
		 * These three are int here, while ChannelList.ChannelInfo holds the same-named values as
		 * long, so anything past the int limit of 2147483647 fits only there.
		 */
		private int isinplay;
		private int hasnew;
		private String intro;
		private int sortid;
		private String sharer;
		private String name;
		
		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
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
		
		public int getIsinplay() {
			return isinplay;
		}

		public void setIsinplay(int isinplay) {
			this.isinplay = isinplay;
		}
		
		public int getHasnew() {
			return hasnew;
		}

		public void setHasnew(int hasnew) {
			this.hasnew = hasnew;
		}
		
		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}
		
		public int getSortid() {
			return sortid;
		}

		public void setSortid(int sortid) {
			this.sortid = sortid;
		}
		
		public String getSharer() {
			return sharer;
		}

		public void setSharer(String sharer) {
			this.sharer = sharer;
		}
		
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Data() {
			super();
		}

		public Data(long id, String picurl, String sortname, int isinplay, int hasnew, String intro,
						int sortid, String sharer, String name) {
			super();
			this.id = id;
			this.picurl = picurl;
			this.sortname = sortname;
			this.isinplay = isinplay;
			this.hasnew = hasnew;
			this.intro = intro;
			this.sortid = sortid;
			this.sharer = sharer;
			this.name = name;
		}
	}
}

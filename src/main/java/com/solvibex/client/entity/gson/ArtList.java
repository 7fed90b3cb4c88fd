/*
 * Holds an artist list response: ArtList carries result and msg beside a Data, Data holds one
 * MList, and MList holds count, records, start and a list of ArtInfo entries. ArtInfo is also
 * reused on its own as the data of ArtistInfo. The classes only store and return values; no field
 * is checked, defaulted or computed.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class ArtList implements Serializable {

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

	public ArtList() {
		super();
	}

	public ArtList(long result, String msg, Data data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public String toString() {
		return "ChannelList [result = " + result + ", msg = " + msg + ", data = " + data + "]";
	}


	/**
	 * Only wraps the MList; a null list passes through getList unchanged.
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
	 * Per-artist record; fields stay at 0 or null until set, as the no-arg constructor assigns
	 * nothing.
	 */
	public static class ArtInfo implements Serializable {

		private static final long serialVersionUID = 593433573L;

		private long artid;
		private String intro;
		private String picurl;
		private String artname;
		private String area;
		private String ename;

		/**
		 * The accessor name differs from the field: the field is artid while the methods say
		 * ArtId, so a mapper binding by field sees artid and one binding by accessor sees artId.
		 */
		public long getArtId() {
			return artid;
		}

		public void setArtId(long id) {
			this.artid = id;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public String getArtname() {
			return artname;
		}

		public void setArtname(String artname) {
			this.artname = artname;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		/**
		 * The accessor spells the property in lower case as getename and setename, unlike the
		 * other accessors here.
		 */
		public String getename() {
			return ename;
		}

		public void setename(String ename) {
			this.ename = ename;
		}

		public ArtInfo() {
			super();
		}

		/**
		 * The first parameter is named id but fills the artid field.
		 */
		public ArtInfo(long id, String intro, String picurl, String artname, String area, String ename) {
			super();
			this.artid = id;
			this.intro = intro;
			this.picurl = picurl;
			this.artname = artname;
			this.area = area;
			this.ename = ename;
		}

		@Override
		public String toString() {
			// Fields print in a different order from their declaration, with intro last.
			return "Item [artid = " + artid + ", picurl = " + picurl
					+ ", artname = " + artname + ", area = " + area + ", ename = "
					+ ename + ", intro = " + intro + "]";
		}

	}

	public static class MList implements Serializable {

		private static final long serialVersionUID = 593433573L;

		private long count;
		/**
		 * Elements are ArtInfo; List.toString in toString calls each element's toString in turn.
		 */
		private List<ArtInfo> item;
		private long records;
		private long start;

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public List<ArtInfo> getItem() {
			return item;
		}

		public void setItem(List<ArtInfo> item) {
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

		public MList(long count, List<ArtInfo> item, long records, long start) {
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

}

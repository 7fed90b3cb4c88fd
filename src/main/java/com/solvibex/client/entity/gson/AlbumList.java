/*
 * Holds an album response in nested levels: AlbumList carries result, msg and a Data, Data carries
 * one MList, and MList carries count, records, start and a list of SearchAlbumList.AlbumInfo.
 * Album is a separate holder with the same result and msg but a single AlbumInfo as its data.
 * Nothing validates, copies or derives a value, so callers must null-check data, list and item
 * before walking down the chain.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class AlbumList implements Serializable {

	/**
	 * Java serialization compares this id on reading, so changing it makes instances written under
	 * the old value fail with InvalidClassException.
	 */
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

	public AlbumList() {
		super();
	}

	/**
	 * Stores the references as given, so a Data shared with the caller is seen by both.
	 */
	public AlbumList(long result, String msg, Data data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public String toString() {
		// String concatenation prints a null msg or data as the text null instead of throwing.
		return "AlbumList [result = " + result + ", msg = " + msg + ", data = "
				+ data + "]";
	}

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

	public static class MList implements Serializable {

		private static final long serialVersionUID = 593433573L;

		private long count;
		/**
		 * The list reference is kept as set, so later changes to the caller's list show through
		 * here.
		 */
		private List<SearchAlbumList.AlbumInfo> item;
		private long records;
		private long start;

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public List<SearchAlbumList.AlbumInfo> getItem() {
			return item;
		}

		public void setItem(List<SearchAlbumList.AlbumInfo> item) {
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
		 * Nothing checks that count matches item.size() or how start and records relate; all three
		 * are stored as passed.
		 */
		public MList(long count, List<SearchAlbumList.AlbumInfo> item, long records, long start) {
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
	 * Used where a single album comes back rather than a list: data is one AlbumInfo with no MList
	 * in between.
	 */
	public static class Album implements Serializable {
		private static final long serialVersionUID = 593433573L;
		private long result;
		private String msg;
		private SearchAlbumList.AlbumInfo data;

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

		public SearchAlbumList.AlbumInfo getData() {
			return data;
		}

		public void setData(SearchAlbumList.AlbumInfo data) {
			this.data = data;
		}

		public Album() {
			super();
		}

		public Album(long result, String msg, SearchAlbumList.AlbumInfo data) {
			this.result = result;
			this.msg = msg;
			this.data = data;
		}

		@Override
		public String toString() {
			return "AlbumList [result = " + result + ", msg = " + msg
					+ ", data = " + data + "]";
		}

	}
}

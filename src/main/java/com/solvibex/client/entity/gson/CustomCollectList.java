package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * 用于GSon转换
 * 
 */

public class CustomCollectList implements Serializable {

	/**
	 * Java serialization checks this identifier on read. It is independent of CollectList's, even
	 * though the nested classes have the same shape.
	 */
	private static final long serialVersionUID = 579240144;

	/**
	 * 返回结果
	 */
	private long result;

	/**
	 * 响应信息
	 */
	private String msg;

	/**
	 * 数据
	 */
	private Data data;

	/**
	 * Getter function for property result
	 * 
	 * @return 返回结果
	 */
	public long getResult() {
		return result;
	}

	/**
	 * Setter function for property result
	 * 
	 * @param result
	 *            返回结果
	 */
	public void setResult(long result) {
		this.result = result;
	}

	/**
	 * Getter function for property msg
	 * 
	 * @return 响应信息
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * Setter function for property msg
	 * 
	 * @param msg
	 *            响应信息
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Getter function for property data
	 * 
	 * @return 数据
	 */
	public Data getData() {
		return data;
	}

	/**
	 * Setter function for property data
	 * 
	 * @param data
	 *            数据
	 */
	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * no-arg constructor
	 */
	public CustomCollectList() {

	}
	
	/**
	 * all-arg constructor
	 * 
	 * @param result
	 * @param msg
	 * @param data
	 */
	public CustomCollectList(long result, String msg, Data data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}
	
	/**
	 * toString function
	 * 
	 * @return a string representation of this object.
	 */
	public String toString() {
		return "CustomCollect [result = " + result + ", msg = " + msg
				+ ", data = " + data + "]";
	}

	/**
	 * 数据
	 */
	public class Data implements Serializable {

		/**
		 * Data is a non-static inner class, so instances need an enclosing CustomCollectList
		 * (outer.new Data(...)), and serialization writes that outer object too.
		 */
		private static final long serialVersionUID = 579240144;

		/**
		 * 歌单列表
		 */
		private mList list;

		/**
		 * Getter function for property list
		 * 
		 * @return 歌单列表
		 */
		public mList getList() {
			return list;
		}

		/**
		 * Setter function for property list
		 * 
		 * @param list
		 *            歌单列表
		 */
		public void setList(mList list) {
			this.list = list;
		}

		/**
		 * no-arg constructor
		 */
		public Data() {

		}

		/**
		 * all-arg constructor
		 * 
		 * @param list
		 */
		public Data(mList list) {
			this.list = list;
		}

		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			return "Data [list = " + list + "]";
		}
	}

	/**
	 * 歌单列表
	 */
	public class mList implements Serializable {

		/**
		 * This has the same shape as CollectList.mList but holds CustomCollects. The two are
		 * separate types and cannot be assigned to each other.
		 */
		private static final long serialVersionUID = 579240144;

		/**
		 * 收藏数量
		 */
		private long count;

		/**
		 * 列表
		 */
		private List<CustomCollects> item;

		/**
		 * 页码
		 */
		private long records;

		/**
		 * 记录数
		 */
		private long start;

		/**
		 * Getter function for property count
		 * 
		 * @return 收藏数量
		 */
		public long getCount() {
			return count;
		}

		/**
		 * Setter function for property count
		 * 
		 * @param count
		 *            收藏数量
		 */
		public void setCount(long count) {
			this.count = count;
		}

		/**
		 * Getter function for property item
		 * 
		 * @return 列表
		 */
		public List<CustomCollects> getItem() {
			// This is null when the key is missing and empty when the array is empty.
			return item;
		}

		/**
		 * Setter function for property item
		 * 
		 * @param item
		 *            列表
		 */
		public void setItem(List<CustomCollects> item) {
			this.item = item;
		}

		/**
		 * Getter function for property records
		 * 
		 * @return 页码
		 */
		public long getRecords() {
			return records;
		}

		/**
		 * Setter function for property records
		 * 
		 * @param records
		 *            页码
		 */
		public void setRecords(long records) {
			this.records = records;
		}

		/**
		 * Getter function for property start
		 * 
		 * @return 记录数
		 */
		public long getStart() {
			return start;
		}

		/**
		 * Setter function for property start
		 * 
		 * @param start
		 *            记录数
		 */
		public void setStart(long start) {
			this.start = start;
		}

		/**
		 * no-arg constructor
		 */
		public mList() {

		}
		
		/**
		 * all-arg constructor
		 * 
		 * @param count
		 * @param item
		 * @param records
		 * @param start
		 */
		public mList(long count, List<CustomCollects> item, long records, long start) {
			this.count = count;
			this.item = item;
			this.records = records;
			this.start = start;
		}
		
		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			return "List [count = " + count + ", item = " + item
					+ ", records = " + records + ", start = " + start + "]";
		}

	}

	/**
	 * 列表
	 */
	public class CustomCollects implements Serializable {

		/**
		 * This class uses its own identifier, unlike the other nested classes in this file. Each
		 * class is checked on its own, so changing it affects only stored CustomCollects.
		 */
		private static final long serialVersionUID = 51148842;

		/**
		 * 描述信息
		 */
		private String comment;

		/**
		 * 图片路径
		 */
		private String picurl;

		/**
		 * 全局id
		 */
		private long id;

		/**
		 * 名称
		 */
		private String name;

		/**
		 * 标识列表是否被播放过
		 */
		private long isinplay;

		/**
		 * 音乐个数
		 */
		private long trackcount;
		
		/**
		 * Getter function for property comment
		 * 
		 * @return 描述信息
		 */
		public String getComment() {
			return comment;
		}
		
		/**
		 * Setter function for property comment
		 * 
		 * @param comment
		 *            描述信息
		 */
		public void setComment(String comment) {
			this.comment = comment;
		}
		
		/**
		 * Getter function for property picUrl
		 * 
		 * @return 图片路径
		 */
		public String getPicUrl() {
			// The accessors are named picUrl, but the field is picurl. Gson reads fields, so the
			// JSON key stays "picurl", and renaming only the accessors changes nothing in parsing.
			return picurl;
		}

		/**
		 * Setter function for property picUrl
		 * 
		 * @param picUrl
		 *            图片路径
		 */
		public void setPicUrl(String picUrl) {
			this.picurl = picUrl;
		}
		
		/**
		 * Getter function for property id
		 * 
		 * @return 全局id
		 */
		public long getId() {
			return id;
		}

		/**
		 * Setter function for property id
		 * 
		 * @param id
		 *            全局id
		 */
		public void setId(long id) {
			this.id = id;
		}

		/**
		 * Getter function for property name
		 * 
		 * @return 名称
		 */
		public String getName() {
			return name;
		}

		/**
		 * Setter function for property name
		 * 
		 * @param name
		 *            名称
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Getter function for property isinplay
		 * 
		 * @return 是否被播放过
		 */
		public long getIsinplay() {
			// isinplay is a long flag, so a missing key reads as 0.
			return isinplay;
		}
		
		/**
		 * Setter function for property isinplay
		 * 
		 * @param isinplay
		 *            是否被播放过
		 */
		public void setIsinplay(long isinplay) {
			this.isinplay = isinplay;
		}
		
		/**
		 * Getter function for property trackcount
		 * 
		 * @return 音乐个数
		 */
		public long getTrackcount() {
			return trackcount;
		}
		
		/**
		 * Setter function for property trackcount
		 * 
		 * @param trackcount
		 *            音乐个数
		 */
		public void setTrackcount(long trackcount) {
			this.trackcount = trackcount;
		}

		/**
		 * no-arg constructor
		 */
		public CustomCollects() {

		}

		/**
		 * all-arg constructor
		 * 
		 * @param id
		 * @param name
		 * @param isinplay
		 * @param trackcount
		 */
		public CustomCollects(long id, String name, long isinplay, long trackcount) {
			// comment and picurl are not parameters, so objects built here have both null until
			// the setters run.
			this.id = id;
			this.name = name;
			this.isinplay = isinplay;
			this.trackcount = trackcount;
		}
		
		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			// comment and picurl are not printed.
			return "Item [id = " + id + ", name = " + name + ", isinplay = "
					+ isinplay + ", trackcount = " + trackcount + "]";
		}
	}

}

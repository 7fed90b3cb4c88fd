package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * 用于GSon转换
 * 
 */

public class CollectList implements Serializable {

	/**
	 * Java serialization checks this identifier when reading, so changing it makes CollectList
	 * objects written earlier unreadable. Gson binds JSON keys to field names by default, so
	 * renaming a field here stops that key from being read.
	 */
	private static final long serialVersionUID = 2008763094;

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
		// result is a primitive long, so a response without the key reads as 0, the same as an
		// explicit 0.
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
	public CollectList() {

	}
	
	/**
	 * all-arg constructor
	 * 
	 * @param result
	 * @param msg
	 * @param data
	 */
	public CollectList(long result, String msg, Data data) {
		// The references are stored as given, not copied, so later changes to data are visible
		// through this object.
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
		return "CollectList [result = " + result + ", msg = " + msg
				+ ", data = " + data + "]";
	}

	/**
	 * 数据
	 */
	public class Data implements Serializable {

		/**
		 * Data is a non-static inner class. Each instance holds a reference to its enclosing
		 * CollectList, so code must create it as outer.new Data(...), and serializing it also
		 * writes that CollectList.
		 */
		private static final long serialVersionUID = 2008763094;

		/**
		 * 我的收藏
		 */
		private mList list;

		/**
		 * Getter function for property list
		 * 
		 * @return 我的收藏
		 */
		public mList getList() {
			// When the response has no list key, Gson leaves this null, so check before reading
			// count or item.
			return list;
		}
		
		/**
		 * Setter function for property list
		 * 
		 * @param list
		 *            我的收藏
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
	 * 我的收藏
	 */
	public class mList implements Serializable {

		/**
		 * mList is also a non-static inner class tied to a CollectList. Its toString labels it
		 * "List", not mList.
		 */
		private static final long serialVersionUID = 2008763094;

		/**
		 * 收藏数量
		 */
		private long count;

		/**
		 * 列表
		 */
		private List<Collects> item;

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
		public List<Collects> getItem() {
			// This is null when the key is missing and an empty list when the array is empty, so
			// check both cases before indexing.
			return item;
		}
		
		/**
		 * Setter function for property item
		 * 
		 * @param item
		 *            列表
		 */
		public void setItem(List<Collects> item) {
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
		public mList(long count, List<Collects> item, long records, long start) {
			this.count = count;
			// The list is kept by reference, so edits the caller makes afterwards show up here.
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
	public class Collects implements Serializable {
		
		/**
		 * Collects is a non-static inner class, like Data and mList, so every instance carries its
		 * enclosing CollectList.
		 */
		private static final long serialVersionUID = 2008763094;
		
		/**
		 * Gson leaves this at 0 when the key is absent. The all-arg constructor and toString both
		 * skip it, so only setDeletePic changes it.
		 */
		private int deletePic; // 无用字段，平台API无此字段
		/**
		 * 描述信息
		 */
		private String intro;

		/**
		 * 全局id
		 */
		private long id;

		/**
		 * 高品质
		 */
		private long hasdrafile;

		/**
		 * 码率
		 */
		private long bitrate;

		/**
		 * 标识是否有新内容
		 */
		private long hasnew;

		/**
		 * 图片路径
		 */
		private String picurl;

		/**
		 * 是否是HQ，0:非HQ，1：hq
		 */
		private long hashq;

		/**
		 * 名称
		 */
		private String name;

		/**
		 * 属性是自定义收藏，还是平台收藏
		 */
		private String cothername;

		/**
		 * 分享者昵称
		 */
		private String sharer;

		/**
		 * Getter function for property deletePic 无用字段，平台API无此字段
		 * 
		 * @return deletePic
		 */
		
		public int getDeletePic() {
			return deletePic;
		}
		
		/**
		 * Setter function for property deletePic 无用字段，平台API无此字段
		 * 
		 * @param deletePic
		 *            deletePic无用字段，平台API无此字段
		 */
		public void setDeletePic(int deletePic) {
			this.deletePic = deletePic;
		}

		/**
		 * Getter function for property intro
		 * 
		 * @return 描述
		 */
		public String getIntro() {
			return intro;
		}

		/**
		 * Setter function for property intro
		 * 
		 * @param intro
		 *            描述
		 */
		public void setIntro(String intro) {
			this.intro = intro;
		}

		/**
		 * Getter function for property id
		 * 
		 * @return 收藏的id
		 */
		public long getId() {
			return id;
		}

		/**
		 * Setter function for property id
		 * 
		 * @param id
		 *            收藏的id
		 */
		public void setId(long id) {
			this.id = id;
		}

		/**
		 * Getter function for property hasdrafile
		 * 
		 * @return 标识是归档、还是自建列表；0是动态、1是归档
		 */
		public long getHasdrafile() {
			return hasdrafile;
		}

		/**
		 * Setter function for property hasdrafile
		 * 
		 * @param hasdrafile
		 *            标识是归档、还是自建列表；0是动态、1是归档
		 */
		public void setHasdrafile(long hasdrafile) {
			this.hasdrafile = hasdrafile;
		}

		/**
		 * Getter function for property bitrate
		 * 
		 * @return 0为流畅，1是码率；码率，例如2：48kbps;4:122kbps
		 */
		public long getBitrate() {
			return bitrate;
		}
		
		/**
		 * Setter function for property bitrate
		 * 
		 * @param bitrate
		 *            0为流畅，1是码率；码率，例如2：48kbps;4:122kbps
		 */
		public void setBitrate(long bitrate) {
			this.bitrate = bitrate;
		}

		/**
		 * Getter function for property hasnew
		 * 
		 * @return 标识是否有更新内容,0-无更新,1-有更新
		 */
		public long getHasnew() {
			return hasnew;
		}

		/**
		 * Setter function for property hasnew
		 * 
		 * @param hasnew
		 *            标识是否有更新内容,0-无更新,1-有更新
		 */
		public void setHasnew(long hasnew) {
			this.hasnew = hasnew;
		}

		/**
		 * Getter function for property picurl
		 * 
		 * @return 图片路径
		 */
		public String getPicurl() {
			return picurl;
		}

		/**
		 * Setter function for property picurl
		 * 
		 * @param picurl
		 *            图片路径
		 */
		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		/**
		 * Getter function for property hashq
		 * 
		 * @return 是否是HQ，0:非HQ，1：hq
		 */
		public long getHashq() {
			return hashq;
		}

		/**
		 * Setter function for property hashq
		 * 
		 * @param hashq
		 *            是否是HQ，0:非HQ，1：hq
		 */
		public void setHashq(long hashq) {
			this.hashq = hashq;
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
		 * Getter function for property cothername
		 * 
		 * @return 属性是自定义收藏，还是平台收藏
		 */
		public String getCothername() {
			return cothername;
		}

		/**
		 * Setter function for property cothername
		 * 
		 * @param cothername
		 *            属性是自定义收藏，还是平台收藏
		 */
		public void setCothername(String cothername) {
			this.cothername = cothername;
		}

		/**
		 * Getter function for property sharer
		 * 
		 * @return 分享者昵称
		 */
		public String getSharer() {
			return sharer;
		}

		/**
		 * Setter function for property sharer
		 * 
		 * @param sharer
		 *            分享者昵称
		 */
		public void setSharer(String sharer) {
			this.sharer = sharer;
		}

		/**
		 * no-arg constructor
		 */
		public Collects() {

		}

		/**
		 * all-arg constructor
		 * 
		 * @param intro
		 * @param id
		 * @param hasdrafile
		 * @param bitrate
		 * @param hasnew
		 * @param picurl
		 * @param hashq
		 * @param name
		 * @param cothername
		 * @param sharer
		 */
		public Collects(String intro, long id, long hasdrafile, long bitrate, long hasnew,
				String picurl, long hashq, String name, String cothername,
				String sharer) {
			super();
			// deletePic is not a parameter, so objects built here keep it at 0.
			this.intro = intro;
			this.id = id;
			this.hasdrafile = hasdrafile;
			this.bitrate = bitrate;
			this.hasnew = hasnew;
			this.picurl = picurl;
			this.hashq = hashq;
			this.name = name;
			this.cothername = cothername;
			this.sharer = sharer;
		}

		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			// deletePic is not printed, so two items that differ only in it log identically.
			return "Item [intro = " + intro + ", id = " + id
					+ ", hasdrafile = " + hasdrafile + ", bitrate = " + bitrate
					+ ", hasnew = " + hasnew + ", picurl = " + picurl
					+ ", hashq = " + hashq + ", name = " + name
					+ ", cothername = " + cothername + ", sharer = " + sharer
					+ "]";
		}

	}

}

package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other response classes in this package, every nested class here is static. They can
 * be created without a HotopContentList, and serializing them does not carry one along.
 */
public class HotopContentList implements Serializable {
	/**
	 * Java serialization checks this identifier on read. The nested classes reuse the number,
	 * which has no effect because each class is checked separately.
	 */
	private static final long serialVersionUID = 897200011;

	/**
	 * 0-成功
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
	 * @return 0-成功
	 */
	public long getResult() {
		// Only 0 is documented, as success. A response missing the key also reads as 0, because
		// the field is primitive.
		return result;
	}

	/**
	 * Setter function for property result
	 * 
	 * @param result
	 *            0-成功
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
	public HotopContentList() {

	}

	/**
	 * all-arg constructor
	 * 
	 * @param result
	 * @param msg
	 * @param data
	 */
	public HotopContentList(long result, String msg, Data data) {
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
		return "HotopContentList [result = " + result + ", msg = " + msg
				+ ", data = " + data + "]";
	}

	/**
	 * 数据
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 897200011;

		/**
		 * 热点列表
		 */
		private MList list;

		/**
		 * Getter function for property list
		 * 
		 * @return 热点列表
		 */
		public MList getList() {
			return list;
		}

		/**
		 * Setter function for property list
		 * 
		 * @param list
		 *            热点列表
		 */
		public void setList(MList list) {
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
		public Data(MList list) {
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
	 * 热点列表
	 */
	public static class MList implements Serializable {

		private static final long serialVersionUID = 897200011;

		/**
		 * 热点数量
		 */
		private long count;

		/**
		 * 列表
		 */
		private List<HotopContent> item;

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
		 * @return 热点数量
		 */
		public long getCount() {
			return count;
		}

		/**
		 * Setter function for property count
		 * 
		 * @param count
		 *            热点数量
		 */
		public void setCount(long count) {
			this.count = count;
		}

		/**
		 * Getter function for property item
		 * 
		 * @return 列表
		 */
		public List<HotopContent> getItem() {
			// This is null when the response lacks the key and an empty list when the array is
			// empty.
			return item;
		}

		/**
		 * Setter function for property item
		 * 
		 * @param item
		 *            列表
		 */
		public void setItem(List<HotopContent> item) {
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
		public MList() {

		}

		/**
		 * all-arg constructor
		 * 
		 * @param count
		 * @param item
		 * @param records
		 * @param start
		 */
		public MList(long count, List<HotopContent> item, long records, long start) {
			this.count = count;
			// The list is stored by reference, not copied.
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
	public static class HotopContent implements Serializable {
		/**
		 * These match the ctype codes 1 to 5 documented below. They are int while ctype is long,
		 * so a comparison such as ctype == Hotop_Type_Album widens the int and works. A ctype
		 * outside 1 to 5 matches none of them.
		 */
		public static final int Hotop_Type_Channel = 1; // 电台热点 
		public static final int Hotop_Type_Singer = 2; // 歌手热点
		public static final int Hotop_Type_Album = 3; // 专辑热点
		public static final int Hotop_Type_Song = 4; // 歌曲热点
		public static final int Hotop_Type_Advertising = 5; // 广告热点

		private static final long serialVersionUID = 897200011;

		/**
		 * 歌曲id
		 */
		private long trkid;

		/**
		 * 歌曲名
		 */
		private String trkname;

		/**
		 * 跳转路径
		 */
		private Object hrefurl;

		/**
		 * 歌手id
		 */
		private long artid;

		/**
		 * 歌手名
		 */
		private String artname;

		/**
		 * 图片路径
		 */
		private String picurl;

		/**
		 * 电台id
		 */
		private long cid;

		/**
		 * 电台名字
		 */
		private String name;

		/**
		 * 热点分类： 1-电台热点 2-歌手热点 3-专辑热点 4-歌曲热点 5-广告热点
		 */
		private long ctype;

		/**
		 * 专辑id
		 */
		private long albid;

		/**
		 * 专辑名称
		 */
		private String albname;

		/**
		 * Getter function for property trkid
		 * 
		 * @return 歌曲id
		 */
		public long getTrkid() {
			return trkid;
		}

		/**
		 * Setter function for property trkid
		 * 
		 * @param trkid
		 *            歌曲id
		 */
		public void setTrkid(long trkid) {
			this.trkid = trkid;
		}

		/**
		 * Getter function for property trkname
		 * 
		 * @return 歌曲名
		 */
		public String getTrkname() {
			return trkname;
		}

		/**
		 * Setter function for property trkname
		 * 
		 * @param trkname
		 *            歌曲名
		 */
		public void setTrkname(String trkname) {
			this.trkname = trkname;
		}

		/**
		 * Getter function for property hrefurl
		 * 
		 * @return 跳转路径
		 */
		public Object getHrefurl() {
			// hrefurl is typed Object, so Gson fills it with whatever shape the JSON holds: a
			// String for a string, a Double for a number, a map for an object, a list for an
			// array. Check the runtime type before casting. Java serialization of this object
			// fails if the held value is not Serializable.
			return hrefurl;
		}

		/**
		 * Setter function for property hrefurl
		 * 
		 * @param hrefurl
		 *            跳转路径
		 */
		public void setHrefurl(Object hrefurl) {
			this.hrefurl = hrefurl;
		}

		/**
		 * Getter function for property artid
		 * 
		 * @return 歌手id
		 */
		public long getArtid() {
			return artid;
		}

		/**
		 * Setter function for property artid
		 * 
		 * @param artid
		 *            歌手id
		 */
		public void setArtid(long artid) {
			this.artid = artid;
		}

		/**
		 * Getter function for property artname
		 * 
		 * @return 歌手名
		 */
		public String getArtname() {
			return artname;
		}

		/**
		 * Setter function for property artname
		 * 
		 * @param artname
		 *            歌手名
		 */
		public void setArtname(String artname) {
			this.artname = artname;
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
		 * Getter function for property cid
		 * 
		 * @return 电台id
		 */
		public long getCid() {
			return cid;
		}

		/**
		 * Setter function for property cid
		 * 
		 * @param cid
		 *            电台id
		 */
		public void setCid(long cid) {
			this.cid = cid;
		}

		/**
		 * Getter function for property name
		 * 
		 * @return 电台名字
		 */
		public String getName() {
			return name;
		}

		/**
		 * Setter function for property name
		 * 
		 * @param name
		 *            电台名字
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Getter function for property ctype
		 * 
		 * @return 热点分类： 1-电台热点 2-歌手热点 3-专辑热点 4-歌曲热点 5-广告热点 标识是热点类型
		 */
		public long getCtype() {
			return ctype;
		}

		/**
		 * Setter function for property ctype
		 * 
		 * @param ctype
		 *            热点分类： 1-电台热点 2-歌手热点 3-专辑热点 4-歌曲热点 5-广告热点 标识是热点类型
		 */
		public void setCtype(long ctype) {
			this.ctype = ctype;
		}

		/**
		 * Getter function for property albid
		 * 
		 * @return 专辑id
		 */
		public long getAlbid() {
			return albid;
		}

		/**
		 * Setter function for property albid
		 * 
		 * @param albid
		 *            专辑id
		 */
		public void setAlbid(long albid) {
			this.albid = albid;
		}

		/**
		 * Getter function for property albname
		 * 
		 * @return 专辑名称
		 */
		public String getAlbname() {
			return albname;
		}

		/**
		 * Setter function for property albname
		 * 
		 * @param albname
		 *            专辑名称
		 */
		public void setAlbname(String albname) {
			this.albname = albname;
		}

		/**
		 * no-arg constructor
		 */
		public HotopContent() {

		}

		/**
		 * Arguments follow field order, and several neighbours share a type
		 * (trkid/artid/cid/ctype/albid are long, most others String). Swapped arguments therefore
		 * compile without error.
		 */
		public HotopContent(long trkid, String trkname, Object hrefurl,
				long artid, String artname, String picurl, long cid,
				String name, long ctype, long albid, String albname) {
			super();
			this.trkid = trkid;
			this.trkname = trkname;
			this.hrefurl = hrefurl;
			this.artid = artid;
			this.artname = artname;
			this.picurl = picurl;
			this.cid = cid;
			this.name = name;
			this.ctype = ctype;
			this.albid = albid;
			this.albname = albname;
		}

		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			// hrefurl is printed through its own toString, so a map or list value prints all of
			// its contents.
			return "Item [trkid = " + trkid + ", trkname = " + trkname
					+ ", hrefurl = " + hrefurl + ", artid = " + artid
					+ ", artname = " + artname + ", picurl = " + picurl
					+ ", cid = " + cid + ", name = " + name + ", ctype = "
					+ ctype + ", albid = " + albid + ", albname = " + albname
					+ "]";
		}
	}
}

package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * 用于GSon转换
 * 
 */
public class LikeSongs implements Serializable {

	/**
	 * Java serialization checks this identifier on read. Changing it makes LikeSongs objects
	 * written earlier unreadable.
	 */
	private static final long serialVersionUID = 1378064712;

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
		// result is primitive, so an absent key reads as 0, the same as an explicit 0.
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
	public LikeSongs() {

	}

	/**
	 * all-arg constructor
	 * 
	 * @param result
	 * @param msg
	 * @param data
	 */
	public LikeSongs(long result, String msg, Data data) {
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
		return "Test [result = " + result + ", msg = " + msg + ", data = "
				+ data + "]";
	}

	/**
	 * 数据
	 */
	public class Data implements Serializable {

		/**
		 * Data is a non-static inner class. It needs an enclosing LikeSongs (outer.new Data(...)),
		 * and serializing it writes that outer object too.
		 */
		private static final long serialVersionUID = 1378064712;

		/**
		 * 我喜欢的歌曲
		 */
		private MList list;

		/**
		 * Getter function for property list
		 * 
		 * @return 我喜欢的歌曲
		 */
		public MList getList() {
			return list;
		}

		/**
		 * Setter function for property list
		 * 
		 * @param list
		 *            我喜欢的歌曲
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
	 * 我喜欢的歌曲
	 */
	public class MList implements Serializable {

		/**
		 * This MList is a non-static inner class of LikeSongs. It is a separate type from
		 * HotopContentList.MList despite the shared name.
		 */
		private static final long serialVersionUID = 1378064712;

		/**
		 * 数量
		 */
		private long count;

		/**
		 * 列表
		 */
		private List<MySongs> item;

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
		 * @return 数量
		 */
		public long getCount() {
			return count;
		}

		/**
		 * Setter function for property count
		 * 
		 * @param count
		 *            数量
		 */
		public void setCount(long count) {
			this.count = count;
		}

		/**
		 * Getter function for property item
		 * 
		 * @return 列表
		 */
		public List<MySongs> getItem() {
			// This is null when the key is missing and empty when the array is empty.
			return item;
		}

		/**
		 * Setter function for property item
		 * 
		 * @param item
		 *            列表
		 */
		public void setItem(List<MySongs> item) {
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
		public MList(long count, List<MySongs> item, long records, long start) {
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
	public class MySongs implements Serializable {

		/**
		 * MySongs is a non-static inner class, so each song carries a reference to its LikeSongs.
		 */
		private static final long serialVersionUID = 1378064712;

		/**
		 * 0-中文,1-英文
		 */
		private long ctype;
		
		/**
		 * 0-无HDRA歌词,1-有HDRA歌词
		 */
		private long hasdra;

		/**
		 * 全局id
		 */
		private long trkid;

		/**
		 * 歌曲名
		 */
		private String trkname;

		/**
		 * 歌词路径
		 */
		private String lyric;

		/**
		 * 是否是HQ，0:非HQ，1：hq
		 */
		private long hashq;

		/**
		 * 码率
		 */
		private long bitrate;

		/**
		 * 歌手名字
		 */
		private String artname;

		/**
		 * 图片路径
		 */
		private String picurl;

		/**
		 * 全局id
		 */
		private long artid;

		/**
		 * 图片路径
		 */
		private String imgpath;

		/**
		 * 专辑id
		 */
		private long albid;

		/**
		 * Getter function for property ctype
		 * 
		 * @return 0-中文,1-英文
		 */
		public long getCtype() {
			// Here ctype is the 0/1 code described above. It shares its name, but not its meaning,
			// with HotopContent.ctype, which holds the hotspot category 1 to 5.
			return ctype;
		}
		
		/**
		 * Setter function for property ctype
		 * 
		 * @param ctype
		 *            0-中文,1-英文
		 */
		public void setCtype(long ctype) {
			this.ctype = ctype;
		}
		
		/**
		 * Getter function for property hasdra
		 * 
		 * @return 0-无HDRA歌词,1-有HDRA歌词
		 */
		public long getHasdra() {
			return hasdra;
		}
		
		/**
		 * Setter function for property hasdra
		 * 
		 * @param hasdra
		 *            0-无HDRA歌词,1-有HDRA歌词
		 */
		public void setHasdra(long hasdra) {
			this.hasdra = hasdra;
		}
		
		/**
		 * Getter function for property trkid
		 * 
		 * @return 全局id
		 */
		public long getTrkid() {
			return trkid;
		}

		/**
		 * Setter function for property trkid
		 * 
		 * @param trkid
		 *            全局id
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
		 * Getter function for property lyric
		 * 
		 * @return 歌词路径
		 */
		public String getLyric() {
			return lyric;
		}

		/**
		 * Setter function for property lyric
		 * 
		 * @param lyric
		 *            歌词路径
		 */
		public void setLyric(String lyric) {
			this.lyric = lyric;
		}

		/**
		 * Getter function for property hashq
		 * 
		 * @return 是否是HQ，0:非HQ，1：hq;歌曲的渠道，3是10Mb文件，7是16Mb的文件
		 */
		public long getHashq() {
			// The field is a long rather than a boolean, so the codes 3 and 7 fit. A test for HQ
			// written as hashq == 1 does not match them.
			return hashq;
		}

		/**
		 * Setter function for property hashq
		 * 
		 * @param hashq
		 *            是否是HQ，0:非HQ，1：hq;歌曲的渠道，3是10Mb文件，7是16Mb的文件
		 */
		public void setHashq(long hashq) {
			this.hashq = hashq;
		}

		/**
		 * Getter function for property bitrate
		 * 
		 * @return 码率
		 */
		public long getBitrate() {
			return bitrate;
		}

		/**
		 * Setter function for property bitrate
		 * 
		 * @param bitrate
		 *            码率
		 */
		public void setBitrate(long bitrate) {
			this.bitrate = bitrate;
		}

		/**
		 * Getter function for property artname
		 * 
		 * @return 歌手名字
		 */
		public String getArtname() {
			return artname;
		}

		/**
		 * Setter function for property artname
		 * 
		 * @param artname
		 *            歌手名字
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
		 * Getter function for property artid
		 * 
		 * @return 全局id
		 */
		public long getArtid() {
			return artid;
		}
		
		/**
		 * Setter function for property artid
		 * 
		 * @param artid
		 *            全局id
		 */
		public void setArtid(long artid) {
			this.artid = artid;
		}
		
		/**
		 * Getter function for property imgpath
		 * 
		 * @return 图片路径
		 */
		public String getImgpath() {
			// picurl and imgpath are separate keys. Gson fills each only from its own key, so one
			// may be null while the other is set.
			return imgpath;
		}
		
		/**
		 * Setter function for property imgpath
		 * 
		 * @param imgpath
		 *            图片路径
		 */
		public void setImgpath(String imgpath) {
			this.imgpath = imgpath;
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
		 * no-arg constructor
		 */
		public MySongs() {

		}
		
		/**
		 * all-arg constructor
		 * 
		 * @param hasdra
		 * @param trkid
		 * @param trkname
		 * @param lyric
		 * @param hashq
		 * @param bitrate
		 * @param artname
		 * @param picurl
		 * @param artid
		 * @param imgpath
		 * @param albid
		 */
		public MySongs(long hasdra, long trkid, String trkname, String lyric,
				long hashq, long bitrate, String artname, String picurl,
				long artid, String imgpath, long albid) {
			// ctype is not a parameter, so objects built here have ctype 0. Argument order must
			// follow this list, because trkid, hashq, bitrate, artid and albid are all long and a
			// swap still compiles.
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

		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			// ctype is not printed.
			return "Item [hasdra = " + hasdra + ", trkid = " + trkid
					+ ", trkname = " + trkname + ", lyric = " + lyric
					+ ", hashq = " + hashq + ", bitrate = " + bitrate
					+ ", artname = " + artname + ", picurl = " + picurl
					+ ", artid = " + artid + ", imgpath = " + imgpath
					+ ", albid = " + albid + "]";
		}
	}
}

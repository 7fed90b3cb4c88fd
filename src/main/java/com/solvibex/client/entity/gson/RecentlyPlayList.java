package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * 用于GSon转换
 * 
 */
public class RecentlyPlayList implements Serializable {

	/**
	 * Java serialization checks this identifier on read. The nested RecentlyPlay reuses the
	 * number, which is harmless because each class is checked on its own.
	 */
	private static final long serialVersionUID = 1201443422;

	/**
	 * Gson binds the lower-case key "name" here. RecentlyPlay has a field Name, which Gson binds
	 * to the different key "Name".
	 */
	private String name;
	
	/**
	 * The list is stored and returned by reference, and it is null when absent.
	 */
	private List<RecentlyPlay> list;
	
	/**
	 * Getter function for property list
	 */
	public List<RecentlyPlay> getList() {
		return list;
	}
	
	/**
	 * Setter function for property list
	 * 
	 * @param list
	 */
	public void setList(List<RecentlyPlay> list) {
		this.list = list;
	}
	
	/**
	 * Getter function for property name
	 */
	public String getName() {
		return name;
	}
						
	/**
	 * Setter function for property name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * no-arg constructor
	 */
	public RecentlyPlayList() {

	}
	

	/**
	 * all-arg constructor
	 * @param list
	 * @param name
	 */
	public RecentlyPlayList(List<RecentlyPlay> list, String name) {
		this.list = list;
		this.name = name;
	}
	/**
	 * toString function
	 * 
	 * @return a string representation of this object.
	 */
	public String toString() {
		return "RecentlyPlay [list = " + list + ", name = " + name + "]";
	}

	/**
	 * This class is static, so entries can be created and serialized without a RecentlyPlayList.
	 */
	public static class RecentlyPlay implements Serializable {

		private static final long serialVersionUID = 1201443422;

		/**
		 * 专辑名
		 */
		private String album;

		/**
		 * 歌手id
		 */
		private int artid;
		/**
		 * 专辑id
		 */
		private int albid;
		/**
		 * 歌曲时长
		 */
		private String duration;
		/**
		 * 歌曲播放地址
		 */
		private String Playurl;
		/**
		 * 歌词地址
		 */
		private String lyrics_url;
		/**
		 * 专辑图片
		 */
		private String pic_url;
		/**
		 * 备注信息
		 */
		private String remark;
		/**
		 * 来源
		 */
		private int source;

		/**
		 * 歌手名	
		 */
		private String artName;
		/**
		 * 是否缓存
		 */
		private boolean isCache;
		
		/**
		 * 是否是HQ
		 */
		private boolean HQ;

		/**
		 * Gson matches field names case-sensitively by default, so this reads the key "Id". The
		 * same applies to Playurl, Name and TrackType.
		 */
		private String Id;

		private long belongTo;

		private String Name;

		private String TrackType;
	
		public String getAlbum() {
			return album;
		}

		public void setAlbum(String album) {
			this.album = album;
		}

		/**
		 * artid and albid are int here, unlike the long ids in the other entities, so ids beyond
		 * the int range cannot be held.
		 */
		public int getArtid() {
			return artid;
		}

		public void setArtid(int artid) {
			this.artid = artid;
		}

		public int getAlbid() {
			return albid;
		}

		public void setAlbid(int albid) {
			this.albid = albid;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getPlayurl() {
			return Playurl;
		}

		public void setPlayurl(String playurl) {
			Playurl = playurl;
		}

		public String getRemark() {
			return remark;
		}
		
		public String getLyrics_url() {
			return lyrics_url;
		}

		public void setLyrics_url(String lyrics_url) {
			this.lyrics_url = lyrics_url;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public int getSource() {
			return source;
		}

		public void setSource(int source) {
			this.source = source;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		/**
		 * Getter function for property artName
		 * 
		 * @return 歌手名
		 */
		public String getArtName() {
			return artName;
		}
		
		/**
		 * Setter function for property artName
		 * 
		 * @param artName
		 *            歌手名
		 */
		public void setArtName(String artName) {
			this.artName = artName;
		}
		
		/**
		 * Getter function for property isCache
		 * 
		 * @return 是否缓存
		 */
		public boolean getIsCache() {
			return isCache;
		}
		
		/**
		 * Setter function for property isCache
		 * 
		 * @param isCache
		 *            是否缓存
		 */
		public void setIsCache(boolean isCache) {
			this.isCache = isCache;
		}
		
		/**
		 * Getter function for property HQ
		 */
		public boolean getHQ() {
			return HQ;
		}
		
		/**
		 * Setter function for property HQ
		 * 
		 * @param hQ
		 */
		public void setHQ(boolean hQ) {
			HQ = hQ;
		}
		
		/**
		 * Getter function for property Id
		 */
		public String getId() {
			return Id;
		}
		
		/**
		 * Setter function for property Id
		 * 
		 * @param id
		 */
		public void setId(String id) {
			Id = id;
		}
		
		/**
		 * Getter function for property belongTo
		 */
		public long getBelongTo() {
			return belongTo;
		}
		
		/**
		 * Setter function for property belongTo
		 * 
		 * @param belongTo
		 */
		public void setBelongTo(long belongTo) {
			this.belongTo = belongTo;
		}
		
		/**
		 * Getter function for property Name
		 */
		public String getName() {
			return Name;
		}
		
		/**
		 * Setter function for property Name
		 * 
		 * @param name
		 */
		public void setName(String name) {
			Name = name;
		}
		
		/**
		 * Getter function for property TrackType
		 */
		public String getTrackType() {
			return TrackType;
		}
		
		/**
		 * Setter function for property TrackType
		 * 
		 * @param trackType
		 */
		public void setTrackType(String trackType) {
			TrackType = trackType;
		}

		/**
		 * no-arg constructor
		 */
		public RecentlyPlay() {

		}

		/**
		 * all-arg constructor
		 * 
		 * @param artName
		 * @param isCache
		 * @param HQ
		 * @param Id
		 * @param belongTo
		 * @param Name
		 * @param TrackType
		 */
		public RecentlyPlay(String artName, boolean isCache, boolean HQ,
				String Id, long belongTo, String Name, String TrackType) {
			// Only the last seven fields are parameters. album, duration, Playurl, lyrics_url,
			// pic_url and remark stay null, and artid, albid and source stay 0.
			this.artName = artName;
			this.isCache = isCache;
			this.HQ = HQ;
			this.Id = Id;
			this.belongTo = belongTo;
			this.Name = Name;
			this.TrackType = TrackType;
		}
		
		/**
		 * toString function
		 * 
		 * @return a string representation of this object.
		 */
		public String toString() {
			// toString omits the same nine fields the constructor skips, and labels the entry
			// "List".
			return "List [artName = " + artName
					+ ", isCache = " + isCache + ", hQ = " + HQ
					+ ", id = " + Id + ", belongTo = "
					+ belongTo + ", name = " + Name + ", trackType = "
					+ TrackType + "]";
		}
	
	}

}

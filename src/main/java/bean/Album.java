/*
 * Holds one album's ids, names, thumbnail, publish date, publisher and language, read and written
 * only through plain getters and setters.
 */
package bean;

/**
 *			专辑部分
 */
public class Album extends BaseBean {
	/**
	 * 专辑ID
	 */
	private int albid;
	/**
	 * 专辑名称
	 */
	private String albname;
	/**
	 * 艺人名称
	 */
	private String artname;
	/**
	 * 专辑缩略图
	 */
	private String picurl;
	/**
	 * 专辑艺人ID
	 */
	private int artid;
	/**
	 * 出版时间
	 */
	private String publishdate;
	/**
	 * 出版公司
	 */
	private String publishcorp;
	/**
	 * 语言
	 */
	private String language;
	
	
	/**
	 * Numeric ids start at 0 and text fields start as null until a setter runs.
	 */
	public int getAlbid() {
		return albid;
	}
	public void setAlbid(int albid) {
		this.albid = albid;
	}
	public String getAlbname() {
		return albname;
	}
	public void setAlbname(String albname) {
		this.albname = albname;
	}
	public String getArtname() {
		return artname;
	}
	public void setArtname(String artname) {
		this.artname = artname;
	}
	/**
	 * The thumbnail location is kept as text; nothing here loads or checks it.
	 */
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public int getArtid() {
		return artid;
	}
	public void setArtid(int artid) {
		this.artid = artid;
	}
	/**
	 * The publish date is stored as plain text and is not parsed or validated.
	 */
	public String getPublishdate() {
		return publishdate;
	}
	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}
	public String getPublishcorp() {
		return publishcorp;
	}
	public void setPublishcorp(String publishcorp) {
		this.publishcorp = publishcorp;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}


	

}

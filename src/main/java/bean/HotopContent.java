package bean;

public class HotopContent extends BaseBean {

	private String albid;
	private String albname;
	private String artname;
	private int cid;
	private int ctype;
	private String hrefurl;
	private String name;
	private String picurl;
	private String trkid;
	private String trkname;

	public String getAlbid() {
		return albid;
	}

	public void setAlbid(String albid) {
		this.albid = albid;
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

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getCtype() {
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	public String getHrefurl() {
		return hrefurl;
	}

	public void setHrefurl(String hrefurl) {
		this.hrefurl = hrefurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getTrkid() {
		return trkid;
	}

	public void setTrkid(String trkid) {
		this.trkid = trkid;
	}

	public String getTrkname() {
		return trkname;
	}

	public void setTrkname(String trkname) {
		this.trkname = trkname;
	}
}

package bean;

public class User extends BaseBean {

	private int sid;
	private String tid;
	private String name;
	private String icon;
	private int hasuserreg;

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getHasuserreg() {
		return hasuserreg;
	}

	public void setHasuserreg(int hasuserreg) {
		this.hasuserreg = hasuserreg;
	}
}

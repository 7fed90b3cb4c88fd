package bean;

public class Device extends BaseBean {

	private int duid;
	private String ducode;

	public int getDuid() {
		return duid;
	}

	public void setDuid(int duid) {
		this.duid = duid;
	}

	public String getDucode() {
		return ducode;
	}

	public void setDucode(String ducode) {
		this.ducode = ducode;
	}
}

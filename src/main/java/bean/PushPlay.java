/*
 * Carries a service string and duid, channelid and trackid integers through plain getters and
 * setters; the integers start at 0 and service starts as null.
 */
package bean;

public class PushPlay extends BaseBean {
	private String service;
	private int duid;
	private int channelid;
	private int trackid;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public int getDuid() {
		return duid;
	}

	public void setDuid(int duid) {
		this.duid = duid;
	}

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public int getTrackid() {
		return trackid;
	}

	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}

}

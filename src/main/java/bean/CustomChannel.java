package bean;

public class CustomChannel extends BaseBean {

	private int id;
	private String name;
	private int isInPlay;
	private int trackCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsInPlay() {
		return isInPlay;
	}

	public void setIsInPlay(int isInPlay) {
		this.isInPlay = isInPlay;
	}

	public int getTrackCount() {
		return trackCount;
	}

	public void setTrackCount(int trackCount) {
		this.trackCount = trackCount;
	}
}

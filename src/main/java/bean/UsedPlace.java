/*
 * Describes one selectable place with an id, name and picture text, plus a checked flag that
 * starts false.
 */
package bean;

public class UsedPlace extends BaseBean {

	private int placeId;
	private String placename;
	private String pictur;
	private boolean isChecked = false;

	public int getPlaceId() {
		return placeId;
	}

	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public String getPlacename() {
		return placename;
	}

	public void setPlacename(String placename) {
		this.placename = placename;
	}

	public String getPictur() {
		return pictur;
	}

	public void setPictur(String pictur) {
		this.pictur = pictur;
	}

	/**
	 * The checked state lives only in this object; changing it affects nothing else.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}

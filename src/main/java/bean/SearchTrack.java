package bean;

import java.util.ArrayList;

public class SearchTrack extends BaseBean {

	private String key;
	private ArrayList<WifiTrack> items;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ArrayList<WifiTrack> getItems() {
		return items;
	}

	public void setItems(ArrayList<WifiTrack> items) {
		this.items = items;
	}
}

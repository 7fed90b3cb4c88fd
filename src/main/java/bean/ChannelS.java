package bean;

import java.util.ArrayList;

public class ChannelS extends BaseBean {

	private ArrayList<Channel> items;

	public ArrayList<Channel> getItems() {
		return items;
	}

	public void setItems(ArrayList<Channel> items) {
		this.items = items;
	}
}

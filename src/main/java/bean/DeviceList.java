package bean;

import java.util.ArrayList;

public class DeviceList extends BaseBean {

	private ArrayList<Device> mList;

	public ArrayList<Device> getmList() {
		return mList;
	}

	public void setmList(ArrayList<Device> mList) {
		this.mList = mList;
	}
}

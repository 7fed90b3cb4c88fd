package bean;

import java.util.ArrayList;

public class HotopContentList extends BaseBean {

	private ArrayList<HotopContent> mList;

	public ArrayList<HotopContent> getmList() {
		return mList;
	}

	public void setmList(ArrayList<HotopContent> mList) {
		this.mList = mList;
	}
}

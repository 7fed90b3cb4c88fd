package bean;

import java.util.ArrayList;

public class ArtList extends BaseBean {

	private ArrayList<Art> mList;

	public ArrayList<Art> getmList() {
		return mList;
	}

	public void setmList(ArrayList<Art> mList) {
		this.mList = mList;
	}
}

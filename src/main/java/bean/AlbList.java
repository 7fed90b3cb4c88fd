package bean;

import java.util.List;

public class AlbList extends BaseBean {

	private List<WifiTrack> mList;

	public List<WifiTrack> getmList() {
		return mList;
	}

	public void setmList(List<WifiTrack> mList) {
		this.mList = mList;
	}
}

/*
 * Wraps a list of Artsort entries; the list stays null until setmList runs.
 */
package bean;

import java.util.List;

public class Artsortlist extends BaseBean {
	private List<Artsort> mList;

	public List<Artsort> getmList() {
		return mList;
	}

	public void setmList(List<Artsort> mList) {
		this.mList = mList;
	}
	
}

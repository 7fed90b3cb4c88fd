/*
 * Wraps a list of UsedPlace entries; the list stays null until setList runs.
 */
package bean;

import java.util.List;

public class UsedPlaceList extends BaseBean {

	private List<UsedPlace> list;

	public List<UsedPlace> getList() {
		return list;
	}

	public void setList(List<UsedPlace> list) {
		this.list = list;
	}
}

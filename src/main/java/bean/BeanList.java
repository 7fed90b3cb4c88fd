package bean;

import java.util.ArrayList;

/**
 * 一页同类条目。
 */
public class BeanList<T> extends BaseBean {

	private ArrayList<T> list = new ArrayList<T>();

	public ArrayList<T> getList() {
		return list;
	}

	public void add(T t) {
		list.add(t);
	}
}

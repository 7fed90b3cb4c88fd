package bean;

import java.io.Serializable;

/**
 * 服务器回包的公共部分：result/msg，分页的 start/records/count，原始 XML。
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int result;
	private String msg;
	private int start;
	private int records;
	private int count;
	private String XML;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getXML() {
		return XML;
	}

	public void setXML(String XML) {
		this.XML = XML;
	}
}

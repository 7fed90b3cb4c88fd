/*
 * Holds one result text, null until set, with a plain getter and setter.
 */
package bean;

public class DNAResult extends BaseBean {

	private String resultinfo;

	public String getResultinfo() {
		return resultinfo;
	}

	public void setResultinfo(String resultinfo) {
		this.resultinfo = resultinfo;
	}
	
	
}

package bean;

import java.util.ArrayList;

public class MusicDNATopic extends BaseBean {

	private int id;
	private String problem;
	private String type;
	private ArrayList<String> arr;
	private String selectAnswers;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<String> getArr() {
		return arr;
	}

	public void setArr(ArrayList<String> arr) {
		this.arr = arr;
	}

	public String getSelectAnswers() {
		return selectAnswers;
	}
}

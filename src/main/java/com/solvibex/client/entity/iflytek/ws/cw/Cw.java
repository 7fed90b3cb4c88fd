/*
 * Holds one recognized word and its confidence score as a serializable value. It is filled either
 * through the no-argument constructor and setters or through the two-argument constructor.
 */
package com.solvibex.client.entity.iflytek.ws.cw;

import java.io.Serializable;

public class Cw implements Serializable {

	private static final long serialVersionUID = 285990383L;

	/**
	 *识别出的词语
	 */
	private String w;

	/**
	 *置信度分数
	 */
	private double sc;

	/**
	 * @return 识别出的词语
	 */
	public String getW() {
		return w;
	}

	/**
	 * @param w 识别出的词语
	 */
	public void setW(String w) {
		this.w = w;
	}

	/**
	 * @return 置信度分数
	 */
	public double getSc() {
		return sc;
	}

	/**
	 * @param sc 置信度分数
	 */
	public void setSc(double sc) {
		this.sc = sc;
	}

	public Cw() {
	}

	public Cw(String w, double sc) {
		this.w = w;
		this.sc = sc;
	}

	@Override
	public String toString() {
		// Concatenation prints "null" for an unset word and 0.0 for an unset score.
		return "Cw [w = " + w + ", sc = " + sc + "]";
	}
}

/*
 * Wraps a single artist as result, msg and one ArtList.ArtInfo in data, the single-item form of
 * ArtList.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;

public class ArtistInfo implements Serializable{

	private static final long serialVersionUID = 593433573L;
	
	private long result;
	private String msg;
	private ArtList.ArtInfo data;

	public long getResult() {
		return result;
	}

	public void setResult(long result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArtList.ArtInfo getData() {
		return data;
	}

	/**
	 * The parameter is named ArtInfo like the type, so inside this method that name means the
	 * variable.
	 */
	public void setData(ArtList.ArtInfo ArtInfo) {
		this.data = ArtInfo;
	}

	public ArtistInfo() {
		super();
	}

	public ArtistInfo(long result, String msg, ArtList.ArtInfo data) {
		this.result = result;
		this.msg = msg;
		this.data = data;
	}

	@Override
	public String toString() {
		return "ChannelList [result = " + result + ", msg = " + msg + ", data = " + data + "]";
	}

}

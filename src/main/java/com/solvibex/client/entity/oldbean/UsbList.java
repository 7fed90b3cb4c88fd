/*
 * Serializable result wrapper that pairs an error message and a numeric error code with a list of
 * UsbTrack entries. It is filled either by setters after the empty constructor or all at once by
 * the three-argument constructor.
 */
package com.solvibex.client.entity.oldbean;

import com.solvibex.client.entity.oldbean.list.UsbTrack;

import java.io.Serializable;
import java.util.List;

public class UsbList implements Serializable {

	private static final long serialVersionUID = 1217762767L;

	private String error;

	public String getError() {
		return this.error;
	}

	public void setError(String error) {
		this.error = error;
	}
	private long errorCode;

	public long getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(long errorCode) {
		this.errorCode = errorCode;
	}
	private List<UsbTrack> list;

	public List<UsbTrack> getList() {
		return this.list;
	}

	public void setList(List<UsbTrack> list) {
		this.list = list;
	}

	public UsbList() {

	}

	public UsbList(String error, long errorCode,
			List<UsbTrack> list) {
		this.error = error;
		this.errorCode = errorCode;
		// Keeps the caller's list reference, so later changes to that list show through getList.
		this.list = list;
	}

	@Override
	public String toString() {
		// The list prints through its own toString, which includes each element's toString, or as
		// "null" when it is unset.
		return "UsbList [error = " + error + ", errorCode = " + errorCode
				+ ", list = " + list + "]";
	}
}

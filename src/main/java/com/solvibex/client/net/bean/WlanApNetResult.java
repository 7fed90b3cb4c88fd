/*
 * Adds a WlanAp list to the BaseResult fields; the list is read and written through getResults and
 * setResults.
 */
package com.solvibex.client.net.bean;

import com.solvibex.client.entity.WlanAp;
import com.solvibex.client.net.BaseResult;

import java.util.List;

public class WlanApNetResult extends BaseResult {

	private List<WlanAp> aplist;

	public List<WlanAp> getResults() {
		return aplist;
	}

	public void setResults(List<WlanAp> aplist) {
		this.aplist = aplist;
	}
}

package org.briritix.net.client.loaddistribution.impl;

import java.util.List;
import java.util.logging.Logger;

import org.briritix.net.client.ClientInfo;
import org.briritix.net.client.Host;
import org.briritix.net.client.HostList;
import org.briritix.net.client.loaddistribution.LoadPattern;

/****
 * Sends every request to the first host of the active list.
 */
public class FirstActiveLoadPattern implements LoadPattern {

	private static final Logger logger = Logger.getLogger(FirstActiveLoadPattern.class.getName());
	private HostList hostList;

	/**
	 * @return the hostList
	 */
	public HostList getHostList() {
		return hostList;
	}

	@Override
	public void setHostList(HostList hostList) {
		this.hostList = hostList;
	}

	/**
	 * Needs setHostList to have been called first. Returns null when there are no active hosts, so
	 * callers must check for it. Every request goes to the same host, and none are spread across
	 * the others.
	 */
	@Override
	public Host getHost(ClientInfo request) {
		List<Host> activeList = getHostList().getActiveList();
		Host h = null;
		if(activeList == null || activeList.isEmpty()) {
			logger.warning("No active list available to service requests");
		}else{
			//Get the first of the active list
			h = activeList.get(0);
		}

		return h;
	}

}

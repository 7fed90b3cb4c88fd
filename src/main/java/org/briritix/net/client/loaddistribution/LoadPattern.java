package org.briritix.net.client.loaddistribution;

import org.briritix.net.client.ClientInfo;
import org.briritix.net.client.Host;
import org.briritix.net.client.HostList;

/****
 * Tells the client to which host of a host list a request is sent.
 */
public interface LoadPattern {

	/**
	 * Gives the hosts that later getHost calls choose from.
	 */
	public void setHostList(HostList hostList);
	
	public Host getHost(ClientInfo request);

}

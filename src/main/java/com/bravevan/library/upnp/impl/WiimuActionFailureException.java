/*
 * Checked exception used to report failed UPnP actions to IWiimuActionCallback and to signal
 * actions that are not implemented. Static factories build its message from a function name, or
 * from the UPnP response and a default message.
 */
package com.bravevan.library.upnp.impl;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

/**
 * Upnp command execution failure exception.
 * <p>执行命令失败的一般错误类</p>
 */
public class WiimuActionFailureException extends Exception {
	public WiimuActionFailureException() {
		super();
	}

	public WiimuActionFailureException(String detailMessage, Throwable t) {
		super(detailMessage, t);
	}

	public WiimuActionFailureException(String detailMessage) {
		super(detailMessage);
	}

	public WiimuActionFailureException(Throwable t) {
		super(t);
	}

	/**
	 * Wraps a ready-made message; makeNoActionException builds its text and passes it through
	 * here.
	 */
	static public WiimuActionFailureException makeActionException(String msg) {

		return new WiimuActionFailureException(msg);

	}

	/**
	 * Example: ("seek", "newpos") gives the message "seek with newpos,  is not implemented", with
	 * two spaces after the comma.
	 */
	static public WiimuActionFailureException makeNoActionException(
			String funcName, String specialParamsDescription) {
		return WiimuActionFailureException.makeActionException(funcName
				+ " with " + specialParamsDescription + ",  is not implemented");

	}

	static private String makeExcetionMsg(ActionInvocation invocation,
			UpnpResponse operation, String defaultMsg) {
		// When operation is null, a fixed text followed by defaultMsg is returned. invocation
		// is never read.
		if (operation != null)
			return operation.toString() + ";" + defaultMsg;
		else
			return "Have occurred WiimuActionFailureException " + defaultMsg;
	}

	/**
	 * When operation is present, the message is the response's toString, a semicolon, then
	 * defaultMsg.
	 */
	static public WiimuActionFailureException makeActionException(ActionInvocation invocation,
			UpnpResponse operation, String defaultMsg) {
		return   new  WiimuActionFailureException(makeExcetionMsg(invocation,operation, defaultMsg));
				
	}


}

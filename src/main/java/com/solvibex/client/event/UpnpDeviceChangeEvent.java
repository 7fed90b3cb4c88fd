/*
 * Asks any context that implements IDeviceChange to refresh its device display; the event carries
 * no data and other contexts ignore it.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.interfaces.IDeviceChange;

public class UpnpDeviceChangeEvent extends BaseEvent {

	@Override
	public void performAction(Context context) {
		if (context instanceof IDeviceChange) {
			((IDeviceChange)context).refreshDeviceOnUi();
		}
	}
}

/*
 * Updates the USB-mode activity from one of three sources chosen by constructor: a ready
 * WifiTrack, a string list whose index 5 Dom4jManager turns into a track, or an error code. The
 * track is checked first, then the list; of the error codes only 2 shows an error.
 */
package com.solvibex.client.event;

import android.content.Context;

import bean.WifiTrack;

import com.solvibex.client.activity.UsbModeActivity;
import com.solvibex.client.activity.UsbModeActivity_;
import com.solvibex.client.manager.Dom4jManager;
import com.solvibex.client.util.Logs;

import java.util.List;

public class PlayUsbTrackEvent extends BaseEvent {
	private WifiTrack wifiTrack;

	/**
	 * -1 stands for "no code" and stays so when either of the other constructors is used.
	 */
	private int mErrorCode = -1;

	private List<String> info;

	public PlayUsbTrackEvent(int errorCode) {
		this.mErrorCode = errorCode;
	}

	public PlayUsbTrackEvent(WifiTrack wifiTrack) {
		this.wifiTrack = wifiTrack;
	}

	public PlayUsbTrackEvent(List<String> info) {
		this.info = info;
	}

	@Override
	public void performAction(Context context) {
		if (context instanceof UsbModeActivity_) {
			if (wifiTrack != null) {
				Logs.i("开始设置usbactivity的ui");
				((UsbModeActivity) context).setUsbPlayingTrack(wifiTrack);
			} else if (info != null) {
				((UsbModeActivity_) context).setUsbPlayingTrack(Dom4jManager.xmlToUsbTrack(info.get(5)));
			} else {
				if(mErrorCode == 0){
					return;
				}
				if (mErrorCode == 2) {
					((UsbModeActivity_) context).showError();
				}
			}
		}
	}

}

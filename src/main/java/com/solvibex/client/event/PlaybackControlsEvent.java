/*
 * Stores one PlayStatus command; performAction does nothing with it.
 */
package com.solvibex.client.event;

import android.content.Context;

public class PlaybackControlsEvent extends BaseEvent {
	
	private PlayStatus mPlayStatus;
	

	public PlaybackControlsEvent(PlayStatus PlayStatus) {
		this.mPlayStatus = PlayStatus;
	}

	@Override
	public void performAction(Context context) {

	}
    /**
     * Constant names are lowercase, so valueOf lookups must use that exact case.
     */
    public static enum PlayStatus{
        previous,next,like,play,pause,completion;
    }
}

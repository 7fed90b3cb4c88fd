/*
 * Holds a SongList given at construction or later through the setter; performAction is empty, so
 * the list is only reachable through getTracks.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.entity.SongList;

public class PlayTracksEvent extends BaseEvent {
	private SongList tracks;

	public PlayTracksEvent(){
		super();
	}

	public PlayTracksEvent(SongList tracks) {
		super();
		this.tracks = tracks;
	}

	public SongList getTracks() {
		return tracks;
	}

	public void setTracks(SongList tracks) {
		this.tracks = tracks;
	}

	@Override
	public void performAction(Context context) {
		
	}
}

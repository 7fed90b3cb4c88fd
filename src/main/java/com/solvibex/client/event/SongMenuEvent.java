/*
 * Dismisses the song info fragment and, when isFinish was true, also finishes it; the constructors
 * taking an item leave isFinish false, so those only dismiss.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.fragment.MyMusicSongSingleInfoFragment_;

public class SongMenuEvent extends BaseEvent {
    private int item;

    private boolean isFinish;

    /**
     * The context argument is not kept; only the flag is stored.
     */
    public SongMenuEvent(Context context,boolean isFinish){
        this.isFinish=isFinish;
    }
	public SongMenuEvent(int item){
		this.item = item;
	}
    public SongMenuEvent(Context context,int item){
        this.item=item;
    }
	@Override
	public void performAction(Context context) {

	}
	@Override
	public void performAction(Context context, Fragment fragment) {
		if (fragment instanceof MyMusicSongSingleInfoFragment_) {
			((MyMusicSongSingleInfoFragment_) fragment).dismiss();
			if (isFinish) {
                ((MyMusicSongSingleInfoFragment_) fragment).finish();
            }
		}
	}
}

/*
 * Spreads one play/pause flag to whichever screen receives the event. The context variant updates
 * the FM and USB-mode activities; the fragment variant updates the local music or home activity
 * and, in a separate check, the play panel fragment. Each target is chosen by type test, so a
 * screen not listed ignores the event.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.activity.ApLocalMusicActivity_;
import com.solvibex.client.activity.FmActivity_;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.activity.UsbModeActivity_;
import com.solvibex.client.fragment.PlayPanelFragment;
import com.solvibex.client.util.Logs;

public class PlayOrNotEvent extends BaseEvent {
    boolean playOrNot;

    public PlayOrNotEvent(boolean playOrNot) {
        this.playOrNot = playOrNot;
    }

    @Override
    public void performAction(Context context) {
        if (context instanceof FmActivity_) {
            Logs.i("播放暂停设置fm");
            ((FmActivity_) context).refreshPlayImg(playOrNot);
        }
        if (context instanceof UsbModeActivity_) {
            ((UsbModeActivity_) context).changePlayStatusOnUI(playOrNot);
        }
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        if (context instanceof ApLocalMusicActivity_) {
            ((ApLocalMusicActivity_) context).changePlayStatusOnUI(playOrNot);
        }else if(context instanceof HomeActivity_){
            ((HomeActivity_)context).refreshPlayImg(playOrNot);
        }
        // Tested apart from the activity branch above, so the panel is updated whichever activity
        // hosts it; the second argument is always false here.
        if (fragment instanceof PlayPanelFragment) {
            ((PlayPanelFragment) fragment).changePlayStatusInUi(playOrNot,false);
        }
    }
}

/*
 * Pushes a current and maximum volume to seek bars. The fragment variant updates the play panel
 * only when flag is 15; the context variant updates the home, play-mode and AP play-mode
 * activities without checking the flag. Both values are logged when the event is built.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.activity.ApPlayModeActivity_;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.activity.PlayModeActivity_;
import com.solvibex.client.fragment.PlayPanelFragment;
import com.solvibex.client.util.Logs;

public class VolumeEvent extends BaseEvent {

    /**
     * The defaults of 0 are always overwritten by the only constructor.
     */
    private int maxVolume = 0;
    private int currentVolume = 0;
    int flag = 0;

    public VolumeEvent(int currentVolume, int maxVolume, int flag) {
        Logs.i("音响设置了音量：" + currentVolume + "-----:最大音量是：" + maxVolume);
        this.flag = flag;
        this.currentVolume = currentVolume;
        this.maxVolume = maxVolume;
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        if ((flag == 15 && fragment instanceof PlayPanelFragment)) {
            Logs.i("刷新播放面板的定时关机sb");
            ((PlayPanelFragment) fragment).updateSeekBar(currentVolume, maxVolume);
        }
    }

    @Override
    public void performAction(Context context) {

        // Separate ifs, not else-if, so each matching type check is run on its own.
        if (context instanceof HomeActivity_) {
            Logs.i("刷新home面板的定时关机sb");
            ((HomeActivity_) context).updateSeekBar(currentVolume, maxVolume);
        }
        if (context instanceof PlayModeActivity_) {
            Logs.i("刷新PlayMode面板的定时关机sb");
            ((PlayModeActivity_) context).updateSeekBar(currentVolume, maxVolume);
        }
        if (context instanceof ApPlayModeActivity_) {
            Logs.i("刷新ApPlayModeActivity_面板的定时关机sb");
            ((ApPlayModeActivity_) context).updateSeekBar(currentVolume, maxVolume);
        }
    }
}

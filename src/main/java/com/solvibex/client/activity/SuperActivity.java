/*
 * Base activity that forwards creation and state saving to a MasterActivityDelegate, which
 * supplies the FragmentMaster subclasses use. It also handles the volume keys itself: it moves the
 * music stream one step, shows the system volume UI and, when the application has a controller,
 * sends the new level scaled by getMaxNum. Any other key returns false without calling super.
 */
package com.solvibex.client.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.fragmentmaster.app.FragmentMaster;
import com.fragmentmaster.app.IMasterActivity;
import com.fragmentmaster.app.MasterActivityDelegate;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.LogUtil;

public class SuperActivity extends FragmentActivity implements IMasterActivity {

    /**
     * Created with the activity and exposed through getFragmentMaster; its onCreate and
     * onSaveInstanceState calls follow the matching super calls.
     */
    private final MasterActivityDelegate mActivityDelegate =
            new MasterActivityDelegate(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mActivityDelegate.onCreate(bundle);

        // 调整音量
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mActivityDelegate.onSaveInstanceState(outState);
    }

    @Override
    public FragmentMaster getFragmentMaster() {
        return mActivityDelegate.getFragmentMaster();
    }

    /**
     * 处理声音部分
     */
    private AudioManager mAudioManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;

        int mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Factor that turns a system volume step into the controller's scale; the AudioManager it
        // uses is set in onCreate.
        float d = getMaxNum(mMaxVolume);

        LogUtil.i("点击到音量:mAudioManager " + mVolume + "--------------" + mMaxVolume);

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ++mVolume;
                if (mVolume > mMaxVolume) {
                    mVolume = mMaxVolume;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_SHOW_UI);
                // Example: max 15 and not isPt gives d = 32/15 ≈ 2.133; volume 7 steps up to 8,
                // result ≈ 17.07, and adding 0.5 before the int cast rounds it to 17. With isPt, d
                // ≈ 6.667 and 8 steps give 53.
                float result = d * mVolume;
                LogUtil.i("点击到音量上:" + mVolume + "----result---" + result + "-------" + mMaxVolume);
                if (CrazyboaApplication.getInstance().getController() != null)
                    CrazyboaApplication.getInstance().getController().setVolume((int) (result + 0.5));
                // Returning true marks the key as handled, so the default volume handling does not
                // run as well.
                b = true;
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                --mVolume;
                if (mVolume < 0) {
                    mVolume = 0;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_SHOW_UI);
                float result1 = d * mVolume;
                LogUtil.i("点击到音量下:" + mVolume + "-----result--" + result1 + "-------" + mMaxVolume);
                if (CrazyboaApplication.getInstance().getController() != null)
                    CrazyboaApplication.getInstance().getController().setVolume((int) (result1 + 0.5));
                b = true;
                break;

            default:
                b = false;
                break;
        }

        return b;
    }

    /**
     * A max of 0 returns 1.0 to avoid dividing by zero; otherwise the factor maps the top step to
     * 100 when isPt is true and to 32 when it is false.
     */
    public float getMaxNum(float maxVolume) {
        float num;

        if (maxVolume == 0) {
            num = 1.0f;
        } else if (DeviceUtil.isPt()) {
            num = 100.0f / maxVolume;
        } else {
            num = 32.0f / maxVolume;
        }

        return num;
    }
}

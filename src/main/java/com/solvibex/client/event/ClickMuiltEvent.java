/*
 * Fragment-only event that passes its integer flag to MultiMusicFragment.startFragment. Every
 * other fragment, and the context-only hook, do nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.fragment.MultiMusicFragment;

/**
 * 多设备事件
 */
public class ClickMuiltEvent extends BaseEvent {
    private int flag;

    @Override
    public void performAction(Context context, Fragment fragment) {
        // The base implementation is empty, so this call has no effect.
        super.performAction(context, fragment);
        if (fragment instanceof MultiMusicFragment) {
            ((MultiMusicFragment) fragment).startFragment(flag);
        }
    }

    public ClickMuiltEvent(int flag) {
        this.flag = flag;
    }
}

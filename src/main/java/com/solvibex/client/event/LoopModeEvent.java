/*
 * Carries a loop-mode value to PlayPanelFragment_ through the fragment hook; the context hook is
 * left empty.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.fragment.PlayPanelFragment_;

/**
 * 循环模式事件
 */
public class LoopModeEvent extends BaseEvent {
    /**
     * Forwarded unchanged to changeLoopModeInUi; its meaning is set by that fragment.
     */
    private int loodMode;

    @Override
    public void performAction(Context context) {
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        // The base implementation is empty, so this call has no effect.
        super.performAction(context, fragment);
        if (fragment instanceof PlayPanelFragment_) {
            ((PlayPanelFragment_) fragment).changeLoopModeInUi(loodMode);
        }
    }

    public LoopModeEvent(int loodMode) {
        this.loodMode = loodMode;
    }
}

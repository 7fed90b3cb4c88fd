/*
 * Carries one DPS on/off flag to whichever screen can show it. In the context hook, the USB,
 * Line-in or Bluetooth mode activity updates its UI; in the fragment hook, only PlayPanelFragment_
 * does.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.activity.BluetoothModeActivity;
import com.solvibex.client.activity.LineInModeActivity;
import com.solvibex.client.activity.UsbModeActivity;
import com.solvibex.client.fragment.PlayPanelFragment_;

/**
 * Dps事件
 */
public class DpsEvent extends BaseEvent {
    private boolean isDps;

    /**
     * The checks use the base activity classes, so their generated subclasses match as well; other
     * contexts are ignored.
     */
    @Override
    public void performAction(Context context) {
        //判断不同的activity 发出改变Dps请求
        if (context instanceof UsbModeActivity) {
            ((UsbModeActivity) context).changeDpsOnUI(isDps);
        } else if (context instanceof LineInModeActivity) {
            ((LineInModeActivity) context).changeDpsOnUI(isDps);
        } else if (context instanceof BluetoothModeActivity) {
            ((BluetoothModeActivity) context).changeDpsOnUI(isDps);
        }
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        // The base implementation is empty, so this call has no effect.
        super.performAction(context, fragment);
        if (fragment instanceof PlayPanelFragment_) {
            ((PlayPanelFragment_) fragment).changeDpsStatusInUi(isDps);
        }
    }

    public DpsEvent(boolean isDps) {
        this.isDps = isDps;
    }


}

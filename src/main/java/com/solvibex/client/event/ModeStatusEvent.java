/*
 * Reports a connect or disconnect change for the Bluetooth, Line-in or USB source to the matching
 * mode activity. The code is one of the constants below, passed through unchanged.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.activity.BluetoothModeActivity_;
import com.solvibex.client.activity.LineInModeActivity_;
import com.solvibex.client.activity.UsbModeActivity_;

/**
 * 模式状态(usb,lineIn,bluetooth)事件
 */
public class ModeStatusEvent extends BaseEvent {
    /**
     * Codes come in pairs per source: 1 and 2 for Bluetooth, 3 and 4 for Line-in, 5 and 6 for USB.
     */
    public static final int mBlueToothCon = 1;
    public static final int mBlueToothDisCon = 2;
    public static final int mLineInCon = 3;
    public static final int mLineInDisCon = 4;
    public static final int mUsbCon = 5;
    public static final int mUsbDicCon = 6;

    int mModeStatus = -1;

    public ModeStatusEvent(int modeStatus) {
        this.mModeStatus = modeStatus;
    }

    @Override
    public void performAction(Context context) {
        // Calls the base background hook, which is empty, so it has no effect before the dispatch.
        super.performActionBackground(context);
        if (context instanceof BluetoothModeActivity_) {
            ((BluetoothModeActivity_) context).changeModeStatusOnUI(mModeStatus);
        } else if (context instanceof LineInModeActivity_) {
            ((LineInModeActivity_) context).changeModeStatusOnUI(mModeStatus);
        } else if (context instanceof UsbModeActivity_) {
            ((UsbModeActivity_) context).checkModeStatusBack(mModeStatus);
        }
    }
}

/*
 * Reacts to the phone connecting to a device. It clears the static want-change and disconnected
 * flags in DeviceUtil, then moves a connection screen forward to its play-mode activity.
 * Separately, it calls connect() on any context implementing IConnect.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.activity.ChooseScreenActivity_;
import com.solvibex.client.activity.ChoseScreenGuideActivity_;
import com.solvibex.client.activity.DirectTipsActivity_;
import com.solvibex.client.interfaces.IConnect;
import com.solvibex.client.util.DeviceUtil;

/**
 * 手机和设备连接通知
 */
public class ConnectDeviceEvent extends BaseEvent {

    public ConnectDeviceEvent() {
    }

    @Override
    public void performAction(Context context) {
        // 手机和设备连接成功
        DeviceUtil.isWantChangDev = false;
        DeviceUtil.isDisConn = false;
        // Only one of these three navigations runs; the guide screen moves on only when its
        // mBaseCanBack flag is false.
        if (context instanceof ChooseScreenActivity_) {
            ((ChooseScreenActivity_) context).goToPlayModeAct();
        } else if (context instanceof DirectTipsActivity_) {
            ((DirectTipsActivity_) context).goToApPlayModeAct();
        } else if (context instanceof ChoseScreenGuideActivity_ && !((ChoseScreenGuideActivity_) context).mBaseCanBack) {
            // Opened with canBack from ChooseScreenActivity, that screen is still there and goes on.
            ((ChoseScreenGuideActivity_) context).goToPlayModeAct();
        }
        // Independent of the chain above, so one activity can both navigate and receive connect().
        if (context instanceof IConnect) {
            ((IConnect) context).connect();
        }
    }
}

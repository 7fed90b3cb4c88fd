/*
 * Sends the app to the screen for the speaker's current playback mode after a mode change, but
 * only when the given context is the top activity of the running task. The connection type passed
 * in picks the branch. "DLNA" reads the mode as a string from DeviceUtil. "DIRECT_CONNEC" hands
 * that string to ApPlayModeActivity_. Any other value reads the mode as an integer code. From the
 * matching play-mode activity it starts the mode screen and finishes itself; from other screens it
 * first goes back to that play-mode activity and finishes.
 */
package com.solvibex.client.event;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.ApPlayModeActivity_;
import com.solvibex.client.activity.BluetoothModeActivity_;
import com.solvibex.client.activity.FmActivity_;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.activity.LineInModeActivity_;
import com.solvibex.client.activity.PlayModeActivity_;
import com.solvibex.client.activity.UsbModeActivity_;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;

/**
 * 改变模式事件
 */
public class ChangeModeEvent extends BaseEvent {
    /**
     * Defaults are replaced by the only constructor. A null connDeviceType throws
     * NullPointerException at the first equals call in performAction.
     */
    String connDeviceType = "";
    String ptMode = "";
    int socketMode = -1;

    public ChangeModeEvent(String connDeviceType, String ptMode, int socketMode) {
        this.connDeviceType = connDeviceType;
        this.ptMode = ptMode;
        this.socketMode = socketMode;
    }

    @Override
    public void performAction(Context context) {
        // Runs before the top-activity check, so the dialog is hidden even when this context is
        // not in front and nothing else happens.
        if (context instanceof PlayModeActivity_) {
            ((PlayModeActivity_) context).hideDialog();
        }
        // 只有当前context是栈顶Activity时才处理
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the single most recent running task; get(0) assumes the list
        // has at least one entry.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        // Compares fully qualified class names, so a background activity that receives the event
        // ignores it and only the visible screen navigates.
        if (cn.getClassName().equals(context.getClass().getName())) {
            if (connDeviceType.equals("DLNA")) {
                if (context instanceof PlayModeActivity_) {
                    // String modes map to screens: "wifi" to FM or home, "bluetooth" to Bluetooth,
                    // "line-in" to Line-in, "udisk" to USB. For any other string no screen starts,
                    // yet the activity below still finishes.
                    if (DeviceUtil.getCurrentPtMode().equals("wifi")) {
                        Logs.i("属于pt的wifi模式");
                        ((PlayModeActivity_) context).getCrazyboaApplication();
                        // A static application flag decides between the FM screen and the home
                        // screen within wifi mode.
                        if (CrazyboaApplication.PT_ISFM) {
                            FmActivity_.intent(context).canBack(true).start();
                        } else {
                            HomeActivity_.intent(context).canBack(true).start();
                        }

                    } else if (DeviceUtil.getCurrentPtMode().equals("bluetooth")) {
                        BluetoothModeActivity_.intent(context).canBack(true).start();
                    } else if (DeviceUtil.getCurrentPtMode().equals("line-in")) {
                        LineInModeActivity_.intent(context).canBack(true).start();
                    } else if (DeviceUtil.getCurrentPtMode().equals("udisk")) {
                        UsbModeActivity_.intent(context).canBack(true).start();
                    }
                    ((PlayModeActivity_) context).finish();
                } else {
                    // Casting to Activity assumes the top-level context is an activity, which the
                    // top-activity check above supports.
                    context.startActivity(new Intent(context, PlayModeActivity_.class));
                    ((Activity) context).finish();
                }
            } else if (connDeviceType.equals("DIRECT_CONNEC")) {
                // This activity is not finished here; it picks the mode screen itself from the
                // current mode string.
                if (context instanceof ApPlayModeActivity_) {
                    ((ApPlayModeActivity_) context).gotoModeAct(DeviceUtil.getCurrentPtMode());
                } else {
                    context.startActivity(new Intent(context, ApPlayModeActivity_.class));
                    ((Activity) context).finish();
                }
            } else {
                // Covers every connection type other than the two named above.
                Logs.i("属于cs的wifi模式");
                if (context instanceof PlayModeActivity_) {
                    // Integer codes map as 2 home, 3 Bluetooth, 0 line-in, 1 USB, 4 FM. For
                    // example, code 3 starts BluetoothModeActivity_, then the activity finishes.
                    // Any other code starts nothing but still finishes.
                    if (DeviceUtil.getCurrentIntMode() == 2) {
                        HomeActivity_.intent(context).canBack(true).start();
                    } else if (DeviceUtil.getCurrentIntMode() == 3) {
                        BluetoothModeActivity_.intent(context).canBack(true).start();
                    } else if (DeviceUtil.getCurrentIntMode() == 0) {
                        LineInModeActivity_.intent(context).canBack(true).start();
                    } else if (DeviceUtil.getCurrentIntMode() == 1) {
                        UsbModeActivity_.intent(context).canBack(true).start();
                    } else if (DeviceUtil.getCurrentIntMode() == 4) {
                        Logger.i("chenzj-切换到Fm模式");
                        FmActivity_.intent(context).canBack(true).start();
                    }
                    ((PlayModeActivity_) context).finish();
                } else {
                    context.startActivity(new Intent(context, PlayModeActivity_.class));
                    ((Activity) context).finish();
                }
            }
        }
    }
}

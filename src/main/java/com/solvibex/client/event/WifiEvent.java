/*
 * Reacts to Wi-Fi state changes. When Wi-Fi is disabled it warns the user and, on confirm, opens
 * the system network picker and clears the saved IP, SSID and device list. When connected outside
 * InitActivity to a network whose IP or SSID differs from the saved pair, it opens the
 * direct-connection tips screen or, after clearing devices, the screen chooser, then clears the
 * activity stack. Any connected event then saves the current SSID and IP; enabled and disconnected
 * states do nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.activity.ChooseScreenActivity_;
import com.solvibex.client.activity.DirectTipsActivity_;
import com.solvibex.client.activity.InitActivity;
import com.solvibex.client.util.BaseAppManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.WifiUtil;

public class WifiEvent extends BaseEvent {
	
	private WifiState mWifiState;
	
	public WifiEvent(WifiState wifiState) {
		this.mWifiState = wifiState;
	}
	
    public enum WifiState{
        wifiDisabled,wifiEnabled,wifiConnected,wifiDisconnected
    }

	@Override
	public void performAction(final Context context) {
		super.performAction(context);

		switch (mWifiState) {
		case wifiDisabled:
			((BaseActivity)context).showWarningMessage("wifi被关闭, 请重新连接wifi", false, new SweetAlertDialog.OnSweetClickListener() {
				
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					context.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
					CrazyboaApplication.getInstance().getPrefsUtil().ip().put("");
                    CrazyboaApplication.getInstance().getPrefsUtil().ssid().put("");

                    CrazyboaApplication.getInstance().getDeviceList().clear();
				}
			}, null);
			break;
		case wifiConnected:
			if (!(context instanceof InitActivity) && 
					(!WifiUtil.getIp(context).equals(CrazyboaApplication.getInstance().getPrefsUtil().ip().get())
			    ||!WifiUtil.getSSID(context).equals(CrazyboaApplication.getInstance().getPrefsUtil().ssid().get()))) {
                if (WifiUtil.getIp(context).contains(DeviceUtil.DIRECT_CONNEC_IP)
                        &&WifiUtil.getSSID(context).contains("CrazyBoa_AP_")) {
                    DirectTipsActivity_.intent(context).start();
                }else {
                    CrazyboaApplication.getInstance().getDeviceList().clear();
                    ChooseScreenActivity_.intent(context).start();
                }
                BaseAppManager.getInstance().clearToTop();
			}
		    // Saved after the comparison above, so the next connected event compares against this
		    // network.
		    CrazyboaApplication.getInstance().getPrefsUtil().ssid().put(WifiUtil.getSSID(context));
            CrazyboaApplication.getInstance().getPrefsUtil().ip().put(WifiUtil.getIp(context));

			break;
		default:
			break;
		}
	}
}

/*
 * Turns Wi-Fi system broadcasts into WifiEvent posts on the shared event bus. A change in the
 * adapter's state posts enabled or disabled, and a change in the network's state posts connected
 * or disconnected. Transitional states are only logged. The two action checks are separate ifs, so
 * each intent is tested against both actions in turn.
 */
package com.solvibex.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.orhanobut.logger.Logger;
import com.solvibex.client.event.WifiEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.util.WifiUtil;

public class WiFiBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Falls back to 0 when the extra is missing; 0 is WIFI_STATE_DISABLING in the platform
            // constants, so a missing extra is only logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    Logger.i("dev - wifi >> WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Logger.i("dev - wifi >> WIFI_STATE_DISABLED");
                    EventManager.getEventBus().post(new WifiEvent(WifiEvent.WifiState.wifiDisabled));
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Logger.i("dev - wifi >> WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Logger.i("dev - wifi >> WIFI_STATE_ENABLED");
                    EventManager.getEventBus().post(new WifiEvent(WifiEvent.WifiState.wifiEnabled));
                    break;
                default:
                    break;

            }
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The extra may be absent, so it is null-checked before the cast to NetworkInfo.
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                // Only CONNECTED and DISCONNECTED post events; CONNECTING, DISCONNECTING and
                // UNKNOWN are only logged, and any other state is ignored.
                NetworkInfo.State state = networkInfo.getState();

                //WiFi已连接
                if (state == NetworkInfo.State.CONNECTED) {
                    // On connect, the SSID and IP are read through WifiUtil just for logging,
                    // before the connected event is posted.
                    Logger.i("dev - wifi >> WIFI_CONNECTED");
                    Logger.i("dev - ssid >> " + WifiUtil.getSSID(context));
                    Logger.i("dev - ip >> " + WifiUtil.getIp(context));
                    EventManager.getEventBus().post(new WifiEvent(WifiEvent.WifiState.wifiConnected));
                }
                //WiFi正在连接
                else if (state == NetworkInfo.State.CONNECTING) {
                    Logger.i("dev - wifi >> WIFI_CONNECTING");
                }
                //WiFi未连接
                else if (state == NetworkInfo.State.DISCONNECTED) {
                    Logger.i("dev - wifi >> WIFI_DISCONNECTED");
                    EventManager.getEventBus().post(new WifiEvent(WifiEvent.WifiState.wifiDisconnected));
                }
                //WiFi正在断开
                else if (state == NetworkInfo.State.DISCONNECTING) {
                    Logger.i("dev - wifi >> WIFI_DISCONNECTING");
                }
                //WiFi未知状态
                else if (state == NetworkInfo.State.UNKNOWN) {
                    Logger.i("dev - wifi >> WIFI_UNKNOWN");
                }

            }
        }

    }
}

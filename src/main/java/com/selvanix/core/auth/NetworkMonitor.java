/*
 * Classifies the device's current connection as none, 2G, 3G, 4G, WAP, Wi-Fi or unknown.
 * getNetworkType calls initMonitor on first use, which caches the ConnectivityManager and
 * registers a connectivity-change receiver on the application context. It then reads the active
 * NetworkInfo and folds its type through normalizeNetworkType; for mobile links it picks a
 * generation from the TelephonyManager's network type. Every failure path ends in UN_KNOW rather
 * than an exception.
 */
package com.selvanix.core.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.selvanix.core.util.LogUtil;

public class NetworkMonitor {

	private boolean registered = false;
	ConnectivityManager connectivityManager = null;
	com.selvanix.core.auth.NetworkMonitor.NetworkType networkType = null;
	private Context context = null;

	/**
	 * Built with a reference to this monitor, and registered by initMonitor.
	 */
	private BroadcastReceiver receiver = new NetworkChangeReceiver(this);

	/**
	 * TYPE_MOBILE and the literals 2 through 5 all collapse to 0, which is the mobile branch in
	 * getNetworkType. Any other value, including 1 (the Wi-Fi branch), is returned unchanged.
	 */
	private static int normalizeNetworkType(int networkType) {
		switch (networkType) {
		case ConnectivityManager.TYPE_MOBILE:
		case 4:
		case 5:
		case 3:
		case 2:
			return 0;
		}
		return networkType;
	}


	public NetworkType getNetworkType(Context context) {
		try {
			if (connectivityManager == null) {
				initMonitor(context);
			}

			// initMonitor swallows its own exceptions, so the manager can still be null here.
			if (connectivityManager == null) {
				return NetworkType.UN_KNOW;
			}
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
				return NetworkType.NONE;
			}

			int networkTypeInt = normalizeNetworkType(networkInfo.getType());
			TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			// With no TelephonyManager the method falls through to UN_KNOW, even for a Wi-Fi
			// connection.
			if (null != tm) {
				int telephonyNetWorkType = tm.getNetworkType();
				if (networkTypeInt == 0) {
					switch (telephonyNetWorkType) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						return NetworkType._2G;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA :
					case TelephonyManager.NETWORK_TYPE_HSUPA :
					case TelephonyManager.NETWORK_TYPE_HSPA :
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						return NetworkType._3G;
					case TelephonyManager.NETWORK_TYPE_LTE:
						return NetworkType._4G;
					// Mobile subtypes not listed above, including NETWORK_TYPE_UNKNOWN, are
					// reported as _WAP.
					default:
						return NetworkType._WAP;
					}
				} else if (networkTypeInt == 1) {
					return NetworkType.WIFI;
				} else {
					return NetworkType.UN_KNOW;
				}
			} 
			
			
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		return NetworkType.UN_KNOW;
	}

	public void initMonitor(Context context) {
		try {
            LogUtil.e("initMonitor");
			IntentFilter networkFilter = new IntentFilter();
			networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			networkFilter.setPriority(1000);
			registered = true;
			this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			// Registered on the application context, so the receiver's lifetime is not tied to the
			// Context passed in.
			context.getApplicationContext().registerReceiver(receiver,networkFilter);
			LogUtil.e("register filter");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The id values run 1 to 7 in declaration order, and getId exposes that integer for each type.
	 */
	public enum NetworkType {
		NONE(1), _2G(2), _3G(3), _4G(4), _WAP(5), WIFI(6), UN_KNOW(7);

		private NetworkType(int id) {
			this.id = id;
		}

		private int id = 0;

		public int getId() {
			return this.id;
		}
	}

}

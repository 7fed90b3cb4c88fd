package ap;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * 开关手机热点（WifiManager 的隐藏方法，经反射调用）。
 */
public class WifiApAdmin {

	/** 等热点开启的秒数 */
	public static final int TIMEOUT = 10;
	/** 取不到热点状态时 */
	public static final int WIFI_AP_STATE_UNKNOWN = -1;

	private final WifiManager mWifiManager;
	private AplistenInterface mAplistenInterface;

	public WifiApAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void setmAplistenInterface(AplistenInterface aplistenInterface) {
		mAplistenInterface = aplistenInterface;
	}

	/**
	 * 关闭 Wi-Fi 后以 ssid 开一个不加密的热点；后台等待开启，结果回调监听。
	 */
	public void startWifiAp(String ssid) {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = ssid;
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		setWifiApEnabled(config, true);
		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < TIMEOUT; i++) {
					if (isWifiApEnabled()) {
						if (mAplistenInterface != null) {
							mAplistenInterface.OpenApSuccCallBace();
						}
						return;
					}
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
				if (mAplistenInterface != null) {
					mAplistenInterface.OpenApTimeOut();
				}
			}
		}.start();
	}

	public void closeWifiAp() {
		setWifiApEnabled(null, false);
	}

	public int getWifiApState() {
		try {
			Method method = mWifiManager.getClass().getMethod("getWifiApState");
			return (Integer) method.invoke(mWifiManager);
		} catch (Exception e) {
			return WIFI_AP_STATE_UNKNOWN;
		}
	}

	public boolean isWifiApEnabled() {
		try {
			Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");
			return (Boolean) method.invoke(mWifiManager);
		} catch (Exception e) {
			return false;
		}
	}

	private boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
		try {
			Method method = mWifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			return (Boolean) method.invoke(mWifiManager, config, enabled);
		} catch (Exception e) {
			return false;
		}
	}
}

package util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

import wifi.WifiConfig.WifiCipherType;

/**
 * 通过 WifiManager 扫描与加入 Wi-Fi。
 */
public class NetChoice {

	private final WifiManager mWifiManager;

	public NetChoice(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * 最近一次扫描的结果。
	 */
	public List<ScanResult> scanWifi() {
		return mWifiManager.getScanResults();
	}

	public void openWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	public void startScan() {
		openWifi();
		mWifiManager.startScan();
	}

	/**
	 * 加入网络：已保存过同名网络时先移除，再按加密方式新建并启用。bssid 可为 null。
	 */
	public boolean Connect(String bssid, String ssid, String pwd, WifiCipherType type) {
		if (TextUtils.isEmpty(ssid) || type == null || type == WifiCipherType.WIFICIPHER_INVALID) {
			return false;
		}
		openWifi();
		WifiConfiguration old = findConfigured(ssid);
		if (old != null) {
			mWifiManager.removeNetwork(old.networkId);
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (!TextUtils.isEmpty(bssid)) {
			config.BSSID = bssid;
		}
		switch (type) {
			case WIFICIPHER_WEP:
				config.wepKeys[0] = "\"" + pwd + "\"";
				config.wepTxKeyIndex = 0;
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
				break;
			case WIFICIPHER_WPA:
				config.preSharedKey = "\"" + pwd + "\"";
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				break;
			default:
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				break;
		}
		int netId = mWifiManager.addNetwork(config);
		if (netId == -1) {
			return false;
		}
		return mWifiManager.enableNetwork(netId, true);
	}

	private WifiConfiguration findConfigured(String ssid) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration c : configs) {
				if (("\"" + ssid + "\"").equals(c.SSID)) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * 本机 Wi-Fi IP，"a.b.c.d"。
	 */
	public String getWIFI_IP() {
		int ip = mWifiManager.getConnectionInfo().getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/**
	 * 扫描结果的 XML：&lt;wifilist&gt;&lt;wifi ssid bssid capabilities level/&gt;...&lt;/wifilist&gt;。
	 */
	public String getScanResultXML() {
		StringBuilder sb = new StringBuilder("<wifilist>");
		List<ScanResult> results = scanWifi();
		if (results != null) {
			for (ScanResult r : results) {
				sb.append("<wifi ssid=\"").append(escape(r.SSID))
						.append("\" bssid=\"").append(escape(r.BSSID))
						.append("\" capabilities=\"").append(escape(r.capabilities))
						.append("\" level=\"").append(r.level).append("\"/>");
			}
		}
		return sb.append("</wifilist>").toString();
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public boolean isWifiEnabled() {
		return mWifiManager.isWifiEnabled();
	}

	public WifiInfo getConnectionInfo() {
		return mWifiManager.getConnectionInfo();
	}

	public int calculateSinganlLevel(int rssi, int numLevels) {
		return WifiManager.calculateSignalLevel(rssi, numLevels);
	}
}

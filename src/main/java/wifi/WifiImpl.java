/*
 * Implements WifiInterface by delegating each operation to a NetChoice created from the Context in
 * the constructor. The ConnectWifi overloads that take a capabilities string or a ScanResult
 * derive a WifiCipherType, then hand BSSID, SSID, password and type to NetChoice.Connect.
 * getScanResultBySSID searches the list from getScanResults and adds no state of its own.
 */
package wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import java.util.List;

import util.NetChoice;
import wifi.WifiConfig.WifiCipherType;

public class WifiImpl implements WifiInterface {
	NetChoice mNetChoice;

	public WifiImpl(Context mContext) {
		if (mNetChoice == null)
			mNetChoice = new NetChoice(mContext);
	}

	@Override
	public List<ScanResult> getScanResults() {
		return mNetChoice.scanWifi();
	}

	@Override
	public void OpenWifi() {
		mNetChoice.openWifi();
	}

	@Override
	public boolean ConnectWifi(String SSID, String password, String capabilities) {
		// Supplies a null BSSID and passes the capabilities string on to the overload that derives
		// the cipher type.
		return ConnectWifi(null, SSID, password, capabilities);
	}

	@Override
	public boolean ConnectWifi(ScanResult mScanResult, String password) {
		// A null scan result returns false without reaching NetChoice.
		if (mScanResult != null)
			return ConnectWifi(mScanResult.BSSID, mScanResult.SSID, password,
					mScanResult.capabilities);
		else {
			return false;
		}
	}

	@Override
	public boolean ConnectWifi(String SSID, String password, WifiCipherType mWifiCipherType) {
		return mNetChoice.Connect(null, SSID, password, mWifiCipherType);
	}

	@Override
	public boolean ConnectWifi(String BSSID, String SSID, String password,
			String capabilities) {
		WifiCipherType mWifiCipherType = null;
		// WEP is tested first, and any other tag maps to no password. For example,
		// "[WPA2-PSK-CCMP][ESS]" contains "WPA" and yields WIFICIPHER_WPA, while "[ESS]" yields
		// WIFICIPHER_NOPASS.
		if (capabilities.contains("WEP")) {
			mWifiCipherType = WifiCipherType.WIFICIPHER_WEP;
		} else if (capabilities.contains("WPA") || capabilities.contains("WPA2")
				|| capabilities.contains("PSK")) {
			mWifiCipherType = WifiCipherType.WIFICIPHER_WPA;
		} else {
			mWifiCipherType = WifiCipherType.WIFICIPHER_NOPASS;
		}

		return ConnectWifi(BSSID, SSID, password, mWifiCipherType);
	}

	@Override
	public boolean ConnectWifi(String BSSID, String SSID, String password,
			WifiCipherType mWifiCipherType) {
		return mNetChoice.Connect(BSSID, SSID, password, mWifiCipherType);
	}

	@Override
	public void startScan() {
		mNetChoice.startScan();
	}

	@Override
	public String getWifiIp() {
		return mNetChoice.getWIFI_IP();
	}

	@Override
	public String getScanResultXML() {
		return mNetChoice.getScanResultXML();
	}

	@Override
	public boolean isWifiEnable() {
		return mNetChoice.isWifiEnabled();
	}

	@Override
	public WifiInfo getWifiInfo() {
		return mNetChoice.getConnectionInfo();
	}

	@Override
	public ScanResult getScanResultBySSID(String SSID, String BSSID) {
		List<ScanResult> mScanResults = getScanResults();
		ScanResult targetScanResult = null;
		if (mScanResults != null && !mScanResults.isEmpty()) {
			for (ScanResult mScanResult : mScanResults) {
				// SSID must match exactly, and a null or empty BSSID accepts any BSSID. The first
				// match in list order wins; a null or empty list, or no match, returns null.
				if (mScanResult.SSID.equals(SSID)
						&& (TextUtils.isEmpty(BSSID) || mScanResult.BSSID
								.equals(BSSID))) {
					targetScanResult = mScanResult;
					break;
				}
			}
			return targetScanResult;
		} else {
			return targetScanResult;
		}
	}

	@Override
	public int calculateSinganlLevel(int rssi, int numLevels) {
		return mNetChoice.calculateSinganlLevel(rssi, numLevels);
	}

}

package wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

import wifi.WifiConfig.WifiCipherType;

/**
 * 执行wifi操作的接口
 */
public interface WifiInterface {

	/**
	 * 获取扫描的热点
	 * 
	 * @return
	 */
	public List<ScanResult> getScanResults();
	
	/**
	 * 根据SSID和BSSID获取ScanResult对象
	 * @return
	 */
	public ScanResult getScanResultBySSID(String SSID, String BSSID);
	
	/**
	 * 获取wifi信息
	 * @return
	 */
	public WifiInfo getWifiInfo();

	/**
	 * 打开WiFi网络
	 */
	public void OpenWifi();

	/**
	 * 连接指定SSID的wifi
	 * @param SSID
	 * @param password
	 * @param capabilities
	 * @return true表示连接成功,false表示连接失败
	 */
	public boolean ConnectWifi(String SSID, String password, String capabilities);

	/**
	 * 连接指定热点的wifi
	 * @param mScanResult
	 * @param password
	 * @return  true表示连接成功,false表示连接失败
	 */
	public boolean ConnectWifi(ScanResult mScanResult, String password);

	/**
	 * 连接到指定SSID的wifi
	 * @param BSSID
	 * @param SSID
	 * @param password
	 * @param capabilities
	 * @return  true表示连接成功,false表示连接失败
	 */
	public boolean ConnectWifi(String BSSID, String SSID, String password,
			String capabilities);

	/**
	 * 连接指定SSID的wifi
	 * @param BSSID
	 * @param SSID
	 * @param password
	 * @param WifiCipherType 连接类型
	 * @return true表示连接成功,false表示连接失败
	 */
	public boolean ConnectWifi(String BSSID, String SSID, String password,WifiCipherType WifiCipherType);
	
	/**
	 * 连接指定SSID的wifi
	 * @param SSID
	 * @param password
	 * @param WifiCipherType 连接类型
	 * @return  true表示连接成功,false表示连接失败
	 */
	public boolean ConnectWifi(String SSID, String password,WifiCipherType WifiCipherType);

	/**
	 * 开始扫描热点
	 */
	public void startScan();

	/**
	 * 获取当前wifi设备的IP信息
	 * @return
	 */
	public String getWifiIp();

	/**
	 * 将热点信息组装成xml文件
	 * @return
	 */
	public String getScanResultXML();

	/**
	 * WIFI是否开启
	 * @return
	 */
	public boolean isWifiEnable();
	
	/**
	 * 获取热点信号强度
	 */
	public int calculateSinganlLevel(int rssi, int numLevels);
}

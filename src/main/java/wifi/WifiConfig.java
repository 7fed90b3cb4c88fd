package wifi;

public class WifiConfig {
	// wifi加密类型的字符串
	// open 无加密类型
	// wep 加密类型
	// wpa 加密类型
	public static final String open = "open";
	public static final String Wep = "wep";
	public static final String Wpa = "wap";

	/**
	 * Capability parsing in WifiImpl yields only WEP, WPA or NOPASS.
	 */
	public enum WifiCipherType {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}
}

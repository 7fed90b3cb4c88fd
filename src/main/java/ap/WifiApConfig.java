package ap;

/**
 * The hotspot SSID is built as the head, then a timestamp, then the end.
 */
public class WifiApConfig{

	/**
	 * WiFi热点Ap  SSID 开头
	 */
	public static String  SSID_HEAD = "tianyun_";
	/**
	 * WiFi热点Ap  SSID 结尾
	 */
	public static String  SSID_END = "";
	
	
	
}

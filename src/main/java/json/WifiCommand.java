/*
 * Builds and parses the JSON messages sent over the Wi-Fi link, each keyed by a "method" field
 * that names the action. Incoming text goes through json, which hands any object carrying a
 * non-null method to parsJson. parsJson copies the method, plus only the fields that action uses,
 * into a Properties map and skips fields that are absent or null. Outgoing messages come from the
 * static builders, which fill a HashMap and serialize it with JSONObject. The string constants
 * serve both as JSON keys and, for the action names, as method values, so sender and receiver must
 * use the same spellings.
 */
package json;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiCommand {

	/**
	 * Key of the field naming the action; every builder sets it and json requires it before
	 * parsing further.
	 */
	public static final String method = "method";
	public static final String MAC ="mac";
	public static final String WIFIPWD ="wifipwd";
	public static final String SSID = "ssid";
	public static final String TESTSTATE = "testState";
	public static final String WFIFSTATE = "wifiState";
	public static final String BSSID = "bssid";
	public static final String SENDCONNECTIONOK = "sendConnectionOk";
	public static final String EXCEPTIONERR = "exceptionErr";
	/**
	 * RESPONSE and response hold the same key text, so either one names the same JSON field.
	 */
	public static final String RESPONSE = "response";
	public static final String response = "response";
	public static final String whoSetNetWorkOk = "whoSetNetWorkOk";

	// 动作
	public static final String soundBoxConnectWIFI = "soundBoxConnectWIFI";
	public static final String tryTofindSoundBox = "tryTofindSoundBox";
	public static final String tryToGetSoundBoxInfo = "tryToGetSoundBoxInfo";
	public static final String SENDWIFISTATE = "sendWifiState";
	public static final String fetchTestState = "fetchTestState";
	public static final String fetchWifiState = "fetchWifiState";

	/**
	 * Returns null when the text is not valid JSON or when method is missing or null; the
	 * JSONException is swallowed, so callers must test the result for null rather than catch
	 * anything.
	 */
	public static Properties json(String jsonData) {
		JSONObject mJsonObject = null;
		Properties mProperties = null;
		try {
			mJsonObject = new JSONObject(jsonData);
			if (mJsonObject != null && !(mJsonObject.isNull(method)))
				mProperties = parsJson(mJsonObject);
		} catch (JSONException e) {
		}

		return mProperties;
	}

	/**
	 * The returned map always holds method; the other keys depend on the action, and an unknown
	 * method yields a map with method alone. getInt throws JSONException when a field is present
	 * but not numeric, and json turns that into a null result.
	 */
	private static Properties parsJson(JSONObject mJsonObject) throws JSONException {
		String methodName = mJsonObject.getString(method);
		Properties properties = new Properties();
		properties.put(method, methodName);

		if (tryTofindSoundBox.equals(methodName)) { // 获取音响信息
			// For the two lookup actions the action name is also stored under its own key, e.g.
			// {method=tryTofindSoundBox, tryTofindSoundBox=tryTofindSoundBox, mac=...}, so callers
			// can test for the key instead of comparing the method value.
			properties.put(tryTofindSoundBox, tryTofindSoundBox);
			if (!(mJsonObject.isNull(MAC)))
				properties.put(MAC, mJsonObject.getString(MAC));
		} else if (tryToGetSoundBoxInfo.equals(methodName)) { // 获取音响信息
			properties.put(tryToGetSoundBoxInfo, tryToGetSoundBoxInfo);

			if (!(mJsonObject.isNull(MAC)))
				properties.put(MAC, mJsonObject.getString(MAC));

		} else if (soundBoxConnectWIFI.equals(methodName)) { // 设置音响的wifi
			if (!(mJsonObject.isNull(whoSetNetWorkOk)))
				properties.put(whoSetNetWorkOk, mJsonObject.getString(whoSetNetWorkOk));
			if (!(mJsonObject.isNull(SSID)))
				properties.put(SSID, mJsonObject.getString(SSID));
			if (!(mJsonObject.isNull(BSSID)))
				properties.put(BSSID, mJsonObject.getString(BSSID));
			if (!(mJsonObject.isNull(WIFIPWD)))
				properties.put(WIFIPWD, mJsonObject.getString(WIFIPWD));
			// response is read as an int, matching the 1 that reviceWifiMsgResponse writes, so
			// that acknowledgement parses as this same method with response=1.
			if (!(mJsonObject.isNull(response))) {
				properties.put(response, mJsonObject.getInt(response));
			}
		} else if (fetchTestState.equals(methodName)) { // 获取相关测试状态
			if (!(mJsonObject.isNull(TESTSTATE)))
				properties.put(TESTSTATE, mJsonObject.getInt(TESTSTATE));
			if (!(mJsonObject.isNull(MAC)))
				properties.put(MAC, mJsonObject.getString(MAC));
		} else if (fetchWifiState.equals(methodName)) { // 获取相关连接状态
			if (!(mJsonObject.isNull(WFIFSTATE)))
				properties.put(WFIFSTATE, mJsonObject.getInt(WFIFSTATE));
			if (!(mJsonObject.isNull(SSID)))
				properties.put(SSID, mJsonObject.getString(SSID));
			if (!(mJsonObject.isNull(BSSID)))
				properties.put(BSSID, mJsonObject.getString(BSSID));
			if (!(mJsonObject.isNull(whoSetNetWorkOk)))
				properties.put(whoSetNetWorkOk, mJsonObject.getString(whoSetNetWorkOk));
			if (!(mJsonObject.isNull(EXCEPTIONERR)))
				properties.put(EXCEPTIONERR, mJsonObject.getString(EXCEPTIONERR));
		}

		return properties;
	}
	
	
	@Deprecated
	public void getCommandJson2String(String jsonObject){
		
		if (tryTofindSoundBox.equals(jsonObject)){//获取音响信息
			
		}else if (tryToGetSoundBoxInfo.equals(jsonObject)){//获取音响信息
			
		}else if (soundBoxConnectWIFI.equals(jsonObject)){//设置音响的wifi
			
		}else if (fetchTestState.equals(jsonObject)){//获取相关测试状态
			
		}else if (fetchWifiState.equals(jsonObject)){//获取相关连接状态
			
		}
	}
	
	
	
	
	//客户端发送命令，并封装json字符串
	/**
	 * 查找音响
	 * @param Mac
	 * @return 含 method 和 mac（如有）的 json 字符串
	 * @throws JSONException
	 */
	public static String tryTofindSoundBox(String Mac) throws JSONException  {
		HashMap<String, Object> data = new HashMap<String, Object>();          
		data.put(method, tryTofindSoundBox);
		// A null or zero-length mac leaves the key out of the message, so the receiver's isNull
		// check treats it as absent rather than reading an empty value.
		if (!TextUtils.isEmpty(Mac))  data.put(MAC, Mac);
		JSONObject objectOne = new JSONObject(data);  
		return objectOne.toString();
	}
	
	/**
	 * 设置音响 连接WIFI
	 * @param Mac
	 * @throws JSONException
	 */
	public static String soundBoxConnectWIFI(String Mac) throws JSONException  {
		HashMap<String, Object> data = new HashMap<String, Object>();          
		data.put(method, soundBoxConnectWIFI);
		if (!TextUtils.isEmpty(Mac))  data.put(MAC, Mac);
		JSONObject objectOne = new JSONObject(data);  
		return objectOne.toString();
		
	} 
	/**
	 * 发送wifi 状态
	 * @param wifiState
	 * @param mac
	 * @param ssid
	 * @param bssid
	 * @param whosetWifiWork
	 * @param error
	 * @throws JSONException
	 */
	public static String sendWifiState(String wifiState, String mac,
			String ssid,String bssid,String whosetWifiWork,String error) throws JSONException  {
		HashMap<String, Object> data = new HashMap<String, Object>();          
		data.put(method, SENDWIFISTATE);
		// wifiState is put in unconditionally as a String, while the five fields below are added
		// only when they are non-empty.
		data.put(WFIFSTATE, wifiState);
		
		if (!TextUtils.isEmpty(mac))  data.put(MAC, mac);
		if (!TextUtils.isEmpty(ssid))  data.put(SSID, ssid);
		if (!TextUtils.isEmpty(bssid))  data.put(BSSID, bssid);
		if (!TextUtils.isEmpty(whosetWifiWork))  data.put(whoSetNetWorkOk, whosetWifiWork);
		if (!TextUtils.isEmpty(error))  data.put(EXCEPTIONERR, error);
		
		
		JSONObject objectOne = new JSONObject(data);  
		return objectOne.toString();
		
	}
	
	/**
	 * 发送连接成功
	 */
	public static String sendConnectionOk(){
		HashMap<String, Object> data = new HashMap<String, Object>();          
		// The message carries nothing but the method field.
		data.put(method, SENDCONNECTIONOK);
		JSONObject objectOne = new JSONObject(data);  
		return objectOne.toString();
	}
	/**
	 * 接收到wifi信息，反馈
	 */
	public static String reviceWifiMsgResponse(){
		HashMap<String, Object> data = new HashMap<String, Object>();          
		// Reuses the soundBoxConnectWIFI method with response=1, so the peer's parsJson routes the
		// reply to the same branch that handled the request and finds the acknowledgement under
		// response.
		data.put(method, soundBoxConnectWIFI);
		data.put(response, 1);
		JSONObject objectOne = new JSONObject(data);  
		return objectOne.toString();
	}
}

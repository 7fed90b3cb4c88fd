/*
 * Implements the hotspot interface by handing every call to a WifiApAdmin built in the
 * constructor. A listener given to setApListen is kept here and passed to the admin, and OpenAp
 * passes it again before starting the hotspot. The hotspot name is built from WifiApConfig's
 * prefix, a timestamp and WifiApConfig's suffix.
 */
package ap;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WifiApImpl implements WifiApInterface  {
	
	private WifiApAdmin mWifiApAdmin;
	private Context mContext;
	private AplistenInterface mAplistenInterface;

	public WifiApImpl ( Context mContext) {
		this.mContext = mContext;
		if(mWifiApAdmin==null)
		   mWifiApAdmin = new WifiApAdmin( this.mContext);
		
	}

	@Override
	public void OpenAp() {
		setApListen();
		mWifiApAdmin.startWifiAp(WifiApConfig.SSID_HEAD + getCurrDate() + WifiApConfig.SSID_END);
	}

	@Override
	public void closeAp() {
		mWifiApAdmin.closeWifiAp();
	}

	@Override
	public WifiApInterface setApListen(AplistenInterface mAplistenInterface) {
		this.mAplistenInterface = mAplistenInterface;
		setApListen();
		return this;
	}

	/* 设置热点监听 */
	void setApListen(){
		// A null listener is stored but not passed on, so the admin keeps whatever listener it
		// already had.
		if(mAplistenInterface!=null){
			mWifiApAdmin.setmAplistenInterface(mAplistenInterface);
		}
	}

	@Override
	public int getWifiApState() {
		return  mWifiApAdmin.getWifiApState();
	}
	@Override
	public boolean isWifiApEnable() {
		return  mWifiApAdmin.isWifiApEnabled();
	}
	
	 /**
	  * Gives two-digit year, month and day, an underscore, then hour and minute in local time, so
	  * two opens within the same minute produce the same SSID.
	  */
	 private String getCurrDate(){
		  Date mDate = new Date();
		  SimpleDateFormat format = new SimpleDateFormat("yyMMdd_HHmm");
		  return format.format(mDate);
	      }
}

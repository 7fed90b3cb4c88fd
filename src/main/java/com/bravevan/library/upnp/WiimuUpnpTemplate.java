/*
 * Binds the app to the Cling Android UPnP service and, once the connection callback delivers the
 * binder, registers a registry listener and starts a device search. The connected
 * AndroidUpnpService is kept in a field and also stored in the static
 * WiimuUpnpApplication.upnpservice, so other code reads the same instance. Call initUpnpSearch
 * first. The search methods do nothing and the control point and registry getters return null
 * until onServiceConnected has run. stopUpnpSearch removes the listener, clears the service and
 * unbinds.
 */
package com.bravevan.library.upnp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.StrictMode;

import com.bravevan.library.app.WiimuUpnpApplication;
import com.bravevan.library.app.LogUtil;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * Upnp实例，在APP中实例化，upnp管控主要类。
 */
public class WiimuUpnpTemplate{
	
	/**
	 * Log tag used by every log line here, including those in the connection callbacks.
	 */
	static final String UpnpLog="UpnpLog";
	Application app;	
	/**
	 * Added to the registry only inside onServiceConnected, so a listener set later through
	 * setRegistryListener is not added to a registry that is already connected.
	 */
	private RegistryListener registryListener;
	
	/**
	 * Set true as soon as bindService succeeds, before the connection callback has run;
	 * stopUpnpSearch unbinds only while it is true.
	 */
	private boolean serviceIsBinded = false;
	private AndroidUpnpService upnpService;

	/**
	 * Turns on StrictMode for the calling thread only: disk reads, disk writes and network use on
	 * that thread are written to the log, not thrown.
	 */
	public static class StrictModeUtil{
		/**
	     * Enables basic StrictMode rules (detecting disk and network operations in the current thread).
	     */
	    public static void enableStrictMode4NetAccess () {
	        /* --------------------------------------------
	         * 启用线程策略，检测网络
	         * ---------------------------------------------*/
	        StrictMode.ThreadPolicy oldPolicy = new StrictMode.ThreadPolicy.Builder()
	                .detectDiskReads()
	                .detectDiskWrites()
	                .detectNetwork()
	                .penaltyLog()
	                .build();

	        StrictMode.setThreadPolicy(oldPolicy);
	    }
	}
	
	/**
	 * With this constructor the listener stays null until setRegistryListener is called.
	 */
	public WiimuUpnpTemplate(Application _app){
		app=_app;
	}
	
	public WiimuUpnpTemplate(Application _app,RegistryListener registerListener){
		app=_app;
		this.registryListener=registerListener;
	}
	
	/**
	 * 内部方法，upnp服务绑定连接器。
	 */
	private ServiceConnection serviceConnection= new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			serviceIsBinded = true;
			LogUtil.log(WiimuUpnpTemplate.UpnpLog, "<<initUpnpSearch onServiceConnected..."+service.getClass().getSimpleName()+":"+(service instanceof AndroidUpnpService));
			// Only a binder that implements AndroidUpnpService is used; any other binder is logged
			// and ignored, and upnpService stays null.
			if (service instanceof AndroidUpnpService) {
				upnpService = (AndroidUpnpService) service;
				WiimuUpnpApplication.upnpservice=	upnpService;
				// The listener is added before search(), so it is already in place when replies to
				// this first search arrive.
				upnpService.getRegistry().addListener(registryListener);
				upnpService.getControlPoint().search();
				
			LogUtil.log(WiimuUpnpTemplate.UpnpLog, "<<initUpnpSearch On Service Creating  Ssuccess...");

			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			
			// removeListener is skipped when no service is held or no listener was set.
			if (upnpService != null && registryListener!=null)
				upnpService.getRegistry().removeListener(registryListener);
			upnpService = null;
			serviceIsBinded = false;
			LogUtil.log(WiimuUpnpTemplate.UpnpLog, "<<initUpnpSearch On Service Disconnected Success...");
		}                          
	};
	
	
	/**
	 * 绑定Upnp服务，连接后开始搜索设备
	 */
	public boolean  initUpnpSearch() {

		// The cast requires the Application passed in to be a WiimuUpnpApplication; any other
		// Application throws ClassCastException here.
		int maxAge=((WiimuUpnpApplication)app).getRegisterItemMaintainMaxAgeSeconds();
		
		//初始化时间
		AndroidUpnpServiceImpl.setMaxAgeSecons(maxAge);
		// The max-age value is given to the service class before binding. BIND_AUTO_CREATE creates
		// the service if it is not running, and the connection arrives later through
		// serviceConnection.
		boolean rst=app.bindService(new Intent(app,AndroidUpnpServiceImpl.class), serviceConnection, Context.BIND_AUTO_CREATE);
		if (rst)
			serviceIsBinded = true;
		
		LogUtil.log(WiimuUpnpTemplate.UpnpLog, "<<initUpnpSearch has executed."+rst);
		
		// true only means the bind request was accepted; upnpService stays null until
		// onServiceConnected runs.
		return rst;
	}


	/**
	 * Does nothing before the connection or after stopUpnpSearch, because upnpService is null
	 * then.
	 */
	public void executeUpnpSearch() {

			if(upnpService!=null){
			upnpService.getControlPoint().search();
			}
	}
	
	public void executeUpnpSearchOld() {

		if(upnpService!=null){
		upnpService.getControlPoint().searchOld();
		}
}

	
	/**
	 * Returns null while not connected, so callers must check the result.
	 */
	public  ControlPoint getControlPoint(){
	          if(upnpService!=null){
	        	  return    upnpService.getControlPoint();
	          }else{
	        	  return null;
	          }
	}
	
	/**
	 * Returns the service's Registry itself, or null while not connected.
	 */
	public  Registry getRegistryListener(){
        if(upnpService!=null){
      	  return    upnpService.getRegistry();
        }else{
      	  return null;
        }
	}
	
	/**
	 * unbind upnp service
	 */
	public void stopUpnpSearch() {
		
		// The guard makes repeated calls harmless: after the first unbind serviceIsBinded is
		// false, so only the log line runs.
		if (serviceIsBinded && serviceConnection!=null){
			if (upnpService != null && registryListener!=null)
				upnpService.getRegistry().removeListener(registryListener);
			// Clearing upnpService here matters because Android does not call
			// onServiceDisconnected for an unbindService call.
			upnpService = null;
			app.unbindService(serviceConnection);
			serviceIsBinded=false;
		}
		
		LogUtil.log(WiimuUpnpTemplate.UpnpLog, "<<stopUpnpSearch has executed.");

	}



	/**
	 * @return the upnpService
	 */
	public AndroidUpnpService getUpnpService() {
		return upnpService;
	}
	


	/**
	 * @param registryListener the registryListener to set
	 */
	public void setRegistryListener(RegistryListener registryListener) {
		this.registryListener = registryListener;
	}
	
}

/*
 * Sends AVTransport control actions to a media renderer device through Cling's AVTransport
 * callback classes. Most methods follow the same path: WiimuServiceScanner finds the device's
 * AVTransport service, an anonymous subclass of the matching Cling callback is built for it, and
 * WiimuUpnpActionCaller.execute runs it. Results reach the caller only through the optional
 * IWiimuActionCallback. A failure becomes a WiimuActionFailureException, and a success passes on
 * the invocation's raw output map. getCurrentTranportActions, getDeviceCapabilities and
 * getPlayType throw a not-implemented exception directly instead, so callers must handle a thrown
 * Exception as well as callback failures.
 */
package com.bravevan.library.upnp.impl;

import com.bravevan.library.upnp.IWiimuAVTransport;
import com.bravevan.library.upnp.IWiimuActionCallback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;
import org.teleal.cling.support.avtransport.callback.GetPositionInfo;
import org.teleal.cling.support.avtransport.callback.GetTransportInfo;
import org.teleal.cling.support.avtransport.callback.GetTransportSettings;
import org.teleal.cling.support.avtransport.callback.Next;
import org.teleal.cling.support.avtransport.callback.Pause;
import org.teleal.cling.support.avtransport.callback.Play;
import org.teleal.cling.support.avtransport.callback.Previous;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.avtransport.callback.SetAVTransportURI;
import org.teleal.cling.support.avtransport.callback.Stop;
import org.teleal.cling.support.model.MediaInfo;
import org.teleal.cling.support.model.PositionInfo;
import org.teleal.cling.support.model.SeekMode;
import org.teleal.cling.support.model.TransportInfo;

/**
 * AVTransport服务操作接口的实现
 */
public class  WiimuAVTransportImpl   implements IWiimuAVTransport{



	/**
	 * Never contacts the device: it throws at once with the message built by
	 * makeNoActionException, and the callback is never called.
	 */
	@Override
	public void getCurrentTranportActions( Device mediaRender,
			 IWiimuActionCallback callback)  throws Exception{
		throw    WiimuActionFailureException.makeNoActionException("getCurrentTranportActions", "");

	}


	/**
	 * Throws the not-implemented exception at once, like getCurrentTranportActions; the callback
	 * is never called.
	 */
	@Override
	public void getDeviceCapabilities(Device mediaRender,
			 IWiimuActionCallback callback)  throws Exception{
		throw    WiimuActionFailureException.makeNoActionException("getDeviceCapabilities", "");
	}


	/**
	 * The GetInfoEx reply reaches the caller only as the raw output map; no typed result object is
	 * built here.
	 */
	@Override
	public void getInfoEx(Device mediaRender,
			 final IWiimuActionCallback callback)  throws Exception{
		

		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);
		
		ActionCallback actionCallback = new  GetInfoEx(
				avtranportService) {	
			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				// A null callback is allowed; the failure is then dropped without any report.
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				// super.success runs the Cling class's own success handling before the raw output
				// map is forwarded; removing it would skip that handling.
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		// The action is handed off here and the method returns nothing; the outcome arrives only
		// through the overridden failure or success.
		WiimuUpnpActionCaller.execute(actionCallback);
	}

	@Override
	public void getMediaInfo( Device mediaRender,
			 final IWiimuActionCallback callback)  throws Exception{

		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);
		ActionCallback actionCallback = new GetMediaInfo(
				avtranportService) {
			

			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				// Turns the UPnP response and default message into an exception, so callers get
				// one failure type for every action.
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				// For GetMediaInfo, super.success parses the output into a MediaInfo and passes it
				// to received. received is empty, so callers get only the output map.
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());
			}

			// Required by the Cling class; left empty because the typed MediaInfo is not used
			// here.
			@Override
			public void received(ActionInvocation arg0, MediaInfo arg1) {
				
			}
		};
		WiimuUpnpActionCaller.execute(actionCallback);
	
	
	}


	/**
	 * Always ends by throwing the not-implemented exception after the service lookup; the callback
	 * is never called.
	 */
	@Override
	public void getPlayType(Device mediaRender,
			IWiimuActionCallback callback) throws Exception {
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		throw    WiimuActionFailureException.makeNoActionException("getPlayType", "");

	}

	@Override
	public void getPositionInfo(  Device mediaRender,
			 final IWiimuActionCallback callback)  throws Exception{
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		// The output map is keyed by the action's output argument names, as returned by the
		// renderer.
		ActionCallback actionCallback = new GetPositionInfo(avtranportService) {
			

			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				// Same path as getMediaInfo: super.success builds a PositionInfo and hands it to
				// the empty received.
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());
			}

			// Left empty; position data reaches the caller only through the output map.
			@Override
			public void received(ActionInvocation arg0, PositionInfo arg1) {
			}

		};
		WiimuUpnpActionCaller.execute(actionCallback);
		
	}

	@Override
	public void getTransportInfo(  Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception  {


		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		 ActionCallback actionCallback = new GetTransportInfo(
				avtranportService) {
			

			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				// super.success builds a TransportInfo for received, which does nothing, so the
				// caller's view is the output map.
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}

			@Override
			public void received(ActionInvocation arg0, TransportInfo arg1) {
				
			}
		};
		WiimuUpnpActionCaller.execute(actionCallback);
		
	}

	@Override
	public void getTransportSettings(   Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception  {

		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		// Unlike the other query methods, this one does not override received, so the Cling
		// class's own handling of the parsed settings applies.
		ActionCallback actionCallback = new GetTransportSettings(
				avtranportService) {
			

			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				// Forwards the same raw output map shape as the other query methods.
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		WiimuUpnpActionCaller.execute(actionCallback);
		
	}

	@Override
	public void next(   Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception {
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		
		// Next carries only the service; the action does not depend on any position or track
		// number chosen here.
		ActionCallback actionCallback = new Next(avtranportService) {
			

			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				// Control actions such as Next usually return few or no output arguments, so the
				// forwarded map may be empty.
				if (callback != null)
					callback.success(invocation.getOutputMap());
			}
		};
		WiimuUpnpActionCaller.execute(actionCallback);
		

	}

	@Override
	public void pause(  Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception {
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);
		
		// Pause is built from the service alone; any instance or argument defaults come from the
		// Cling constructor.
		ActionCallback actionCallback = new 	Pause(avtranportService) {

			
			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		// Runs the Pause action; its result arrives through failure or success above.
		WiimuUpnpActionCaller.execute(actionCallback);
	}

	@Override
	public void play(   Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception {
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		
		// Play is built from the service alone, so the play speed is whatever the Cling Play
		// constructor uses by default.
		ActionCallback actionCallback = new Play(avtranportService) {

			
			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		// Runs the Play action; its result arrives through failure or success above.
		WiimuUpnpActionCaller.execute(actionCallback);
	}

	@Override
	public void previous(   Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception {

		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);
        
		 // Previous follows the same pattern as Next, with the track change left to the renderer.
		 ActionCallback actionCallback = new Previous(
				avtranportService) {

			
			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		// Runs the Previous action; its result arrives through failure or success above.
		WiimuUpnpActionCaller.execute(actionCallback);
	}

	/**
	 * newpos is a position in whole seconds, split into hours, minutes and seconds for a REL_TIME
	 * target. Example: 3725 gives hour 1, min 2, sec 5, formatted as "01:02:05"; 59 gives
	 * "00:00:59".
	 */
	@Override
	public void seek(final int newpos, Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception {

		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		
		int hour=newpos/3600;
		int min=	(newpos-3600*hour)/60;
		int sec=newpos-hour*3600-min*60;
		
		// %02d pads to at least two digits but does not cut longer values, so 100 hours or more
		// produce three hour digits: 360000 seconds gives "100:00:00".
		String rel_time=String.format("%02d:%02d:%02d", hour,min,sec);
		
		// REL_TIME asks the renderer to seek to this time within the current track.
		ActionCallback actionCallback = new Seek(avtranportService,SeekMode.REL_TIME,rel_time) {
			
			
			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);

				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		// Runs the Seek action; its result arrives through failure or success above.
		WiimuUpnpActionCaller.execute(actionCallback);
		

	}



	@Override
	public void setAVTransportURI(  String playUri,
			String metaData,   Device mediaRender, final IWiimuActionCallback callback) throws Exception {
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);
		
		// playUri and metaData go to the Cling action unchanged, as the new media URI and its
		// metadata argument.
		ActionCallback actionCallback = new SetAVTransportURI(
				avtranportService, playUri, metaData) {
			

			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				if (callback != null)
					callback.success(invocation.getOutputMap());

			}
		};
		// Only the URI is set here; this method sends no Play action.
		WiimuUpnpActionCaller.execute(actionCallback);
		
		
	}

	@Override
	public void stop(   Device mediaRender,
			 final IWiimuActionCallback callback) throws Exception {
		Service avtranportService = WiimuServiceScanner
				.findAVTranportService(mediaRender);

		
		ActionCallback actionCallback = new Stop(
				avtranportService) {


			@Override
			public void failure(   ActionInvocation invocation,
					   UpnpResponse operation,   String defaultMsg) {
				if (callback != null)
					callback.failure(WiimuActionFailureException.makeActionException(invocation,operation, defaultMsg));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				// This if guards the forwarding call below it, even with the blank line between
				// them.
				if (callback != null)

					callback.success(invocation.getOutputMap());
			}



		};
		// Runs the Stop action; its result arrives through failure or success above.
		WiimuUpnpActionCaller.execute(actionCallback);

	}

}

/*
 * Sends UPnP rendering-control actions to a media renderer through the cling control-point library
 * and reports each outcome through an IWiimuActionCallback. Every method first resolves the
 * renderer's rendering-control service with WiimuServiceScanner. It then either builds a cling
 * action callback and hands it to WiimuUpnpActionCaller.execute, or throws a no-action exception
 * without contacting the device. Channels travel as WiimuBoxChannel ordinals in both directions:
 * setChannel sends channel.ordinal() and getChannel maps the returned number back through
 * WiimuBoxChannel.values(). No state is kept between calls, so methods may be called in any order.
 */
package com.bravevan.library.upnp.impl;

import com.bravevan.library.model.WiimuBoxChannel;
import com.bravevan.library.upnp.IWiimuActionCallback;
import com.bravevan.library.upnp.IWiimuRenderingControl;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.alarm.SetAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.GetControlDeviceInfo;
import org.teleal.cling.support.renderingcontrol.callback.GetMute;
import org.teleal.cling.support.renderingcontrol.callback.GetVolume;
import org.teleal.cling.support.renderingcontrol.callback.SetChannel;
import org.teleal.cling.support.renderingcontrol.callback.SetMute;
import org.teleal.cling.support.renderingcontrol.callback.SetVolume;

/**
 * Rendering-control actions for one media renderer. Each implemented method looks up the
 * rendering-control service, wraps a cling callback and runs it. Success hands the output map (for
 * getChannel, a map holding the decoded channel) to the caller; failure hands over a
 * WiimuActionFailureException. The callback may be null, in which
 * case both outcomes are dropped silently.
 */
public class WiimuRenderingControlImpl implements IWiimuRenderingControl {

    /**
     * The device reports the channel as a number in the "CurrentChannel" output argument. That
     * number is decoded into a WiimuBoxChannel before the caller sees it, so this is the only
     * method here whose success map is not the raw output map.
     */
    @Override
    public void getChannel(Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        ActionCallback actionCallback = new org.teleal.cling.support.renderingcontrol.callback.GetChannel(service) {
            // The received hook is left empty. The decoded channel reaches the caller only through
            // callback.success below.
            @Override
            public void received(ActionInvocation actionInvocation, int currentChannel) {
            }

            @Override
            public void success(ActionInvocation invocation) {
                // The base class's success handling runs before the decoding. Unlike the other
                // methods here, success is overridden on top of it rather than replacing it.
                super.success(invocation);
                if (callback != null) {
                    Map map = invocation.getOutputMap();
                    // The output map holds ActionArgumentValue objects keyed by argument name. The
                    // raw value is turned into a string and then parsed, so its text must be a
                    // plain decimal integer or Integer.parseInt throws NumberFormatException.
                    ActionArgumentValue value =  (ActionArgumentValue)map.get("CurrentChannel");
                    String channelStr = value.getValue().toString();
                    Integer channel = Integer.parseInt(channelStr);
                    Map result = new HashMap<String, WiimuBoxChannel>();
                    // The parsed number is used as an index into the enum's declaration order. For
                    // example, a reply of "1" becomes modes[1], the second WiimuBoxChannel
                    // constant. Any number outside 0 to values().length - 1 throws
                    // ArrayIndexOutOfBoundsException, and callback.success is then never reached.
                    WiimuBoxChannel[] modes = WiimuBoxChannel.values();
                    result.put("CurrentChannel", modes[channel.intValue()]);
                    callback.success(result);
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        // Outcomes are delivered only through the success or failure overrides above. This method
        // itself returns nothing.
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * Hands the action's whole output map to the caller undecoded, keyed by the device's output
     * argument names.
     */
    @Override
    public void getControlDeviceInfo(Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        ActionCallback actionCallback = new GetControlDeviceInfo(service) {
            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }

            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * The service lookup still runs, but the method then always throws and never invokes the
     * callback. Callers must catch the exception rather than wait for a callback result.
     */
    @Override
    public void getEqualizer(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        throw WiimuActionFailureException.makeNoActionException(" getEqualizer  ", "");
    }

    /**
     * Replaces the base success handling entirely. The empty received hook and the absent
     * super.success call mean the caller gets the raw output map, with the mute value still in its
     * device form.
     */
    @Override
    public void getMute(Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        ActionCallback actionCallback = new GetMute(service) {
            @Override
            public void received(ActionInvocation actionInvocation, String currentMute) {
            }

           @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * Same shape as getMute. The volume stays inside the raw output map, and the received hook is
     * unused.
     */
    @Override
    public void getVolume(Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        ActionCallback actionCallback = new GetVolume(service) {
            @Override
            public void received(ActionInvocation actionInvocation, int currentVolume) {
            }

           @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * Always throws after the service lookup, so the callback is never called.
     */
    @Override
    public void listPresets(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        throw WiimuActionFailureException.makeNoActionException(" listPresets  ", "");
    }

    /**
     * Always throws after the service lookup. No action is sent to the device.
     */
    @Override
    public void multiPlaySlaveMask(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        throw WiimuActionFailureException.makeNoActionException(" multiPlaySlaveMask  ", "");
    }

    /**
     * Always throws after the service lookup. No action is sent to the device.
     */
    @Override
    public void selectPreset(Device mediaRender, IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        throw WiimuActionFailureException.makeNoActionException(" selectPreset  ", "");
    }

    @Override
    public void setChannel(WiimuBoxChannel channel, Device mediaRender, final IWiimuActionCallback callback)
            throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        // Sends the enum's ordinal, which is the same index getChannel decodes with. The two
        // methods stay consistent only while WiimuBoxChannel keeps its declaration order. A null
        // channel throws NullPointerException here, before any action is built.
        int chan = channel.ordinal();
        ActionCallback actionCallback = new SetChannel(service, chan) {
           @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }

            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * desiredEqualizer is not sent anywhere. The method always throws after the service lookup.
     */
    @Override
    public void setEqualizer(String desiredEqualizer, Device mediaRender, IWiimuActionCallback callback)
            throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        throw WiimuActionFailureException.makeNoActionException(" setEqualizer ", " desiredEqualizer");        
    }

    /**
     * The boolean is passed straight to cling's SetMute. On success the caller gets the action's
     * output map.
     */
    @Override
    public void setMute(boolean desiredMute, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        ActionCallback actionCallback = new SetMute(service, desiredMute) {
           @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * The volume goes to SetVolume unchanged, with no range check in this class. Any limit on
     * accepted values is enforced by the device or library, and a rejection arrives through
     * failure.
     */
    @Override
    public void setVolume(int volume, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);
        ActionCallback actionCallback = new SetVolume(service, volume) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * alarmContext is forwarded unchanged to the alarm action.
     */
    @Override
    public void setAlarmQueue(String alarmContext, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);   
        // Like every callback in this class, failures are wrapped by
        // WiimuActionFailureException.makeActionException, which receives the invocation, the UPnP
        // response and cling's default message.
        ActionCallback actionCallback = new SetAlarmQueue(service, alarmContext) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * Removes the alarm named by alarmName. The output map is passed through unchanged.
     */
    @Override
    public void deleteAlarmQueue(String alarmName, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);   
        ActionCallback actionCallback = new org.teleal.cling.support.renderingcontrol.callback.alarm.DeleteAlarmQueue(service, alarmName) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

    /**
     * Fetches the alarm named by alarmName. Its data is returned to the caller as the raw output
     * map, with no decoding here.
     */
    @Override
    public void getAlarmQueue(String alarmName, Device mediaRender, final IWiimuActionCallback callback) throws Exception {
        Service service = WiimuServiceScanner.findRenderingControlService(mediaRender);   
        ActionCallback actionCallback = new org.teleal.cling.support.renderingcontrol.callback.alarm.GetAlarmQueue(service, alarmName) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.success(invocation.getOutputMap());
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String defaultMsg) {
                if (callback != null) {                    
                    callback.failure(WiimuActionFailureException.makeActionException(actionInvocation, response, defaultMsg));                        
                }
            }
        };
        WiimuUpnpActionCaller.execute(actionCallback);        
    }

}

/*
 * Subscribes to three UPnP event services of one device (AVTransport, PlayQueue and
 * RenderingControl) through the given IWiimuSubscriptionEvent, each with its own callback. Each
 * incoming event is ignored unless the Device it was registered for is the very object the
 * application currently holds as its device, so subscriptions on a device that is no longer
 * current go quiet. For events that pass, the LastChange state variable is handed to
 * UpnpDom4jManager. Transport changes are only logged, a loop-mode change is posted as
 * LoopModeEvent, and a volume change is stored on the current DeviceDisplay and posted as
 * VolumeEvent.
 */
package com.solvibex.client.listener;

import com.bravevan.library.upnp.IWiimuSubscriptionEvent;
import com.bravevan.library.upnp.IWiimuSubscriptionEventCallback;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.event.LoopModeEvent;
import com.solvibex.client.event.VolumeEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.Logs;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.state.StateVariableValue;

public class UpnpSubscriptListener {
    /**
     * mDevice is final so the anonymous callbacks can compare against it whenever their events
     * arrive later.
     */
    public static void subscript(IWiimuSubscriptionEvent mSubscript, final Device mDevice) {
        // Each subscription has its own try block, so an exception while subscribing to one
        // service is printed and the next service is still attempted.
        try {
            mSubscript.subscriptEventAVTransport(mDevice,
                    new IWiimuSubscriptionEventCallback() {

                        // Failure, missed events, establishment and end of the AVTransport
                        // subscription are only logged; none of them resubscribes or tells the UI.
                        @Override
                        public void failed(GENASubscription subscription,
                                           UpnpResponse responseStatus, Exception exception, String msg) {
                            LogUtil.i("AVTransport-failed-GENASubscription:" + subscription);
                        }

                        @Override
                        public void eventsMissed(GENASubscription subscription,
                                                 int numberOfMissedEvents) {
                            LogUtil.i("AVTransport-eventsMissed-GENASubscription:" + subscription);
                        }

                        @Override
                        public void eventReceived(GENASubscription subscription) {
                            // Reference comparison, not equals: an event counts only while this
                            // exact Device object is still the application's current device.
                            if (mDevice == CrazyboaApplication.getInstance().getmDevice()) {
                                // The whole change set arrives as one LastChange value, which is
                                // passed as text to UpnpDom4jManager for parsing.
                                String last_change = subscription.getCurrentValues().get("LastChange").getValue().toString();
                                // A detected track change is only logged together with the music
                                // type UpnpDom4jManager reports; this service posts no event.
                                if (UpnpDom4jManager.hasChangeMusic(last_change)) {
                                    LogUtil.i("判断到处于切换歌曲的状态");
                                    LogUtil.i("判断到歌曲的类型为>>>" + UpnpDom4jManager.judgeMusicByMode(last_change));
                                }
                            }
                        }

                        @Override
                        public void established(GENASubscription subscription) {
                            LogUtil.i("AVTransport-established-GENASubscription:" + subscription);
                        }

                        @Override
                        public void ended(GENASubscription subscription,
                                          CancelReason reason, UpnpResponse responseStatus) {
                            LogUtil.i("AVTransport-ended-GENASubscription:" + subscription);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // PlayQueue events are where loop-mode changes are read from.
            mSubscript.subscriptEventPlayQueue(mDevice,
                    new IWiimuSubscriptionEventCallback() {
                        // As with AVTransport, the lifecycle callbacks of this subscription only
                        // write to the log.
                        @Override
                        public void failed(GENASubscription subscription,
                                           UpnpResponse responseStatus, Exception exception, String msg) {
                            LogUtil.i("PlayQueue-failed - GENASubscription:" + subscription);
                        }

                        @Override
                        public void eventsMissed(GENASubscription subscription,
                                                 int numberOfMissedEvents) {
                            LogUtil.i("PlayQueue-eventsMissed - GENASubscription:" + subscription);
                        }

                        @Override
                        public void eventReceived(GENASubscription subscription) {
                            // The same identity check as above keeps events from a device that is
                            // no longer current away from the UI.
                            if (mDevice == CrazyboaApplication.getInstance().getmDevice()) {

                                Map<String, StateVariableValue> arg = subscription
                                        .getCurrentValues();
                                Set<String> key = arg.keySet();
                                Iterator<String> it = key.iterator();
                                String value = null;
                                while (it.hasNext()) {
                                    value = it.next();

                                }
                                String last_change = subscription.getCurrentValues().get("LastChange").getValue().toString();
                                String result = UpnpDom4jManager.hasChangeLoopMode(last_change);

                                // An empty result is treated as no loop-mode change; any other
                                // result is parsed as an integer mode and posted, for example "2"
                                // becomes LoopModeEvent(2).
                                if (!result.equals("")) {
                                    EventManager.post(new LoopModeEvent(Integer.parseInt(result)));
                                }

                            }
                        }

                        @Override
                        public void established(GENASubscription subscription) {
                            LogUtil.i("PlayQueue-established - GENASubscription:" + subscription);
                        }

                        @Override
                        public void ended(GENASubscription subscription,
                                          CancelReason reason, UpnpResponse responseStatus) {
                            LogUtil.i("PlayQueue-ended - GENASubscription:" + subscription);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // RenderingControl events carry volume changes. Here the failure and missed-event
            // callbacks are empty, while the other two services log them.
            mSubscript.subscriptEventRenderingControl(mDevice,
                    new IWiimuSubscriptionEventCallback() {
                        @Override
                        public void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String msg) {
                        }

                        @Override
                        public void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
                        }

                        @Override
                        public void eventReceived(GENASubscription subscription) {
                            if (mDevice == CrazyboaApplication.getInstance().getmDevice()) {
                                Map<String, StateVariableValue> arg = subscription
                                        .getCurrentValues();
                                Set<String> key = arg.keySet();
                                Iterator<String> it = key.iterator();
                                String value = null;
                                while (it.hasNext()) {
                                    value = it.next();

                                }
                                String last_change = subscription.getCurrentValues().get("LastChange").getValue().toString();
                                String newVol = UpnpDom4jManager.musicCurrentVolumd(last_change);
                                // An empty string from musicCurrentVolumd means the change set
                                // held no volume, and nothing is stored or posted.
                                if (!newVol.equals("")) {
                                    // The volume is written to the current DeviceDisplay before
                                    // the event is posted, so the stored value already matches
                                    // when listeners receive VolumeEvent.
                                    DeviceUtil.getmDeviceDisplay().setVolume(Integer.valueOf(newVol));
                                    Logs.i("声音：" + newVol);
                                    // The new volume text is parsed again for the event; the other
                                    // two arguments are passed as fixed values.
                                    EventManager.post(new VolumeEvent(Integer.parseInt(newVol), 100, 15));
                                }
                            }
                        }

                        // Establishment and end of the RenderingControl subscription are logged,
                        // like those of the other services.
                        @Override
                        public void established(GENASubscription subscription) {
                            LogUtil.i("RenderingControl-established - GENASubscription:" + subscription);
                        }

                        @Override
                        public void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
                            LogUtil.i("RenderingControl-ended - GENASubscription:" + subscription);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

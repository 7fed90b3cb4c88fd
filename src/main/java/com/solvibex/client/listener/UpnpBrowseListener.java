/*
 * Keeps the application-wide device list in step with UPnP discovery. Each registry callback for
 * an added or removed device, remote or local, is posted to the main looper. There, deviceAdded or
 * deviceRemoved edits the shared list held by CrazyboaApplication and posts UpnpDeviceChangeEvent
 * so listeners can reload. A removal also posts DeviceDisconnEvent. The callbacks for discovery
 * start and failure do nothing.
 */
package com.solvibex.client.listener;

import android.os.Handler;
import android.os.Looper;
import com.bravevan.library.upnp.WiimuUpnpBrowseListener;
import com.bravevan.library.utils.WiimuDeviceIPUtils;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.event.DeviceDisconnEvent;
import com.solvibex.client.event.UpnpDeviceChangeEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.util.LogUtil;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public final class UpnpBrowseListener extends WiimuUpnpBrowseListener {

    /**
     * Handler bound to the main looper; because every list edit is posted through it, edits run
     * one at a time on the main thread rather than on whichever thread the registry calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Left empty: the start of a discovery changes nothing in the list.
     */
    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry,
                                             RemoteDevice remoteDevice) {

    }

    /**
     * Left empty as well, so a failed discovery neither removes an entry nor posts an event.
     */
    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry,
                                            RemoteDevice remoteDevice, Exception exception) {

    }

    @Override
    public void remoteDeviceAdded(Registry registry, final RemoteDevice device) {
        // The shared device list backs the device list screen, so it changes on the UI thread only.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceAdded(device);
            }
        });
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, final RemoteDevice device) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceRemoved(device);
            }
        });
    }

    /**
     * Local devices take the same path as remote ones, so they join the same list under the same
     * rules.
     */
    @Override
    public void localDeviceAdded(Registry registry, final LocalDevice device) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceAdded(device);
            }
        });

    }

    @Override
    public void localDeviceRemoved(Registry registry, final LocalDevice device) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceRemoved(device);
            }
        });
    }

    /**
     * 设备添加回调
     */
    public void deviceAdded(Device device) {
        LogUtil.i("deviceAdded > " + device.getDetails().getFriendlyName());
        // A device is added only when it reports an SSID name; a device without one is ignored and
        // no event is posted.
        if (device.getDetails().getSsidName() != null) {
            // Every entry created here is tagged FUNCTION_UPNP with device type "PT1", whatever
            // the device reports.
            DeviceDisplay deviceDisplay = new DeviceDisplay(device, "未控制设备");
            deviceDisplay.setFunctionType(DeviceDisplay.FUNCTION_UPNP);
            deviceDisplay.setDeviceType("PT1");
            // On an empty list there is nothing to compare against, so the device is appended at
            // once and the change event is posted.
            if (CrazyboaApplication.getInstance().getDeviceList().size() == 0) {
                CrazyboaApplication.getInstance().getDeviceList().add(deviceDisplay);
                EventManager.post(new UpnpDeviceChangeEvent());
            } else {
                // Duplicates are found by UUID: a device announced again with a UUID already in
                // the list leaves both the list and the event bus untouched.
                boolean isExist = false;
                for (int i = 0; i < CrazyboaApplication.getInstance().getDeviceList().size(); i++) {
                    // Entries holding no Device are skipped, since they have no UUID to compare.
                    if (CrazyboaApplication.getInstance().getDeviceList().get(i).getDevice() == null) {
                        continue;
                    }
                    if (CrazyboaApplication.getInstance().getDeviceList().get(i).getDevice().getDetails().getUuid()
                            .equals(device.getDetails().getUuid())) {
                        isExist = true;
                        break;
                    }
                }
                // Only a UUID not yet listed grows the list and fires UpnpDeviceChangeEvent, so
                // listeners refresh once per distinct device.
                if (!isExist) {
                    CrazyboaApplication.getInstance().getDeviceList().add(deviceDisplay);
                    EventManager.post(new UpnpDeviceChangeEvent());
                }
                return;
            }
        }
    }

    /**
     * 设备移除回调 将断开当前连接
     */
    public void deviceRemoved(Device device) {
        // An entry matches only when both its device IP, as given by WiimuDeviceIPUtils, and its
        // SSID name equal those of the removed device.
        for (int i = 0; i < CrazyboaApplication.getInstance().getDeviceList().size(); i++) {
            // The bound is checked again because the list shrinks inside this loop whenever an
            // entry is removed.
            if (i >= CrazyboaApplication.getInstance().getDeviceList().size())
                break;
            if (WiimuDeviceIPUtils.getDeviceIP(device).equals(
                    WiimuDeviceIPUtils.getDeviceIP(
                            CrazyboaApplication.getInstance().getDeviceList().get(i).getDevice()))
                    && device.getDetails().getSsidName().equals(
                    CrazyboaApplication.getInstance().getDeviceList().get(i).getDevice().getDetails().getSsidName())) {
                // 从列表中去掉,设备连接状态改为不连接
                CrazyboaApplication.getInstance().getDeviceList().remove(i);
                // Each removed entry posts both a list-change event and a disconnect event, so
                // listeners reload the list and also react to losing the device.
                EventManager.post(new UpnpDeviceChangeEvent());
                EventManager.post(new DeviceDisconnEvent());
            }
        }
    }

}

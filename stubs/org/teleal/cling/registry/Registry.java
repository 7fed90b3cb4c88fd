// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the known remote devices. An
// entry expires after its max age (the service's setting, else the CACHE-CONTROL of the search response) unless the
// device is seen again; a maintenance task checks once a second.
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.model.meta.RemoteDevice;

public class Registry {

    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();
    private final Map<String, RemoteDevice> devices = new LinkedHashMap<String, RemoteDevice>();
    private final Map<String, Long> expiries = new LinkedHashMap<String, Long>();
    private final ScheduledExecutorService maintainer;

    public Registry() {
        maintainer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "cling-registry-maintainer");
                t.setDaemon(true);
                return t;
            }
        });
        maintainer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                maintain();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    /**
     * Marks a known device as seen now; false when the device is not known.
     */
    public boolean update(String udn) {
        RemoteDevice device;
        synchronized (this) {
            device = devices.get(udn);
            if (device == null)
                return false;
            expiries.put(udn, expiryOf(device));
        }
        for (RegistryListener l : listeners)
            l.remoteDeviceUpdated(this, device);
        return true;
    }

    public void addDevice(RemoteDevice device) {
        String udn = device.getIdentity().getUdn();
        synchronized (this) {
            if (devices.containsKey(udn)) {
                expiries.put(udn, expiryOf(device));
                return;
            }
            devices.put(udn, device);
            expiries.put(udn, expiryOf(device));
        }
        for (RegistryListener l : listeners)
            l.remoteDeviceAdded(this, device);
    }

    private long expiryOf(RemoteDevice device) {
        return System.currentTimeMillis() + device.getIdentity().getMaxAgeSeconds() * 1000L;
    }

    private void maintain() {
        List<RemoteDevice> expired = new ArrayList<RemoteDevice>();
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (Iterator<Map.Entry<String, Long>> it = expiries.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Long> e = it.next();
                if (e.getValue() < now) {
                    expired.add(devices.remove(e.getKey()));
                    it.remove();
                }
            }
        }
        for (RemoteDevice d : expired)
            for (RegistryListener l : listeners)
                l.remoteDeviceRemoved(this, d);
    }

    public void shutdown() {
        for (RegistryListener l : listeners)
            l.beforeShutdown(this);
        maintainer.shutdownNow();
        synchronized (this) {
            devices.clear();
            expiries.clear();
        }
        for (RegistryListener l : listeners)
            l.afterShutdown();
        listeners.clear();
    }
}

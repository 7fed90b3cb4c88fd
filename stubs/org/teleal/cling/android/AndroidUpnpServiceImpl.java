// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the Android Service the app binds.
// It owns the registry and the control point while it lives; its binder is the AndroidUpnpService.
// setMaxAgeSecons is the vendor's addition: the registry max age of found devices.
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {

    private static int maxAgeSeconds;

    protected Registry registry;
    protected ControlPoint controlPoint;
    protected Binder binder = new Binder();

    public static void setMaxAgeSecons(int seconds) {
        maxAgeSeconds = seconds;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registry = new Registry();
        controlPoint = new ControlPoint(registry, maxAgeSeconds);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (controlPoint != null)
            controlPoint.shutdown();
        if (registry != null)
            registry.shutdown();
        super.onDestroy();
    }

    protected class Binder extends android.os.Binder implements AndroidUpnpService {

        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}

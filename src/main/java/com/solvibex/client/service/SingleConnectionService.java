/*
 * An empty service that can only be started: it overrides just onBind, which returns null.
 */
package com.solvibex.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SingleConnectionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}

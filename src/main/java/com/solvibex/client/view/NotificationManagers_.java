/*
 * Subclass that assigns the NotificationManager field after the parent constructor has built the
 * notification. It runs both update methods on the main thread by posting them to a main-looper
 * Handler. Instances are created through getInstance_.
 */
package com.solvibex.client.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class NotificationManagers_ extends NotificationManagers
{

    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private NotificationManagers_(Context context_) {
        super(context_);
        this.context_ = context_;
        init_();
    }

    public static NotificationManagers_ getInstance_(Context context) {
        return new NotificationManagers_((context));
    }

    private void init_() {
        // This runs after super(), so the parent constructor cannot use this field yet.
        mNotificationManager = ((NotificationManager) context_.getSystemService("notification"));
    }

    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

    public void updateNotificationPlayIcon(final boolean isPlay) {
        // Posted calls run later, in order, on the main thread, so the caller returns before the
        // notification has changed.
        handler_.post(new Runnable() {
            public void run() {
                NotificationManagers_.super.updateNotificationPlayIcon(isPlay);
            }
        });
    }

    public void updateNotificationText(final Intent intent, final java.lang.String title, final java.lang.String content) {
        handler_.post(new Runnable() {
            public void run() {
                NotificationManagers_.super.updateNotificationText(intent, title, content);
            }
        });
    }

}

/*
 * Builds a persistent playback-control notification from a custom RemoteViews layout whose play,
 * pause, next and close buttons send broadcasts. The notification object is built once in the
 * constructor and then changed in place: text, image, tap target and play/pause visibility are
 * updated, and it is posted again under the same id each time. The system NotificationManager
 * field is assigned only after construction by the subclass, so nothing may post before that. The
 * two update methods are marked to run on the UI thread.
 */
package com.solvibex.client.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.solvibex.client.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;

@EBean
public class NotificationManagers {

    private Context mContext;

    public NotificationManagers(Context context) {
        mContext = context;
        initNotification();
    }

    private Notification mNotification;

    @SystemService
    NotificationManager mNotificationManager;

    private void initNotification() {
        mNotification = new Notification();
        // FLAG_NO_CLEAR stops the user's clear-all action from removing the notification.
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.icon = R.mipmap.icon;
        mNotification.contentView = new RemoteViews(mContext.getPackageName(), R.layout.view_notification);
        //设置通知栏中那一排的图标的点击事件
        PendingIntent intent_pre = PendingIntent.getBroadcast(mContext, 0, new Intent("music_notification_play_or_pause"),
                PendingIntent.FLAG_UPDATE_CURRENT);//点击事件发出的广播
        // Play and pause share one broadcast, so its receiver cannot tell which button was pressed
        // and has to toggle.
        mNotification.contentView.setOnClickPendingIntent(R.id.pm_notification_pause, intent_pre);
        mNotification.contentView.setOnClickPendingIntent(R.id.pm_notification_play, intent_pre);

        // All three PendingIntents use request code 0, but their actions differ, so each stays a
        // separate PendingIntent.
        PendingIntent next_pre = PendingIntent.getBroadcast(mContext, 0, new Intent("music_notification_next"),
                PendingIntent.FLAG_UPDATE_CURRENT);//点击事件发出的广播
        mNotification.contentView.setOnClickPendingIntent(R.id.pm_notification_next, next_pre);

        PendingIntent close_pre = PendingIntent.getBroadcast(mContext, 0, new Intent("music_notification_close"),
                PendingIntent.FLAG_UPDATE_CURRENT);//点击事件发出的广播
        mNotification.contentView.setOnClickPendingIntent(R.id.pm_notification_close, close_pre);
    }

    /**
     * The layout id doubles as the notification id. Posting again with it replaces the shown
     * notification, and cancelNotification removes it with the same id.
     */
    public void createNotification() {
        mNotificationManager.notify(R.layout.view_notification, mNotification);
    }

    @UiThread
    public void updateNotificationText(Intent intent, String title, String content) {
        // Wraps the given intent so that tapping the notification body starts that activity.
        mNotification.contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentView.setTextViewText(R.id.pm_notification_title, title);
        mNotification.contentView.setTextViewText(R.id.pm_notification_content, content);
        mNotification.contentView.setImageViewResource(R.id.pm_notification_image, R.mipmap.notification_cdcover);
        createNotification();
    }

    @UiThread
    public void updateNotificationPlayIcon(boolean isPlay) {
        // Exactly one of play and pause is visible at a time: while playing, the pause button
        // shows; otherwise the play button shows.
        if (isPlay) {
            mNotification.contentView.setViewVisibility(R.id.pm_notification_play, View.GONE);
            mNotification.contentView.setViewVisibility(R.id.pm_notification_pause, View.VISIBLE);
        } else {
            mNotification.contentView.setViewVisibility(R.id.pm_notification_pause, View.GONE);
            mNotification.contentView.setViewVisibility(R.id.pm_notification_play, View.VISIBLE);
        }
        createNotification();
    }

    public void cancelNotification() {
        mNotificationManager.cancel(R.layout.view_notification);
    }

}

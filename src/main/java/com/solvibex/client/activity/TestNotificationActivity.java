/*
 * Links five buttons on a test screen to the injected NotificationManagers bean. Each click
 * creates, cancels or updates a notification, and the screen keeps no state of its own beyond that
 * bean.
 */
package com.solvibex.client.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.solvibex.client.R;
import com.solvibex.client.view.NotificationManagers;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_test_notification)
public class TestNotificationActivity extends AppCompatActivity {

    @Bean
    NotificationManagers mNotificationManagers;

    @Click(R.id.btn_test_notification_create)
    void create(){
        mNotificationManagers.createNotification();
    }

    @Click(R.id.btn_test_notification_disable)
    void cancel(){
        mNotificationManagers.cancelNotification();
    }

    @Click(R.id.btn_test_notification_text)
    void updateText(){
        // The intent targets this same activity and is passed to updateNotificationText along with
        // fixed title and content strings.
        Intent intent = new Intent(this,TestNotificationActivity.class);
        mNotificationManagers.updateNotificationText(intent, "this is titile", "this is content");
    }

    @Click(R.id.btn_test_notification_icon_1)
    void updateIcon1(){
        // The two icon buttons pass true and false to updateNotificationPlayIcon, exercising both
        // of its branches.
        mNotificationManagers.updateNotificationPlayIcon(true);
    }

    @Click(R.id.btn_test_notification_icon_2)
    void updateIcon2(){
        mNotificationManagers.updateNotificationPlayIcon(false);
    }
}

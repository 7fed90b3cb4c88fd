/*
 * Offers two choices on first launch: go on to the screen-setup guide, which replaces this
 * activity, or open the product website in an external app.
 */
package com.solvibex.client.activity;

import android.content.Intent;
import android.net.Uri;

import com.solvibex.client.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_first_chose_screen)
public class FirstChoseScreenActivity extends BaseActivity {
    private final String CRAZYBOA_WEBSITE = "http://www.speaker-vendor.example/";

    @Click(R.id.activity_first_chose_screen_set)
    void clickSetting(){
        startActivity(new Intent(this,ChoseScreenGuideActivity_.class));
        finish();
    }

    @Click(R.id.activity_first_chose_screen_dead)
    void clickKnow(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(CRAZYBOA_WEBSITE));
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the view intent, such as no app able to handle the URL, is
            // shown in an error dialog instead of crashing.
            showErrorMessageDialog("你的手机没有安装浏览器或其他异常");
        }
    }
}

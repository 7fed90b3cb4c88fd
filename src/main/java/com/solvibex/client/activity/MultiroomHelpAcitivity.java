/*
 * Help screen for synchronized playback that sets its header title and closes when the header's
 * left image is tapped.
 */
package com.solvibex.client.activity;

import android.widget.TextView;

import com.solvibex.client.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.acitivity_multiroom_help)
public class MultiroomHelpAcitivity extends BaseActivity {

    @ViewById(R.id.header_center_text)
    TextView headerCenterText;
    
    @AfterViews
    void initViews() {
        // The title is set in code, not in the layout, once the views are bound.
        headerCenterText.setText("同步播放帮助");
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        finish();
    }
}

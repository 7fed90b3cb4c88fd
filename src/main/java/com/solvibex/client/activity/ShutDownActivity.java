/*
 * Detail screen whose header title comes from the "MyItemName" intent extra; the right header
 * image is hidden and the left one closes the screen.
 */
package com.solvibex.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvibex.client.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.view_jampan)
public class ShutDownActivity extends BaseActivity {

    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;

    /**
     * Stays null when the extra is absent, and setText then shows an empty title.
     */
    String itemName = null;

    @AfterInject
    void initData() {
        Intent intent = getIntent();
        itemName = intent.getStringExtra("MyItemName");

    }

    @AfterViews
    void initViews() {
        // INVISIBLE keeps the image's space, so the header layout does not shift.
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mHeaderCenterTitle.setText(itemName);
    }


    @Click(R.id.header_left_image)
    void ClickHeaderLeftImage() {
        finish();
    }
}

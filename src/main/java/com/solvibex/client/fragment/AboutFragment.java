/*
 * Shows the about screen: the header gets a fixed title, the version line shows the app's
 * versionName, and tapping the header's left image closes the fragment. The package info is read
 * in initData, which runs after injection and before initViews, so it is ready when the text is
 * set.
 */
package com.solvibex.client.fragment;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.util.AppUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_about)
public class AboutFragment extends BaseFragment {

    @ViewById(R.id.header_center_text)
    TextView mTitleTv;

    @ViewById(R.id.version_no)
    TextView versionNo;

    PackageInfo packageInfo;
    @AfterInject
    void initData() {
        packageInfo = AppUtil.getPackageInfo(getActivity());
    }

    @AfterViews
    void initViews() {
        mTitleTv.setText("\u5173\u4e8e\u7535\u87d2");
        // Without package info, the version view keeps whatever text its layout gives it.
        if (packageInfo != null)
            versionNo.setText("版本号: " + packageInfo.versionName);
    }


    @Click(R.id.header_left_image)
    void clickBack() {
        finish();
    }
}

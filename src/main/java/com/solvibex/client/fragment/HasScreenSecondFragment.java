package com.solvibex.client.fragment;

import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 有屏音箱设置第二步：提示在音箱屏幕上连接WiFi，下一步进入设备列表。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_hasscreen_second)
public class HasScreenSecondFragment extends BaseFragment {

    @ViewById(R.id.header_title)
    TextView mTitleTextView;
    @ViewById(R.id.header_left_text)
    TextView mLeftTextView;
    @ViewById(R.id.header_right_text)
    TextView mRightTextView;

    @AfterViews
    void initViews() {
        mTitleTextView.setText("电蟒云音箱设置");
        mLeftTextView.setText("返回");
        mRightTextView.setText("下一步");
    }

    @Click(R.id.header_right_text)
    void clickNextBtn() {
        startFragment(new Request(HasScreenThirdFragment_.class));
    }

    //上一步设置音箱
    @Click(R.id.fragment_noscreen_second_connect_last)
    void clicklastcs() {

    }

    @Click(R.id.header_left_text)
    void clickBack() {
        finish();
    }
}

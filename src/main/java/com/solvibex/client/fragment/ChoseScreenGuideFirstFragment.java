/*
 * First step of a setup guide. It fills a header and sends the user to either the has-screen or
 * the no-screen second step.
 */
package com.solvibex.client.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_chose_screen_guide_first)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class ChoseScreenGuideFirstFragment extends BaseFragment {
    @ViewById(R.id.header_title) TextView mTitleTextView;
    @ViewById(R.id.header_left_text) TextView mLeftTetxView;
    /**
     * Runs once the views are bound and fills the header title and the left text that serves as
     * the back control.
     */
    @AfterViews
    void initViews(){
        mTitleTextView.setText("电蟒云音箱设置");
        mLeftTetxView.setText("返回");
    }
    /**
     * Routes the tap through the inherited onKeyDown as a back key press, passing no KeyEvent.
     */
    @Click(R.id.header_left_text) void clickBack(){
        onKeyDown(KeyEvent.KEYCODE_BACK,null);
    }
    @Click(R.id.choose_screen_hasscreen) void clickHasScreen(){
        // Opens the next step without extras.
        Request request = new Request(HasScreenSecondFragment_.class);
        startFragment(request);
    }
    @Click(R.id.choose_screen_noscreen) void clickNoScreen(){
        Logger.i("点击进入无屏的选择界面");
        Request request = new Request(NoScreenSecondFragment_.class);
        startFragment(request);
    }
}

/*
 * Three-step registration screen that shows three fragments in a ViewPager and keeps one shared
 * RegisterMessage the steps can fill in. getVerificationCode and phoneRegister run on a background
 * thread, send the data from that message through OkhttpUtil, copy the parsed Result into the same
 * message and post it as a RegisterEvent. A failed request shows a toast through the UI-thread
 * failure method.
 */
package com.solvibex.client.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.RegisterMessage;
import com.solvibex.client.entity.gson.Result;
import com.solvibex.client.event.RegisterEvent;
import com.solvibex.client.fragment.RegisterFragment1;
import com.solvibex.client.fragment.RegisterFragment1_;
import com.solvibex.client.fragment.RegisterFragment2;
import com.solvibex.client.fragment.RegisterFragment2_;
import com.solvibex.client.fragment.RegisterFragment3;
import com.solvibex.client.fragment.RegisterFragment3_;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.OkhttpUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.view.viewpager.BanSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    /*****************************************************************
     * Layout
     *****************************************************************/
    @ViewById(R.id.vp_container)
    BanSlidingViewPager mContainer;
    /*****************************************************************
     * Data
     *****************************************************************/
    private List<Fragment> mTabs;

    /**
     * Generated subclasses are created once in initDatas and served by the adapter, so the pager
     * always shows these same instances.
     */
    private RegisterFragment1 mRegisterFragment1;
    private RegisterFragment2 mRegisterFragment2;
    private RegisterFragment3 mRegisterFragment3;

    /**************************************
     * Data - adapter
     **************************************/
    /**
     * ViewPage数据源适配器
     */
    private FragmentPagerAdapter registerFragmentPagerAdapter;

    /**********************************************************************
     * Data
     **********************************************************************/
    /**
     * 注册信息
     */
    public RegisterMessage registerMessage;


    /**
     * Runs before initViews, so the adapter and tab list exist when the pager is bound.
     */
    @AfterInject
    void initDatas() {
        mRegisterFragment1 = new RegisterFragment1_();
        mRegisterFragment2 = new RegisterFragment2_();
        mRegisterFragment3 = new RegisterFragment3_();
        registerMessage = new RegisterMessage();

        mTabs = new ArrayList<>();
        mTabs.add(mRegisterFragment1);
        mTabs.add(mRegisterFragment2);
        mTabs.add(mRegisterFragment3);


        // getItem returns the stored instances instead of creating new ones, so page order is
        // fragment 1, 2, 3.
        registerFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mTabs.get(position);
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }
        };
    }

    @AfterViews
    void initViews() {
        mContainer.setAdapter(registerFragmentPagerAdapter);
        // The limit equals the page count (3), so the pager keeps every page alive instead of
        // rebuilding it on swipe.
        mContainer.setOffscreenPageLimit(mTabs.size());
    }

    /**
     * Returns the injected pager, which is null until the views are bound.
     */
    public BanSlidingViewPager getContainer() {
        return mContainer;
    }

    @UiThread
    public void failure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the phone number from registerMessage, so it must be set before this call. On success
     * the message is marked as a code result and the same object is posted, so event receivers
     * see, and share, this activity's instance.
     */
    @Background
    public void getVerificationCode() {
        Logger.i("weiyf - phoneNumber >> " + registerMessage.getPhoneNumber());
        new OkhttpUtil() {

            @Override
            public void onSuccess(String responseBody) {
                Result result = GsonUtil.getBean(responseBody, Result.class);
                registerMessage.setType(RegisterMessage.Type.code);
                registerMessage.setResult(result.getResult());
                registerMessage.setMsg(result.getMsg());
                EventManager.post(new RegisterEvent(registerMessage));
                Logger.i("weiyf - phoneRegister >> " + registerMessage);
            }

            @Override
            public void onFailure() {
                RegisterActivity.this.failure("获取验证码失败");
            }
        }.get(ApiManager.newInstance().sendMessage(registerMessage.getPhoneNumber()));
    }

    /**
     * Sends the phone number, password and verification code held in registerMessage; on success
     * it marks the message as a register result and posts it like getVerificationCode does.
     */
    @Background
    public void phoneRegister() {
        new OkhttpUtil() {

            @Override
            public void onSuccess(String responseBody) {
                Result result = GsonUtil.getBean(responseBody, Result.class);
                registerMessage.setType(RegisterMessage.Type.register);
                registerMessage.setResult(result.getResult());
                registerMessage.setMsg(result.getMsg());
                EventManager.post(new RegisterEvent(registerMessage));
                Logger.i("weiyf - phoneRegister >> " + registerMessage);
            }

            @Override
            public void onFailure() {
                RegisterActivity.this.failure("注册失败");
            }
        }.get(ApiManager.newInstance().phoneRegister(registerMessage.getPhoneNumber(), registerMessage.getPassword(), registerMessage.getVerificationCode()));
    }
}

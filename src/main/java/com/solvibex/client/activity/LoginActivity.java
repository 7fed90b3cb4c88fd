/*
 * Login screen offering WeChat, QQ and Weibo OAuth sign-in through the injected LoginApi, plus
 * logout, registration and a skip option. The stored login platform decides whether logout is
 * shown and which button is highlighted, and the stored skip flag decides whether skip or back is
 * shown. An upward fling, the skip button and the back button all end in finish(), which also
 * opens ChooseScreenActivity when isInit is set. Logout clears the stored platform and user JSON
 * and resets the same widgets initViews set up.
 */
package com.solvibex.client.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.util.LoginApi;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 登录页面
 * 关闭时若 isInit 为 true 则进入 {@link ChooseScreenActivity}
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    /**
     * Copied into the base class's mBaseCanBack by initExtras; it is not read anywhere else here.
     */
    @Extra
    boolean canBack;

    /**
     * {@link ChooseScreenActivity}
     */
    @Extra
    boolean isInit;


    /**
     * Layout
     */
    @ViewById(R.id.iv_back)
    ImageView back;
    @ViewById(R.id.tv_skip)
    TextView skip;
    /**
     * 三种登录方式
     */
    @ViewById(R.id.tv_wechat)
    TextView wechat;
    @ViewById(R.id.tv_qq)
    TextView qq;
    @ViewById(R.id.tv_weibo)
    TextView weibo;
    @ViewById(R.id.tv_loginout)
    TextView loginout;

    /**
     * 应用实例
     */
    @App
    CrazyboaApplication mApp;


    /**
     * Built in initDatas and fed every touch event from onTouchEvent; only its fling callback
     * acts.
     */
    private GestureDetector mGestureDetector;

    @Bean
    LoginApi loginApi;

    /**
     * Runs once extras are injected, so mBaseCanBack is set before the views are bound.
     */
    @AfterExtras
    void initExtras() {
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initDatas() {
        // Example: velocityY 800, e1 rawY 900, e2 rawY 600 gives a 300-pixel upward move, over
        // 200, so login is skipped and the screen closes; the same fling at velocityY 50 is
        // consumed by the first check and does nothing.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            /**
             * @param e1 开始触碰
             * @param e2 松开
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //垂直速度过小 不处理本次滑动
                if (Math.abs(velocityY) < 100) {
                    // Flings with vertical speed under 100 are consumed here, so no vertical
                    // distance check runs for them.
                    return true;
                }
                //上滑超过200像素 跳过登录并关闭当前Activity
                if (e1.getRawY() - e2.getRawY() > 200) {
                    // Persisting the flag makes the next initViews show back instead of skip.
                    CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().put(true);
                    finish();
                    return true;
                }
                //下滑超过200像素 消费本次事件
                if (e2.getRawY() - e1.getRawY() > 200) {
                    // A long downward fling is consumed with no action; shorter moves fall through
                    // to the default listener.
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @AfterViews
    void initViews() {

        //如果有 有默认登录 显示默认值
        if (!TextUtils.isEmpty(mApp.getPrefsUtil().platform().get())) {
            loginout.setVisibility(View.VISIBLE);
        } else {
            loginout.setVisibility(View.GONE);
        }
        // Once login has been skipped, skip is hidden and back is shown; otherwise the reverse.
        if (mApp.getPrefsUtil().isSkipLogin().get()) {
            skip.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        } else {
            skip.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }

        Log.i("weiyf", "platform >> " + mApp.getPrefsUtil().platform().get());
        // Only the stored platform's button gets the primary color. An empty value, as left by
        // logout, or any other string takes the default branch and all three stay white.
        switch (mApp.getPrefsUtil().platform().get()) {
            case "weixin":
                wechat.setTextColor(getResources().getColor(R.color.primary));
                qq.setTextColor(getResources().getColor(R.color.white));
                weibo.setTextColor(getResources().getColor(R.color.white));
                break;
            case "qq":
                qq.setTextColor(getResources().getColor(R.color.primary));
                wechat.setTextColor(getResources().getColor(R.color.white));
                weibo.setTextColor(getResources().getColor(R.color.white));
                break;
            case "sina":
                weibo.setTextColor(getResources().getColor(R.color.primary));
                qq.setTextColor(getResources().getColor(R.color.white));
                wechat.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                weibo.setTextColor(getResources().getColor(R.color.white));
                qq.setTextColor(getResources().getColor(R.color.white));
                wechat.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 微信登陆
     */
    @Click(R.id.tv_wechat)
    void clickWechatLogin() {
        // WeChat and QQ are checked for an installed client before OAuth, while Weibo goes
        // straight to doOauthVerify.
        if (loginApi.isInstalledWeChat()) {
            loginApi.doOauthVerify(SHARE_MEDIA.WEIXIN);
        } else {
            Toast.makeText(this, "您还没有安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QQ登陆
     */
    @Click(R.id.tv_qq)
    void clickQQLogin() {
        if (loginApi.isInstalledQQ()) {
            loginApi.doOauthVerify(SHARE_MEDIA.QQ);
        } else {
            Toast.makeText(this, "您还没有安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微薄登陆
     */
    @Click(R.id.tv_weibo)
    void clickWeiboLogin() {
        loginApi.doOauthVerify(SHARE_MEDIA.SINA);
    }

    @Click(R.id.tv_register)
    void clickRegister() {
        RegisterActivity_.intent(this).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value is ignored, so the base implementation still decides whether
        // the event is handled.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


    @Override
    public void finish() {
        // The transition is applied after super.finish(). Every exit path here (back, skip, upward
        // fling) passes through this method, so each one opens ChooseScreenActivity when isInit is
        // true.
        super.finish();
        overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
        if (isInit) {
            ChooseScreenActivity_.intent(this).start();
        }
    }

    /**
     * 退出登录
     */
    @Click(R.id.tv_loginout)
    void clickLoginOut() {
        Logger.i("weiyf - pref_platform >> " + mApp.getPrefsUtil().platform().get());
        // A stored value other than the three known platforms deletes no OAuth grant, but the
        // stored data below is still cleared.
        switch (mApp.getPrefsUtil().platform().get()) {
            case "qq":
                loginApi.deleteOauth(SHARE_MEDIA.QQ);
                break;
            case "weixin":
                loginApi.deleteOauth(SHARE_MEDIA.WEIXIN);
                break;
            case "sina":
                loginApi.deleteOauth(SHARE_MEDIA.SINA);
                break;
        }
        // Clearing the platform also means the next initViews hides logout and leaves every button
        // white, which matches the widget reset done here.
        mApp.getPrefsUtil().platform().put("");
        mApp.getPrefsUtil().userJson().put("");
        loginout.setVisibility(View.GONE);
        weibo.setTextColor(getResources().getColor(R.color.white));
        qq.setTextColor(getResources().getColor(R.color.white));
        wechat.setTextColor(getResources().getColor(R.color.white));
        Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.iv_back)
    void clickBack() {
        finish();
    }

    @Click(R.id.tv_skip)
    void clickSkip() {
        // Same effect as an upward fling: the skip flag is saved, then the screen closes.
        CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().put(true);
        finish();
    }
}

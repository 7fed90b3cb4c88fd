package com.solvibex.client.util;

import android.app.Activity;
import android.widget.Toast;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.BindingPhoneActivity_;
import com.solvibex.client.entity.gson.Result;
import com.solvibex.client.event.LoginEvent;
import com.solvibex.client.jni.JNIManager;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.OkhttpUtil;
import com.solvibex.client.util.cipher.Base64Cipher;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import java.util.Map;

import api.WifiMusicUrl;

/**
 * 第三方登录：友盟授权并取用户资料，再到服务器 author_partner 登录；
 * 成功后存下平台（"weixin"/"qq"/"sina"）与回包 JSON 的 Base64（userJson），关闭登录页；
 * 未绑定手机号的账号接着打开绑定手机页。
 */
@EBean
public class LoginApi {

    @RootContext
    Activity activity;

    public boolean isInstalledWeChat() {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public boolean isInstalledQQ() {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
    }

    public void doOauthVerify(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                UMShareAPI.get(activity).getPlatformInfo(activity, platform, profileListener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast("授权取消");
            }
        });
    }

    public void deleteOauth(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.i("deleteOauth " + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtil.i("deleteOauth error " + platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    private final UMAuthListener profileListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            loginServer(platform, data.get("uid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("获取用户信息失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("授权取消");
        }
    };

    /**
     * 服务器第三方登录（author_partner）；result 为 1 时登录成功。
     * 地址直接由 WifiMusicUrl 生成：登录页可能先于任何设备签到打开，
     * 那时 ApiManager.thirdParty 所用的 WifiMusicUrl.newInstance() 还是 null。
     */
    @Background
    void loginServer(final SHARE_MEDIA platform, String uid, String name, String iconUrl) {
        new OkhttpUtil() {
            @Override
            public void onSuccess(String body) {
                Result result = GsonUtil.getBean(body, Result.class);
                if (result == null || result.getResult() != 1 || result.getUser() == null) {
                    showToast(result == null || result.getMsg() == null ? "登录失败" : result.getMsg());
                    return;
                }
                CrazyboaApplication.getInstance().getPrefsUtil().platform().put(platformName(platform));
                CrazyboaApplication.getInstance().getPrefsUtil().userJson()
                        .put(new String(new Base64Cipher().encrypt(body.getBytes())));
                ApiManager.newInstance().setUid((int) result.getUser().getUid());
                EventManager.post(new LoginEvent(loginType(platform)));
                Object mobile = result.getUser().getMobile();
                loginSuccess(mobile == null || "".equals(mobile) ? String.valueOf(result.getUser().getUid()) : null);
            }

            @Override
            public void onFailure() {
                showToast("登录失败");
            }
        }.get(WifiMusicUrl.newInstance(ApiManager.newInstance().getDuid(), JNIManager.getKey())
                .thirdParty(uid, name, iconUrl));
    }

    /** 账号尚未绑定手机号（回包 mobile 为空）时 unboundUid 为其 uid，转去绑定手机页。 */
    @UiThread
    void loginSuccess(String unboundUid) {
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        if (unboundUid != null) {
            BindingPhoneActivity_.intent(activity).canBack(true).uid(unboundUid).start();
        }
        activity.finish();
    }

    @UiThread
    void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "weixin";
            case QQ:
                return "qq";
            default:
                return "sina";
        }
    }

    static LoginEvent.LoginType loginType(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return LoginEvent.LoginType.Wecht;
            case QQ:
                return LoginEvent.LoginType.QQ;
            default:
                return LoginEvent.LoginType.Weibo;
        }
    }
}

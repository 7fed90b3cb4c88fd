// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves: sign-in through
// WeChat, QQ or Weibo without their apps. The signed-in user is the system property umeng.user,
// "uid,name,iconUrl"; sign-in and profile answer {uid, name, iconurl}. Without the property the user
// cancelled (onCancel); a value without a uid is a refused sign-in (onError). WeChat and QQ count as
// installed when their packages are (com.tencent.mm, com.tencent.mobileqq).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm"
                : platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : null;
        if (pkg == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    private void signIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final String user = System.getProperty("umeng.user", "").trim();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (user.isEmpty()) {
                    listener.onCancel(platform, action);
                    return;
                }
                String[] parts = user.split(",", 3);
                if (parts[0].trim().isEmpty()) {
                    listener.onError(platform, action, new Exception("授权失败: " + platform));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", parts[0].trim());
                data.put("name", parts.length > 1 ? parts[1].trim() : "");
                data.put("iconurl", parts.length > 2 ? parts[2].trim() : "");
                listener.onComplete(platform, action, data);
            }
        });
    }
}

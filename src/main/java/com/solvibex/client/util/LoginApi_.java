package com.solvibex.client.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.androidannotations.api.BackgroundExecutor;

public final class LoginApi_
    extends LoginApi
{

    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private LoginApi_(Context context) {
        context_ = context;
        init_();
    }

    public static LoginApi_ getInstance_(Context context) {
        return new LoginApi_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("LoginApi_", (("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void loginSuccess(final String unboundUid) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LoginApi_.super.loginSuccess(unboundUid);
            }

        }
        );
    }

    @Override
    public void showToast(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LoginApi_.super.showToast(msg);
            }

        }
        );
    }

    @Override
    public void loginServer(final SHARE_MEDIA platform, final String uid, final String name, final String iconUrl) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    LoginApi_.super.loginServer(platform, uid, name, iconUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

/*
 * Subclass of BaseActivity that moves each UI-thread method onto the main looper. Each override
 * wraps the BaseActivity version in a Runnable and posts it to a Handler bound to
 * Looper.getMainLooper(). Callers on any thread return at once, and the work runs later on the
 * main thread in posting order. Instances come only from getInstance_ and keep a Context used to
 * build a MainRest_ into mMainRest; rebind swaps that context and rebuilds the client.
 */
package com.solvibex.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.net.MainRest_;

public final class BaseActivity_
        extends BaseActivity {
    
    /**
     * Used only to build the REST client; rebind replaces it.
     */
    private Context context_;
    
    /**
     * Bound to the main looper whatever thread creates the instance, so every posted call runs on
     * the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    
    
    /**
     * Only getInstance_ can construct; each call returns a new instance and none is cached.
     */
    private BaseActivity_(Context context) {
        context_ = context;
        init_();
    }
    
    public static BaseActivity_ getInstance_(Context context) {
        
        return new BaseActivity_(context);
    
    }
    
    
    private void init_() {
        // Each call replaces mMainRest with a new client for the current context.
        mMainRest = new MainRest_(context_);
    }
    
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
    
    @Override
    public void hideDialog() {
        // Queued behind any show call posted earlier, so a show posted before this hide still runs
        // first.
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.hideDialog();
            }
        });
    }
    
    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }
    
    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showErrorMessageDialog(content);
            }
        });
    }
    
    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }
    
    @Override
    public void killApp() {
        // The only delayed post: BaseActivity's teardown runs 500 ms later, matching its UiThread
        // delay, while every other override posts with no delay.
        handler_.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.killApp();
            }
        }, 500);
    }
    
    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }
    
    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }
        });
    }
    
    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showBaseDialog(tips);
            }
        });
    }
    
    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            
            @Override
            public void run() {
                BaseActivity_.super.showContentMessgaeDialog(content);
            }
        });
    }
    
}

package com.solvibex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;
import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects, binds and threads the annotated members of BindingPhoneActivity.
 */
public final class BindingPhoneActivity_
    extends BindingPhoneActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String CAN_BACK_EXTRA = "canBack";
    public final static String UID_EXTRA = "uid";
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the injected fields are set when the base onCreate
        // runs. setContentView comes last; it binds the views and runs the @AfterViews method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bind_phone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(this);
        injectExtras_();
        initDatas();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // The platform lookup, declared here in the non-generic form HasViews asks for.
        return super.findViewById(id);
    }

    public static BindingPhoneActivity_.IntentBuilder_ intent(Context context) {
        return new BindingPhoneActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneNumber = ((EditText) hasViews.findViewById(R.id.met_phone_number));
        code = ((EditText) hasViews.findViewById(R.id.met_code));
        bind = ((TextView) hasViews.findViewById(R.id.tv_bind));
        head = ((CircleImageView) hasViews.findViewById(R.id.civ_head));
        userName = ((TextView) hasViews.findViewById(R.id.tv_user_name));
        {
            View view = hasViews.findViewById(R.id.tv_bind);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BindingPhoneActivity_.this.clickBind();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BindingPhoneActivity_.this.clickBack();
                    }

                }
                );
            }
        }
        initViews();
    }

    private void injectExtras_() {
        // Extras missing from the intent leave the field at its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CAN_BACK_EXTRA)) {
                canBack = extras_.getBoolean(CAN_BACK_EXTRA);
            }
            if (extras_.containsKey(UID_EXTRA)) {
                uid = extras_.getString(UID_EXTRA);
            }
        }
        initExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void hideDialog() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.hideDialog();
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void killApp() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.killApp();
            }

        }, 500);
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showBaseDialog(tips);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void failure(final String error) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BindingPhoneActivity_.super.failure(error);
            }

        }
        );
    }

    @Override
    public void bindPhone(final String uid, final String phone, final String code) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    BindingPhoneActivity_.super.bindPhone(uid, phone, code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getCode(final String phone) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    BindingPhoneActivity_.super.getCode(phone);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BindingPhoneActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, BindingPhoneActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public BindingPhoneActivity_.IntentBuilder_ canBack(boolean canBack) {
            return super.extra(CAN_BACK_EXTRA, canBack);
        }

        public BindingPhoneActivity_.IntentBuilder_ uid(String uid) {
            return super.extra(UID_EXTRA, uid);
        }

    }

}

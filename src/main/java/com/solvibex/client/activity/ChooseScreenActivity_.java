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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.entity.LastConnMessage;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.teleal.cling.model.meta.Device;

/**
 * Subclass that injects, binds and threads the annotated members of ChooseScreenActivity.
 */
public final class ChooseScreenActivity_
    extends ChooseScreenActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String CAN_BACK_EXTRA = "canBack";
    public final static String CLEAR_ACT_EXTRA = "clearAct";
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the injected fields are set when the base onCreate
        // runs. setContentView comes last; it binds the views and runs the @AfterViews method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_chosescreen);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(this);
        injectExtras_();
        initData();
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

    public static ChooseScreenActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseScreenActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLeftTextView = ((TextView) hasViews.findViewById(R.id.header_left_text));
        mRightTextView = ((TextView) hasViews.findViewById(R.id.header_right_text));
        mTitleTextView = ((TextView) hasViews.findViewById(R.id.header_title));
        mListView = ((ListView) hasViews.findViewById(R.id.activity_chosescreen_devicelist));
        mTipsTv = ((TextView) hasViews.findViewById(R.id.activity_chosescreen_tips_tv));
        searchTv = ((TextView) hasViews.findViewById(R.id.searchTv));
        {
            View view = hasViews.findViewById(R.id.header_left_text);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseScreenActivity_.this.clickBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.header_right_text);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseScreenActivity_.this.clickAddDevice();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.searchTv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseScreenActivity_.this.clickRefresh();
                    }

                }
                );
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.activity_chosescreen_devicelist));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ChooseScreenActivity_.this.clickDevice(position);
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
            if (extras_.containsKey(CLEAR_ACT_EXTRA)) {
                clearAct = extras_.getBoolean(CLEAR_ACT_EXTRA);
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
                ChooseScreenActivity_.super.hideDialog();
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void killApp() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.killApp();
            }

        }, 500);
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showBaseDialog(tips);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void tryReConnDev(final LastConnMessage lastConnMessage) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.tryReConnDev(lastConnMessage);
            }

        }
        );
    }

    @Override
    public void addDevice(final Device device) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.addDevice(device);
            }

        }
        );
    }

    @Override
    public void removeDevice(final Device device) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.removeDevice(device);
            }

        }
        );
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.refreshAdapter();
            }

        }
        );
    }

    @Override
    public void delayReferList() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                ChooseScreenActivity_.super.delayReferList();
            }

        }, 1500);
    }

    @Override
    public void connect(final DeviceDisplay deviceDisplay) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ChooseScreenActivity_.super.connect(deviceDisplay);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseScreenActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ChooseScreenActivity_.class);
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

        public ChooseScreenActivity_.IntentBuilder_ canBack(boolean canBack) {
            return super.extra(CAN_BACK_EXTRA, canBack);
        }

        public ChooseScreenActivity_.IntentBuilder_ clearAct(boolean clearAct) {
            return super.extra(CLEAR_ACT_EXTRA, clearAct);
        }

    }

}

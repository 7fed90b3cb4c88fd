package com.solvibex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects, binds and threads the annotated members of UsbModeActivity.
 */
public final class UsbModeActivity_
    extends UsbModeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String CAN_BACK_EXTRA = "canBack";
    public final static String IS_AP_MODE_EXTRA = "isApMode";
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the injected fields are set when the base onCreate
        // runs. setContentView comes last; it binds the views and runs the @AfterViews method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_usbmode);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = CrazyboaApplication_.getInstance();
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

    public static UsbModeActivity_.IntentBuilder_ intent(Context context) {
        return new UsbModeActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mEditText = ((EditText) hasViews.findViewById(R.id.search_track_keyword));
        usbLocalMusic = ((ListView) hasViews.findViewById(R.id.lv_usb_local_music));
        mPlayOrPauseImg = ((ImageView) hasViews.findViewById(R.id.view_mini_player_bottom_playOrPause));
        mPlayNextImg = ((ImageView) hasViews.findViewById(R.id.view_mini_player_bottom_next));
        mSongTv = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_name));
        mArtTv = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_artname));
        mDpsImg = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mTitleTv = ((TextView) hasViews.findViewById(R.id.header_center_text));
        {
            View view = hasViews.findViewById(R.id.header_left_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UsbModeActivity_.this.clickBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.header_right_image);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UsbModeActivity_.this.clickDps();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_playOrPause);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UsbModeActivity_.this.clickPlayOrPause();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_next);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UsbModeActivity_.this.clickPlayNext();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_to_detial);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UsbModeActivity_.this.clickDisConnect();
                    }

                }
                );
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.lv_usb_local_music));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UsbModeActivity_.this.clickUsbLocalItem(position);
                    }

                }
                );
            }
        }
        {
            final TextView view = ((TextView) hasViews.findViewById(R.id.search_track_keyword));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        UsbModeActivity_.this.searchTextChange(s);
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
            if (extras_.containsKey(IS_AP_MODE_EXTRA)) {
                isApMode = extras_.getBoolean(IS_AP_MODE_EXTRA);
            }
        }
        initExtra();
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
                UsbModeActivity_.super.hideDialog();
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void killApp() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.killApp();
            }

        }, 500);
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showBaseDialog(tips);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void checkModeStatusBack(final int modeStatus) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.checkModeStatusBack(modeStatus);
            }

        }
        );
    }

    @Override
    public void changeDpsOnUI(final boolean mDpsStatus) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.changeDpsOnUI(mDpsStatus);
            }

        }
        );
    }

    @Override
    public void changePlayListOnUI(final List<WifiTrack> data, final int index) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.changePlayListOnUI(data, index);
            }

        }
        );
    }

    @Override
    public void setUsbPlayingTrack(final WifiTrack track) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.setUsbPlayingTrack(track);
            }

        }
        );
    }

    @Override
    public void changePlayStatusOnUI(final boolean playStatus) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.changePlayStatusOnUI(playStatus);
            }

        }
        );
    }

    @Override
    public void showError() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showError();
            }

        }
        );
    }

    @Override
    public void showDisConnect() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showDisConnect();
            }

        }
        );
    }

    @Override
    public void showConnect() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                UsbModeActivity_.super.showConnect();
            }

        }
        );
    }

    @Override
    public void checkUsbState() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UsbModeActivity_.super.checkUsbState();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkDPS() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UsbModeActivity_.super.checkDPS();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkPlayStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UsbModeActivity_.super.checkPlayStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getUsbListByNet() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UsbModeActivity_.super.getUsbListByNet();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void changeDpsByNet(final boolean onOroff) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UsbModeActivity_.super.changeDpsByNet(onOroff);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UsbModeActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, UsbModeActivity_.class);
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

        public UsbModeActivity_.IntentBuilder_ canBack(boolean canBack) {
            return super.extra(CAN_BACK_EXTRA, canBack);
        }

        public UsbModeActivity_.IntentBuilder_ isApMode(boolean isApMode) {
            return super.extra(IS_AP_MODE_EXTRA, isApMode);
        }

    }

}

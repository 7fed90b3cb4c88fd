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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects, binds and threads the annotated members of ApLocalMusicActivity.
 */
public final class ApLocalMusicActivity_
    extends ApLocalMusicActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String CAN_BACK_EXTRA = "canBack";
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the injected fields are set when the base onCreate
        // runs. setContentView comes last; it binds the views and runs the @AfterViews method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ap_loacal_music);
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

    public static ApLocalMusicActivity_.IntentBuilder_ intent(Context context) {
        return new ApLocalMusicActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        localMusicSongList = ((ListView) hasViews.findViewById(R.id.local_music_song_list));
        localMusicContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_local_music_container));
        scanContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_scan_container));
        mDpsView = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mSongTv = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_name));
        mArtTv = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_artname));
        mPlayOrPauseImg = ((ImageView) hasViews.findViewById(R.id.view_mini_player_bottom_playOrPause));
        {
            View view = hasViews.findViewById(R.id.header_left_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApLocalMusicActivity_.this.clickBack();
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
                        ApLocalMusicActivity_.this.clickDpsButton();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_local_music_header_play_all);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApLocalMusicActivity_.this.clickPlayAll();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_local_music_header_edit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApLocalMusicActivity_.this.clickEdit();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_refresh_scan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApLocalMusicActivity_.this.clickScan();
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
                        ApLocalMusicActivity_.this.clickPlayOrPause();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_nextSong);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApLocalMusicActivity_.this.clickPlayNext();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_music_name);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApLocalMusicActivity_.this.clickDisConn();
                    }

                }
                );
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.local_music_song_list));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ApLocalMusicActivity_.this.clickOneMusic(position);
                    }

                }
                );
            }
        }
        initView();
    }

    private void injectExtras_() {
        // Extras missing from the intent leave the field at its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CAN_BACK_EXTRA)) {
                canBack = extras_.getBoolean(CAN_BACK_EXTRA);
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
                ApLocalMusicActivity_.super.hideDialog();
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void killApp() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.killApp();
            }

        }, 500);
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showBaseDialog(tips);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void changeDpsOnUI(final boolean isDps) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.changeDpsOnUI(isDps);
            }

        }
        );
    }

    @Override
    public void setLocalPlaySong(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.setLocalPlaySong(wifiTrack);
            }

        }
        );
    }

    @Override
    public void changePlayStatusOnUI(final boolean mPlayStatus) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.changePlayStatusOnUI(mPlayStatus);
            }

        }
        );
    }

    @Override
    public void showDisConnectOnUI() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showDisConnectOnUI();
            }

        }
        );
    }

    @Override
    public void showConnectOnUI() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.showConnectOnUI();
            }

        }
        );
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApLocalMusicActivity_.super.refreshAdapter();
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
                    ApLocalMusicActivity_.super.checkPlayStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkDpsStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ApLocalMusicActivity_.super.checkDpsStatus();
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
                    ApLocalMusicActivity_.super.changeDpsByNet(onOroff);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void changeModeByNet(final int newLoopMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ApLocalMusicActivity_.super.changeModeByNet(newLoopMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ApLocalMusicActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ApLocalMusicActivity_.class);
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

        public ApLocalMusicActivity_.IntentBuilder_ canBack(boolean canBack) {
            return super.extra(CAN_BACK_EXTRA, canBack);
        }

    }

}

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
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects, binds and threads the annotated members of LineInModeActivity.
 */
public final class LineInModeActivity_
    extends LineInModeActivity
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
        setContentView(R.layout.activity_lineinmode);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = CrazyboaApplication_.getInstance();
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

    public static LineInModeActivity_.IntentBuilder_ intent(Context context) {
        return new LineInModeActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((View) hasViews.findViewById(R.id.lineinmode_list_view));
        mSongListView = ((ListView) hasViews.findViewById(R.id.lineinmode_song_list));
        mTopEdit = ((View) hasViews.findViewById(R.id.mymusice_top_edit));
        mInsertLineinView = ((View) hasViews.findViewById(R.id.lineinmode_linein_view));
        mNoInsertLineinView = ((View) hasViews.findViewById(R.id.lineinmode_no_linein_view));
        mSongTv = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_name));
        mArtTv = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_artname));
        mDpsImg = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mPlayOrPauseImg = ((ImageView) hasViews.findViewById(R.id.view_mini_player_bottom_playOrPause));
        mTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        {
            View view = hasViews.findViewById(R.id.lineinmode_linein_view);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LineInModeActivity_.this.clickShowSongList();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mymusice_top_play);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LineInModeActivity_.this.clickPlayAll();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LineInModeActivity_.this.clickBack();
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
                        LineInModeActivity_.this.clickDpsImg();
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
                        LineInModeActivity_.this.clickPlayOrPause();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_playNext);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LineInModeActivity_.this.clickPlayNext();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_mini_player_bottom_connect_conn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LineInModeActivity_.this.clickDisConnect();
                    }

                }
                );
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.lineinmode_song_list));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LineInModeActivity_.this.clickOneMusic(position);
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
                LineInModeActivity_.super.hideDialog();
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void killApp() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.killApp();
            }

        }, 500);
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showBaseDialog(tips);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void changeModeStatusOnUI(final int mModeStatus) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.changeModeStatusOnUI(mModeStatus);
            }

        }
        );
    }

    @Override
    public void refreshPlayIndexOnUI(final MusicInfo musicInfo) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.refreshPlayIndexOnUI(musicInfo);
            }

        }
        );
    }

    @Override
    public void changeDpsOnUI(final boolean isDps) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.changeDpsOnUI(isDps);
            }

        }
        );
    }

    @Override
    public void changePlayStatusOnUI(final boolean playStatus) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.changePlayStatusOnUI(playStatus);
            }

        }
        );
    }

    @Override
    public void showDisConnect() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showDisConnect();
            }

        }
        );
    }

    @Override
    public void showConnect() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LineInModeActivity_.super.showConnect();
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
                    LineInModeActivity_.super.checkDPS();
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
                    LineInModeActivity_.super.changeDpsByNet(onOroff);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LineInModeActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, LineInModeActivity_.class);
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

        public LineInModeActivity_.IntentBuilder_ canBack(boolean canBack) {
            return super.extra(CAN_BACK_EXTRA, canBack);
        }

        public LineInModeActivity_.IntentBuilder_ isApMode(boolean isApMode) {
            return super.extra(IS_AP_MODE_EXTRA, isApMode);
        }

    }

}

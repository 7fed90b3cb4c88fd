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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects, binds and threads the annotated members of FmActivity.
 */
public final class FmActivity_
    extends FmActivity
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
        setContentView(R.layout.activity_fm);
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

    public static FmActivity_.IntentBuilder_ intent(Context context) {
        return new FmActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mEditText = ((EditText) hasViews.findViewById(R.id.search_track_keyword));
        RadioImg = ((ImageView) hasViews.findViewById(R.id.view_mini_player_bottom_cover));
        RadioTitle = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_name));
        RadioArtName = ((TextView) hasViews.findViewById(R.id.view_mini_player_bottom_music_artname));
        playOrPause = ((ImageView) hasViews.findViewById(R.id.view_mini_player_bottom_playOrPause));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.activity_listview_frameLayout));
        mFMList = ((ListView) hasViews.findViewById(R.id.activity_datalist));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.activity_listview_load_more_list_view_container));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.activity_listview_load_more_ptr_frame));
        title = ((TextView) hasViews.findViewById(R.id.header_center_text));
        {
            View view = hasViews.findViewById(R.id.header_left_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FmActivity_.this.ClickHeaderLeftImage();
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
                        FmActivity_.this.playOrPause();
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
                        FmActivity_.this.next();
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
                        FmActivity_.this.searchTextChange(s);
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
                FmActivity_.super.hideDialog();
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void killApp() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.killApp();
            }

        }, 500);
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean isShowNegative, final SweetAlertDialog.OnSweetClickListener mOnSweetClickListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showWarningMessage(content, isShowNegative, mOnSweetClickListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showBaseDialog(tips);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void refershImg(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.refershImg(wifiTrack);
            }

        }
        );
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FmActivity_.super.refreshAdapter();
            }

        }
        );
    }

    @Override
    public void checkSpeakerStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    FmActivity_.super.checkSpeakerStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FmActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, FmActivity_.class);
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

        public FmActivity_.IntentBuilder_ canBack(boolean canBack) {
            return super.extra(CAN_BACK_EXTRA, canBack);
        }

    }

}

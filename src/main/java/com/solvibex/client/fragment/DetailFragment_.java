package com.solvibex.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.solvibex.client.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import bean.SearchTrack;
import bean.WifiTrack;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsSunHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.AlbumAdapter;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.ArtistInfo;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.WindowUtil;
import com.selvanix.sdk.entities.OnlineSong;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.view.KeyEvent;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.fragmentmaster.app.MasterFragment;
import com.squareup.leakcanary.RefWatcher;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.event.BaseEvent;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.MainRest;
import com.solvibex.client.net.MyErrorHandler;
import com.solvibex.client.util.DialogFactory;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.rotate.RotateLoadingDialog;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.RankListItem;

/**
 * Subclass that binds the annotated views, clicks and callbacks of DetailFragment. Create instances
 * through builder() so this binding is in place.
 */
public final class DetailFragment_
    extends DetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new com.solvibex.client.net.MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DetailFragment_.FragmentBuilder_ builder() {
        return new DetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        back = ((View) hasViews.findViewById(R.id.header_left_image));
        mTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mBackgroundView = ((ImageView) hasViews.findViewById(R.id.view_header_background_image));
        mTitleView = ((View) hasViews.findViewById(R.id.view_header));
        mCollect = ((TextView) hasViews.findViewById(R.id.mymusice_collect));
        mLatelyListView = ((ListView) hasViews.findViewById(R.id.detail_listview));
        mSongEditImg = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mButtonTabsView = ((View) hasViews.findViewById(R.id.detail_listview_suspend_tabs));
        mButtonSong = ((TextView) hasViews.findViewById(R.id.detail_listview_suspend_song));
        mButtonAlbum = ((TextView) hasViews.findViewById(R.id.detail_listview_suspend_album));
        mButtonRecommed = ((TextView) hasViews.findViewById(R.id.detail_listview_suspend_recommend));
        mPlayAll = ((View) hasViews.findViewById(R.id.mymusice_top_play));
        mPlayAllView = ((View) hasViews.findViewById(R.id.view_mymusice_bodytop));
        mDetailSuspend = ((View) hasViews.findViewById(R.id.detail_suspend));
        mSongEdit = ((ImageView) hasViews.findViewById(R.id.mymusice_top_edit));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.detail_load_more_ptr_frame));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.detail_load_more_list_view_container));
        {
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DetailFragment_.this.clickBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.header_right_image);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DetailFragment_.this.clickBackOther();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    void showCheckUI() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showCheckUI();
            }

        });
    }

    @Override
    void updateXiaMiData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("updateXiaMiData", 0, "updateXiaMiData") {

            @Override
            public void execute() {
                try {
                    DetailFragment_.super.updateXiaMiData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void updateHimalayaData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("updateHimalayaData", 0, "") {

            @Override
            public void execute() {
                try {
                    DetailFragment_.super.updateHimalayaData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setSongsData() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.setSongsData();
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String message, final boolean isDoubleBtn, final SweetAlertDialog.OnSweetClickListener canClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showMessageWithIcon(title, content, resourceId);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                DetailFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DetailFragment_.FragmentBuilder_, DetailFragment>
    {

        @Override
        public DetailFragment build() {
            DetailFragment_ fragment_ = new DetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

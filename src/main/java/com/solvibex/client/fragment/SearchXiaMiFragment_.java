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
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import bean.WifiTrack;
import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrDefaultHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsCustomHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.adapter.XiaMiAlbumAdapter;
import com.solvibex.client.adapter.XiaMiArtistsAdapter;
import com.solvibex.client.entity.iflytek.SoundResult;
import com.solvibex.client.entity.iflytek.ws.Ws;
import com.solvibex.client.entity.iflytek.ws.cw.Cw;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.view.diog.VoiceDiog;
import com.solvibex.client.view.slidinguppanel.SlidingUpPanelLayout;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;
import android.content.DialogInterface;
import android.view.KeyEvent;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.android.volley.Request;
import com.fragmentmaster.app.MasterFragment;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.RefWatcher;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.event.BaseEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.MainRest;
import com.solvibex.client.net.MyErrorHandler;
import com.solvibex.client.util.DialogFactory;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.rotate.RotateLoadingDialog;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.RankListItem;

/**
 * Subclass that binds the annotated views, clicks and callbacks of SearchXiaMiFragment. Create instances
 * through builder() so this binding is in place.
 */
public final class SearchXiaMiFragment_
    extends SearchXiaMiFragment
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
            contentView_ = inflater.inflate(R.layout.fragment_search_track, container, false);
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

    public static SearchXiaMiFragment_.FragmentBuilder_ builder() {
        return new SearchXiaMiFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mView = ((View) hasViews.findViewById(R.id.fragment_search_track_fram));
        mSearchEditText = ((EditText) hasViews.findViewById(R.id.search_track_keyword));
        buttonSong = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_song));
        buttonSinger = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_singer));
        buttonAlbum = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_album));
        mKeywordDelete = ((ImageView) hasViews.findViewById(R.id.search_track_keyword_delete));
        mCancelOrSearch = ((TextView) hasViews.findViewById(R.id.search_track_cancelorsearch));
        mResultList = ((ListView) hasViews.findViewById(R.id.search_track_result_list));
        mHistoryList = ((ListView) hasViews.findViewById(R.id.search_track_history_list));
        searchTagLayout = ((View) hasViews.findViewById(R.id.search_track_tagLayout));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.search_track_load_more_ptr_frame));
        searchTrackView = ((FrameLayout) hasViews.findViewById(R.id.search_track_list));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.search_track_load_more_list_view_container));
        tips = ((TextView) hasViews.findViewById(R.id.search_result_tips));
        {
            View view = hasViews.findViewById(R.id.search_track_voice);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchXiaMiFragment_.this.ClickVoiceSearch();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_track_cancelorsearch);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchXiaMiFragment_.this.ClickCancelorSearch();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_track_keyword_delete);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchXiaMiFragment_.this.ClickDeleteKeyword();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_track_tagLayout_song);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchXiaMiFragment_.this.ClickTagLayoutSong();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_track_tagLayout_singer);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchXiaMiFragment_.this.ClickTagLayoutSinger();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_track_tagLayout_album);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchXiaMiFragment_.this.ClickTagLayoutAlbum();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    void uiUpdate() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.uiUpdate();
            }

        });
    }

    @Override
    void search() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("search", 0, "search") {

            @Override
            public void execute() {
                try {
                    SearchXiaMiFragment_.super.search();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setSongsData(final boolean isMore, final int resultCount) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.setSongsData(isMore, resultCount);
            }

        });
    }

    @Override
    void setArtsData(final boolean isMore, final int resultCount) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.setArtsData(isMore, resultCount);
            }

        });
    }

    @Override
    void setAlbumsData(final boolean isMore, final int resultCount) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.setAlbumsData(isMore, resultCount);
            }

        });
    }

    @Override
    void updateData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("updateData", 0, "search") {

            @Override
            public void execute() {
                try {
                    SearchXiaMiFragment_.super.updateData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void changeTips(final int size) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.changeTips(size);
            }

        });
    }

    @Override
    void changeTagUI() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.changeTagUI();
            }

        });
    }

    @Override
    void refreshAdapter() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.refreshAdapter();
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String message, final boolean isDoubleBtn, final SweetAlertDialog.OnSweetClickListener canClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showMessageWithIcon(title, content, resourceId);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchXiaMiFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchXiaMiFragment_.FragmentBuilder_, SearchXiaMiFragment>
    {

        @Override
        public SearchXiaMiFragment build() {
            SearchXiaMiFragment_ fragment_ = new SearchXiaMiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

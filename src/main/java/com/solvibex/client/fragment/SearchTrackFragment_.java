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
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import bean.SearchTrack;
import bean.WifiTrack;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solvibex.client.adapter.AlbumAdapter;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.adapter.SingerListAdapter;
import com.solvibex.client.entity.gson.ArtList;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.entity.gson.SearchArtList;
import com.solvibex.client.entity.iflytek.SoundResult;
import com.solvibex.client.entity.iflytek.ws.Ws;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.view.diog.VoiceDiog;
import com.solvibex.client.view.slidinguppanel.SlidingUpPanelLayout;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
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
 * Subclass that binds the annotated views, clicks and callbacks of SearchTrackFragment. Create instances
 * through builder() so this binding is in place.
 */
public final class SearchTrackFragment_
    extends SearchTrackFragment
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

    public static SearchTrackFragment_.FragmentBuilder_ builder() {
        return new SearchTrackFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchTagLayout = ((View) hasViews.findViewById(R.id.search_track_tagLayout));
        mView = ((View) hasViews.findViewById(R.id.fragment_search_track_fram));
        mSearchEditText = ((EditText) hasViews.findViewById(R.id.search_track_keyword));
        mKeywordDelete = ((ImageView) hasViews.findViewById(R.id.search_track_keyword_delete));
        buttonSong = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_song));
        buttonSinger = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_singer));
        buttonAlbum = ((TextView) hasViews.findViewById(R.id.search_track_tagLayout_album));
        tips = ((TextView) hasViews.findViewById(R.id.search_result_tips));
        mResultList = ((ListView) hasViews.findViewById(R.id.search_track_result_list));
        mHistoryList = ((ListView) hasViews.findViewById(R.id.search_track_history_list));
        mCancelOrSearch = ((TextView) hasViews.findViewById(R.id.search_track_cancelorsearch));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.search_track_load_more_list_view_container));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.search_track_load_more_ptr_frame));
        searchTrackView = ((FrameLayout) hasViews.findViewById(R.id.search_track_list));
        {
            View view = hasViews.findViewById(R.id.search_track_btn_voice);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SearchTrackFragment_.this.ClickVoiceSearch();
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
                        SearchTrackFragment_.this.ClickCancelorSearch();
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
                        SearchTrackFragment_.this.ClickDeleteKeyword();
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
                        SearchTrackFragment_.this.ClickTagLayoutSong();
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
                        SearchTrackFragment_.this.ClickTagLayoutSinger();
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
                        SearchTrackFragment_.this.ClickTagLayoutAlbum();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    void changeTips(final int size) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.changeTips(size);
            }

        });
    }

    @Override
    void changeTagUI() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.changeTagUI();
            }

        });
    }

    @Override
    void refreshAdapter() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.refreshAdapter();
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String message, final boolean isDoubleBtn, final SweetAlertDialog.OnSweetClickListener canClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showMessageWithIcon(title, content, resourceId);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchTrackFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchTrackFragment_.FragmentBuilder_, SearchTrackFragment>
    {

        @Override
        public SearchTrackFragment build() {
            SearchTrackFragment_ fragment_ = new SearchTrackFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

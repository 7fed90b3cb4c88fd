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
import android.widget.ListView;
import android.widget.TextView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicCustomCollectAdapter;
import com.solvibex.client.database.RecentlySongDao;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.CollectList;
import com.solvibex.client.entity.gson.CustomCollectList;
import com.solvibex.client.entity.gson.LikeSongs;
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.MusicLoader;
import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import android.view.KeyEvent;
import bean.WifiTrack;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.fragmentmaster.app.MasterFragment;
import com.squareup.leakcanary.RefWatcher;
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
 * Subclass that binds the annotated views, clicks and callbacks of MyMusicFragment. Create instances
 * through builder() so this binding is in place.
 */
public final class MyMusicFragment_
    extends MyMusicFragment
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
            contentView_ = inflater.inflate(R.layout.fragment_mymusic, container, false);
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

    public static MyMusicFragment_.FragmentBuilder_ builder() {
        return new MyMusicFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLatelyNum = ((TextView) hasViews.findViewById(R.id.mymusic_lately_num));
        mCollectNum = ((TextView) hasViews.findViewById(R.id.mymusic_collect_num));
        mLikeNum = ((TextView) hasViews.findViewById(R.id.mymusic_like_num));
        mLocalNum = ((TextView) hasViews.findViewById(R.id.mymusic_local_num));
        mCustomNum = ((TextView) hasViews.findViewById(R.id.mymusic_custom_num));
        mCustomListView = ((ListView) hasViews.findViewById(R.id.mymusic_custom_listview));
        {
            View view = hasViews.findViewById(R.id.mymusic_lately);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyMusicFragment_.this.clickLately();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mymusic_collect);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyMusicFragment_.this.clickCollect();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mymusic_like);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyMusicFragment_.this.clickLike();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mymusic_local);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyMusicFragment_.this.clickLocal();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mymusic_guesslike);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyMusicFragment_.this.clickGuessLike();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mymusic_custom_add);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyMusicFragment_.this.clickCustomAdd();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    public void loadPTLatelyData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MyMusicFragment_.super.loadPTLatelyData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setLatelyNum(final int count) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.setLatelyNum(count);
            }

        });
    }

    @Override
    void initLocalSong() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MyMusicFragment_.super.initLocalSong();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setLoadSongsNum() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.setLoadSongsNum();
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String message, final boolean isDoubleBtn, final SweetAlertDialog.OnSweetClickListener canClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showMessageWithIcon(title, content, resourceId);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyMusicFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyMusicFragment_.FragmentBuilder_, MyMusicFragment>
    {

        @Override
        public MyMusicFragment build() {
            MyMusicFragment_ fragment_ = new MyMusicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

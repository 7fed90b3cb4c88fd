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
import android.widget.FrameLayout;
import android.widget.TextView;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiArtistsAdapter;
import com.solvibex.client.database.XiaMiArtistsDao;
import com.solvibex.client.entity.greenDao.XiaMiArtists;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.PinYin;
import com.solvibex.client.view.index.IndexableListView;
import com.selvanix.sdk.entities.ArtistBook;
import com.selvanix.sdk.entities.ArtistRegion;
import com.selvanix.sdk.entities.OnlineArtist;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import android.content.DialogInterface;
import android.view.KeyEvent;
import bean.WifiTrack;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.fragmentmaster.app.MasterFragment;
import com.orhanobut.logger.Logger;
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
 * Subclass that binds the annotated views, clicks and callbacks of XiaMiArtistsFragment. Create instances
 * through builder() so this binding is in place.
 */
public final class XiaMiArtistsFragment_
    extends XiaMiArtistsFragment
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
            contentView_ = inflater.inflate(R.layout.fragment_xiami_artists, container, false);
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

    public static XiaMiArtistsFragment_.FragmentBuilder_ builder() {
        return new XiaMiArtistsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        header = ((TextView) hasViews.findViewById(R.id.header_center_text));
        indexListview = ((IndexableListView) hasViews.findViewById(R.id.index_listview));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_remind_frameLayout));
        {
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        XiaMiArtistsFragment_.this.clickLeftImg();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.item_one);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        XiaMiArtistsFragment_.this.clickChinese();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.item_two);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        XiaMiArtistsFragment_.this.clickEnglish();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.item_three);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        XiaMiArtistsFragment_.this.clickJapanese();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.item_four);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        XiaMiArtistsFragment_.this.clickKorea();
                    }

                }
                );
            }
        }
        initView();
    }

    @Override
    void loadHotArtists() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    XiaMiArtistsFragment_.super.loadHotArtists();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadArtists(final ArtistRegion artistRegion) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("loadArtists", 0, "loadArtists") {

            @Override
            public void execute() {
                try {
                    XiaMiArtistsFragment_.super.loadArtists(artistRegion);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setArtistsData(final boolean isMore) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.setArtistsData(isMore);
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String message, final boolean isDoubleBtn, final SweetAlertDialog.OnSweetClickListener canClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content, final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showMessageWithIcon(title, content, resourceId);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                XiaMiArtistsFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<XiaMiArtistsFragment_.FragmentBuilder_, XiaMiArtistsFragment>
    {

        @Override
        public XiaMiArtistsFragment build() {
            XiaMiArtistsFragment_ fragment_ = new XiaMiArtistsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Wraps MusicSinksFragment to bind its views and clicks and to move its dialog and adapter calls
 * onto the main thread. onCreate installs this instance's notifier while init_ registers the
 * fragment as a listener, builds the REST client and runs initData. onViewCreated then fires the
 * notifier, so onViewChanged looks up each view field, attaches click listeners and calls
 * initViews. Because initData runs inside onCreate, the loading dialog and adapter refresh it may
 * trigger are posted to the main-looper Handler rather than run at once. FragmentBuilder_ creates
 * instances carrying the builder's arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MusicSinksFragment_ extends MusicSinksFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; findViewById searches it, so lookups return null before it is
     * set and after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Every posted Runnable below runs on the UI thread through this main-looper handler.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers into the notifier swapped in here; the old notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initData and initRequest run first; mActivity was already
        // set by onAttach, which comes before onCreate.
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
        // No fallback layout is needed because the parent always inflates fragment_musicsinks
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, then the parent's onDestroyView cancels the channel request.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registration happens while this instance's notifier is installed, so onViewCreated
        // reaches this fragment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged below now that the content view is set and findViewById can search
        // it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from the content view by id; an id missing from the layout leaves
        // its field null.
        mRadioItem = hasViews.findViewById(R.id.fragment_musicsinks_radio);
        mRankingItem = hasViews.findViewById(R.id.fragment_musicsinks_ranking);
        scrollView = (ScrollView) hasViews.findViewById(R.id.fragment_musicsinks);
        mClosePanel = (ImageView) hasViews.findViewById(R.id.close_music);
        mSingerItem = hasViews.findViewById(R.id.fragment_musicsinks_singer);
        mListView = (ListView) hasViews.findViewById(R.id.fragment_musicsinks_listview);
        headerCenterText = (TextView) hasViews.findViewById(R.id.header_center_text);
        mOpenSide = (ImageView) hasViews.findViewById(R.id.header_left_image);
        mChannelItem = hasViews.findViewById(R.id.fragment_musicsinks_channel);
        linearLayout = hasViews.findViewById(R.id.fragment_musicsinks_linearLayout);
        mAlbumMusic = hasViews.findViewById(R.id.fragment_musicsinks_album);
        // Listeners are attached only to views that were found, so a missing view is skipped
        // rather than causing an exception.
        if (mClosePanel != null) {
            mClosePanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickCloseMusic();
                }
            });
        }
        if (mRankingItem != null) {
            mRankingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickRankingItem();
                }
            });
        }
        if (mOpenSide != null) {
            mOpenSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickOpenSide();
                }
            });
        }
        if (mSingerItem != null) {
            mSingerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickSingerItem();
                }
            });
        }
        if (mAlbumMusic != null) {
            mAlbumMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickAlbum();
                }
            });
        }
        // The search view has no field, so it is looked up only to wire clickSearch.
        View view_ = hasViews.findViewById(R.id.search);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickSearch();
                }
            });
        }
        if (mChannelItem != null) {
            mChannelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickChannelItem();
                }
            });
        }
        if (mRadioItem != null) {
            mRadioItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicSinksFragment_.this.clickRadioItem();
                }
            });
        }
        // Runs last, so initViews sees every bound field.
        initViews();
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // The parent calls this from initRequest during onCreate, before any view exists; posting
        // makes the dialog appear on a later main-loop pass.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void refreshAdapter() {
        // setAdapter may call this from the cache path during onCreate or from onResponse; either
        // way the notify runs later on the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MusicSinksFragment_.super.refreshAdapter();
            }
        });
    }

    /**
     * Fluent builder whose build returns the concrete subclass, typed as MusicSinksFragment.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MusicSinksFragment> {


        @Override
        public MusicSinksFragment build() {
            MusicSinksFragment_ fragment_ = new MusicSinksFragment_();
            // The arguments collected on the builder become the new fragment's arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

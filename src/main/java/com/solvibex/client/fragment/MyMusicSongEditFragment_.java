/*
 * Binds the song-edit fragment's views and routes its dialog, refresh and delete calls onto the
 * main thread. onCreate installs its own view-change notifier, registers itself, creates the REST
 * client and runs initData, then restores the previous notifier. Later, onViewCreated fires that
 * notifier so onViewChanged binds the header, list and container views, wires the two header text
 * buttons and calls initViews. The dialog overrides and refreshAdapter are posted to a main-looper
 * handler, and deleteLatelySong is posted with a 300 ms delay.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicSongEditFragment_
    extends MyMusicSongEditFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Held between onCreateView and onDestroyView; findViewById returns null outside that span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so every posted call below runs on the UI thread regardless of the
     * caller's thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ land on this fragment's notifier; the
        // previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mMainRest is set before initData, while the views stay
        // unbound until onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the base onCreateView returns no view; attachToRoot is false
            // because the framework adds the view to the container.
            contentView_ = inflater.inflate(R.layout.fragment_mymusic_song_edit, container, false);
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
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after the base onViewCreated has returned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyMusicSongEditFragment_.FragmentBuilder_ builder() {
        return new MyMusicSongEditFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mViewEditHeader = ((LinearLayout) hasViews.findViewById(R.id.view_edit_header));
        mEditTopCenterText = ((TextView) hasViews.findViewById(R.id.edit_center_text));
        mEditTopRightText = ((TextView) hasViews.findViewById(R.id.edit_right_text));
        mEditTopLeftText = ((TextView) hasViews.findViewById(R.id.edit_left_text));
        expandable = ((LinearLayout) hasViews.findViewById(R.id.no_expandable));
        mSongEditListView = ((ListView) hasViews.findViewById(R.id.fragment_song_edit_listview));
        // The null check keeps a layout without this id from failing; the header's right and left
        // texts then get no click handler.
        if (mEditTopRightText!= null) {
            mEditTopRightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicSongEditFragment_.this.clickEditHeadRightText();
                }

            }
            );
        }
        if (mEditTopLeftText!= null) {
            mEditTopLeftText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicSongEditFragment_.this.clickEditHeadLedtText();
                }

            }
            );
        }
        // Runs after all six fields are looked up and both listeners attached.
        initViews();
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        // Queued even when already on the main thread, so the dialog shows after this call
        // returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showBaseDialog(title);
            }
        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    @Override
    public void deleteLatelySong(final List<WifiTrack> songs) {
        // The base delete runs on the UI thread no sooner than 300 ms after the call. Nothing here
        // cancels earlier posts, so rapid calls each run in turn. The list is passed on as given,
        // so changes made to it within that delay are seen by the delete.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                MyMusicSongEditFragment_.super.deleteLatelySong(songs);
            }
        }, 300L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyMusicSongEditFragment_.FragmentBuilder_, MyMusicSongEditFragment>
    {


        @Override
        public MyMusicSongEditFragment build() {
            // Creates this subclass so notifier wiring and main-thread routing apply, and attaches
            // the arguments gathered by the builder.
            MyMusicSongEditFragment_ fragment_ = new MyMusicSongEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

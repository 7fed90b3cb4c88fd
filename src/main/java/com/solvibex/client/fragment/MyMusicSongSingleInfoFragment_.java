/*
 * Wraps MyMusicSongSingleInfoFragment with view binding, click wiring and main-thread delivery of
 * its dialog, refresh and dismiss calls. onCreate makes this instance's notifier current while
 * init_ registers the fragment, builds mMainRest and calls initData. onCreateView keeps the root
 * view that findViewById searches, and onViewCreated then fires onViewChanged, which looks up the
 * widgets, attaches three click handlers and calls initViews. Each dialog, refreshAdapter and
 * dismiss override posts the superclass call to a main-looper Handler, so any thread may call them
 * and the call returns before the work runs. FragmentBuilder_ builds instances that carry the
 * builder's arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicSongSingleInfoFragment_ extends MyMusicSongSingleInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; its notifyViewChanged call in
     * onViewCreated is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of this fragment; null before onCreateView and after onDestroyView, and
     * findViewById tests exactly that.
     */
    private View contentView_;
    private Handler handler_;

    public MyMusicSongSingleInfoFragment_()
    {
        // Bound to the main looper, so runnables posted from a background thread still run on the
        // UI thread.
        handler_ = new Handler(Looper.getMainLooper());
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier is static and returns the notifier that was current before; it is kept
        // so it can be put back once this fragment's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while onViewChangedNotifier_ is current, so its registration lands on this
        // instance, and it runs before super.onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier, so later registrations elsewhere do not end up on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Scoped to this fragment's own root; with no view it returns null rather than throwing.
     */
    public View findViewById(int id)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A view supplied by the superclass wins; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fragment_mymusic_songsingle_info, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Cleared before super so that lookups after destruction return null and the old view
        // hierarchy is not held by this field.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Built from getActivity(), so it needs the fragment attached, which holds by onCreate; it
        // exists before initData runs on the next line.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    public void onViewChanged(HasViews hasViews)
    {
        mLinearLayout = (LinearLayout)hasViews.findViewById(R.id.fragment_mymusic_songsingle_info_ll);
        mSingleRecom = (EditText)hasViews.findViewById(R.id.fragment_mymusic_songsingle_info_noteet);
        mSingleName = (EditText)hasViews.findViewById(R.id.fragment_mymusic_songsingle_info_et);
        mHeadRightTV = (TextView)hasViews.findViewById(R.id.header_right_text);
        mHeadRightIV = (ImageView)hasViews.findViewById(R.id.header_right_image);
        mHeadcenter = (TextView)hasViews.findViewById(R.id.header_center_text);
        mHeadLeft = (ImageView)hasViews.findViewById(R.id.header_left_image);
        mMore = (ImageView)hasViews.findViewById(R.id.fragment_mymusic_songsingle_info_more);
        mSingleNum = (TextView)hasViews.findViewById(R.id.fragment_mymusic_songsingle_info_num);
        mView = (LinearLayout)hasViews.findViewById(R.id.fragment_mymusice_songsingle_info);
        mImg = (ImageView)hasViews.findViewById(R.id.fragment_mymusic_songsingle_info_img);
        // Each handler is attached only when its id is found in the current view; a missing view
        // leaves the field null and skips the handler.
        if (mHeadRightTV != null)
        {
            mHeadRightTV.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickRightText();
                }
            });
        }
        if (mHeadLeft != null)
        {
            mHeadLeft.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickLeftImg();
                }
            });
        }
        // Tapping the whole row layout, not just the image, calls clickReplaceImg.
        if (mLinearLayout != null)
        {
            mLinearLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickReplaceImg();
                }
            });
        }
        // Called last, so initViews sees every field assigned and every handler attached.
        initViews();
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has seen the view; this is where onViewChanged binds the
        // fields from the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Always posted, even from the main thread, so the dialog appears on a later loop pass; title
     * is captured at call time.
     */
    public void showBaseDialog(final String title)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                // The qualified super call reaches the parent method; an unqualified call would
                // re-enter this override and post again endlessly.
                MyMusicSongSingleInfoFragment_.super.showBaseDialog(title);
            }
        });
    }

    public void showContentMessgaeDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    /**
     * Same posting pattern for the remaining overrides: arguments are captured as final values and
     * the parent call runs later on the main thread.
     */
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener, final boolean hasCancel, final SweetAlertDialog.OnSweetClickListener cancelClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showContentMessgaeDialog(content, confirmClickListener, hasCancel, cancelClickListener);
            }
        });
    }

    public void showErrorMessageDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    public void showLoadingDialog(final String contentText, final boolean hasCommit, final DialogInterface.OnCancelListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showLoadingDialog(contentText, hasCommit, cancelListener);
            }
        });
    }

    public void showMessageWithIcon(final String content, final String title, final int levelID)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showMessageWithIcon(content, title, levelID);
            }
        });
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    public void showWarningMessage(final String title, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.showWarningMessage(title, showCancel, confirmClickListener, cancelClickListener);
            }
        });
    }

    public void refreshAdapter(final WifiTrack wifiTrack)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    /**
     * Handler posts run in the order they were queued, so a show call followed by dismiss from one
     * thread also runs in that order.
     */
    public void dismiss()
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleInfoFragment_.super.dismiss();
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyMusicSongSingleInfoFragment>
    {

        public MyMusicSongSingleInfoFragment build()
        {
            // Always the subclass, so the lifecycle wiring above applies; args is the bundle built
            // up on the builder.
            MyMusicSongSingleInfoFragment_ fragment_ = new MyMusicSongSingleInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_()
        {
        }
    }
}

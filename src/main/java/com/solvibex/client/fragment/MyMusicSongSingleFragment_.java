/*
 * Adds lifecycle wiring and main-thread dispatch to MyMusicSongSingleFragment, using the
 * AndroidAnnotations API. onCreate registers this fragment with its own view notifier, creates the
 * REST client and calls initData. onCreateView keeps or inflates the content view, and
 * onViewCreated fires the notifier, which runs onViewChanged to bind the header, list and click
 * handlers before calling initViews. Dialog and adapter methods are overridden to post the
 * parent's implementation to the main looper. FragmentBuilder_ creates instances carrying a Bundle
 * of arguments.
 */
package com.solvibex.client.fragment;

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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicSongSingleFragment_ extends MyMusicSongSingleFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; it fires in onViewCreated, once per view
     * creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every overridden UI method posted through it runs the parent's
     * code on the UI thread, whatever thread called it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById reads only this view.
     */
    private View contentView_;

    public MyMusicSongSingleFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, which is why onViewChanged checks
     * each bound view for null.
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
    	// The parent's view is used when it supplies one; otherwise the fixed layout is inflated
    	// with attachToRoot false, leaving attachment to the fragment manager.
    	contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
        	contentView_ = inflater.inflate(R.layout.fragment_mymusic_song_single, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
    	// Cleared before the parent's teardown so later lookups return null rather than views from
    	// the destroyed hierarchy.
    	contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        // Registers with whichever notifier is current, which is this fragment's own because
        // onCreate installed it first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews source, so the lookups in onViewChanged go through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Any id missing from the layout leaves its field null; click listeners are attached only to
     * header texts that were found. initViews runs last, after every field is assigned.
     */
    public void onViewChanged(HasViews hasViews)
    {
        mEditTopCenterText = (TextView)hasViews.findViewById(R.id.edit_center_text);
        mViewEditHeader = (LinearLayout)hasViews.findViewById(R.id.view_edit_header);
        mEditTopLeftText = (TextView)hasViews.findViewById(R.id.edit_left_text);
        mViewHeader = (LinearLayout)hasViews.findViewById(R.id.view_header);
        mEditTopRightText = (TextView)hasViews.findViewById(R.id.edit_right_text);
        mCustomCollectListView = (ListView)hasViews.findViewById(R.id.fragment_collect_listview);
        if (mEditTopLeftText != null)
        {
            mEditTopLeftText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickEditHeadLedtText();
                }

            });
        }
        if (mEditTopRightText != null)
        {
            mEditTopRightText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                	clickEditHeadRightText();
                }

            });
        }
        initViews();
    }

    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId)
    {
        // Returns at once and the parent's method runs later on the main thread. The qualified
        // super call reaches the parent's implementation; calling this override instead would post
        // again and never show anything.
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        });
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    public void showBaseDialog(final String title)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.showBaseDialog(title);
            }

        });
    }

    public void refreshAdapter(final WifiTrack track)
    {
        // Same posting as the dialog methods; the track is captured as a final variable for the
        // deferred call.
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.refreshAdapter(track);
            }

        });
    }

    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
            	MyMusicSongSingleFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        });
    }

    public void showContentMessgaeDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    public void showErrorMessageDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    public void showLoadingDialog(final String contentText, final boolean cancelable, final android.content.DialogInterface.OnCancelListener listener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicSongSingleFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
            	MyMusicSongSingleFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyMusicSongSingleFragment>
    {

        /**
         * Creates this subclass, not the parent, so the lifecycle wiring above applies, and hands
         * it the Bundle collected by the builder.
         */
        public MyMusicSongSingleFragment build()
        {
        	MyMusicSongSingleFragment_ fragment_ = new MyMusicSongSingleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

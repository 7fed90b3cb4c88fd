/*
 * Extends MyMusicBlankFragment to bind its views and click handlers, run its init hooks, and move
 * its dialog and adapter calls onto the main thread. onCreate runs init_, and with it initData,
 * before the base onCreate while this instance's notifier is installed. onViewCreated later fires
 * that notifier, and onViewChanged then looks up the views in contentView_, attaches the two click
 * listeners and calls initViews. Each UI override posts the base method to a main-looper Handler
 * instead of calling it directly. FragmentBuilder_ creates instances of this subclass, so the
 * wiring is present.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicBlankFragment_ extends MyMusicBlankFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView, and
     * findViewById depends on this.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration made there lands on
        // this instance's notifier. The previous notifier is restored afterwards, so later
        // registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData has read the request before the base class
        // does its own onCreate work.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no content view this returns null, so lookups made outside the view lifecycle yield
        // null instead of throwing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the superclass means it supplied no view, so the annotated layout is
        // inflated without attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mymusice_blank, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is non-null here because onCreate follows onAttach.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base onViewCreated, when contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id, and the matching click listener is
        // then skipped. initViews, called last, dereferences mTitle and header_right_image, so
        // those two ids must be in the layout.
        header_right_image = (ImageView) hasViews.findViewById(R.id.header_right_image);
        header_left_image = (ImageView) hasViews.findViewById(R.id.header_left_image);
        mTitle = (TextView) hasViews.findViewById(R.id.header_center_text);
        mymusic_blank_rl = (RelativeLayout) hasViews.findViewById(R.id.mymusic_blank_rl);
        if (header_left_image != null) {
            header_left_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMusicBlankFragment_.this.clickLeftImg();
                }
            });
        }
        if (mymusic_blank_rl != null) {
            mymusic_blank_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMusicBlankFragment_.this.clickRLLayout();
                }
            });
        }
        // Called only after all four fields are bound, so initViews sees views rather than nulls.
        initViews();
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        // Posting makes the base method run on the main thread, and always later, even when the
        // caller is already on the main thread. The call returns before any dialog appears, and
        // every override below behaves the same way.
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The adapter refresh is deferred the same way, so the refresh happens only when the
        // posted Runnable runs.
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        // This single-argument overload posts its own Runnable and does not pass through the
        // four-argument version above.
        Handler handler_ = this.handler_;
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicBlankFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyMusicBlankFragment> {

        @Override
        public MyMusicBlankFragment build() {
            // args is the Bundle collected by FragmentBuilder and becomes the fragment's
            // arguments. The returned object is this wiring subclass, although it is typed as
            // MyMusicBlankFragment.
            MyMusicBlankFragment_ fragment_ = new MyMusicBlankFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Subclass of RecommendFragment that hooks it into AndroidAnnotations view binding. onCreate
 * registers this fragment on its own OnViewChangedNotifier and runs init_, and onCreateView
 * supplies the fragment_recommend layout. onViewCreated then fires the notifier, so onViewChanged
 * binds mListView and calls initView. contentView_ holds the live hierarchy behind findViewById.
 * Every dialog and adapter-refresh override hands its superclass call to a main-looper Handler, so
 * that body always runs later on the UI thread.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFragment_
    extends RecommendFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier are
     * reached from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root returned from onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in init_ lands here and not
        // on another instance; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mMainRest exists and initData has run before the
        // superclass body, while no view exists yet.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only this fragment's own hierarchy and yields null while no view exists.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass builds no view; attachToRoot is false because the
            // fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_recommend, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so findViewById no longer reaches the torn-down hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Built from the host activity, so the fragment must already be attached when onCreate
        // runs.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before initView runs, so initView can use the list; the cast throws if the id is
        // not a ListView.
        mListView = ((ListView) hasViews.findViewById(R.id.fragment_recommend_listview));
        initView();
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        // Posting defers the dialog even when already on the main thread: it runs after the
        // current message, so a caller cannot assume it is showing on return. The same holds for
        // every posted override below.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The WifiTrack reference is captured now but used only when the runnable runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RecommendFragment_.super.refreshAdapter();
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RecommendFragment>
    {


        @Override
        public RecommendFragment build() {
            // Creates the subclass so the wiring above applies, while callers see a
            // RecommendFragment.
            RecommendFragment_ fragment_ = new RecommendFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Adds view binding, thread hopping and a builder on top of RankingFragment. onCreate installs
 * this instance's notifier while init_ registers the fragment as a listener, creates mMainRest and
 * calls initData. onCreateView keeps the inflated root so that findViewById searches only inside
 * it. onViewCreated then fires the notifier, which calls onViewChanged to bind the list, the title
 * and the header click before initViews runs. Each dialog and refresh override posts the
 * superclass call to the main looper, so callers on any thread get UI work run on the main thread.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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

public final class RankingFragment_
    extends RankingFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_ and tells them once the view exists; the only
     * listener registered here is this fragment itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, and
     * findViewById returns null whenever it is null.
     */
    private android.view.View contentView_;
    /**
     * Bound to the main looper, so every post below runs later on the UI thread. It never runs
     * inline, even when the caller is already on that thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes our notifier current and returns the one it displaced. The
        // registration inside init_ therefore lands in onViewChangedNotifier_, and the displaced
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mMainRest exists and initData has run by the time the
        // superclass onCreate body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // The lookup is limited to this fragment's own view, never the activity's, so ids are only
        // found between onCreateView and onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins. Only a null result falls back to
        // fragment_listview, inflated with attach set to false so that the container is not added
        // to twice.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_listview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById stops returning views from the torn-down hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_, so onViewChanged runs when that notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(final android.view.View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so contentView_ is already set and the lookups in
        // onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById on this fragment. A missing id yields null, and
        // casting null does not throw.
        mRankingList = ((ListView) hasViews.findViewById(R.id.fragment_datalist));
        title = ((TextView) hasViews.findViewById(R.id.header_center_text));
        View view_ = hasViews.findViewById(R.id.header_left_image);
        // The click handler is attached only when the layout contains header_left_image.
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClickHeaderLeftImage();
                }

            }
            );
        }
        // Called last so that initViews sees mRankingList and title already bound.
        initViews();
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The argument is captured as final, so the value passed now is the one handed to the
        // superclass when the post runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.refreshAdapter(wifiTrack);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showErrorMessageDialog(msg);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showBaseDialog(msg);
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String msg, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showSuccessMessageDialog(msg, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String msg, final boolean isCanceledOnTouch, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showLoadingDialog(msg, isCanceledOnTouch, listener);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showContentMessgaeDialog(msg);
            }

        }
        );
    }

    @Override
    public void showMessageWithIcon(final String msg, final String confirmButtonText, final int iconResId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showMessageWithIcon(msg, confirmButtonText, iconResId);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String msg, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean isCancelable, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showContentMessgaeDialog(msg, confirmListener, isCancelable, cancelListener);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String msg, final boolean isCanceledOnTouch, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.showWarningMessage(msg, isCanceledOnTouch, confirmListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RankingFragment_.super.refreshAdapter();
            }

        }
        );
    }

    /**
     * Accumulates arguments in the args bundle inherited from FragmentBuilder. build returns a
     * fresh RankingFragment_ carrying them, typed as RankingFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<RankingFragment_ .FragmentBuilder_ , RankingFragment>
    {


        @Override
        public RankingFragment build() {
            RankingFragment_ fragment_ = new RankingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

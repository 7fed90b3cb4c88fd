/*
 * Subclass of SingerAreaFragment that ties its annotated members to the fragment lifecycle.
 * onCreate runs init_ under this instance's notifier; init_ registers the fragment for view
 * callbacks, sets mMainRest and calls initData, all before the base onCreate. onCreateView keeps
 * the inflated root so findViewById can search it. onViewCreated then fires onViewChanged, which
 * binds the title and list views, wires the back image to ClickHeaderLeftImage and finally calls
 * initViews. Each dialog and refreshAdapter override defers to the superclass method by posting it
 * to a main-thread handler, and instances are built through builder().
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
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingerAreaFragment_
    extends SingerAreaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it collects the listeners registered during init_ and fires
     * them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before that call and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one, so registerOnViewChangedListener
        // in init_ targets it; the previous notifier is restored after super.onCreate so other
        // objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initData executes before the base class's own creation
        // logic.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null instead of throwing when no view exists; onViewChanged checks for null only
        // on the back image.
        return (contentView_ == null)?null:(View) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_singer_area only if the superclass returns no view; attachToRoot is
        // false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_singer_area, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so that any lookup after the view is gone returns
        // null.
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
        // Triggers onViewChanged once the view is in place, so initViews never runs before this
        // point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SingerAreaFragment_.FragmentBuilder_ builder() {
        return new SingerAreaFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Lookups go through hasViews, which here is this fragment, searching contentView_.
        mTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mSingerListView = ((ListView) hasViews.findViewById(R.id.fragment_singer_listview));
        View view_header_left_image = hasViews.findViewById(R.id.header_left_image);
        // The back image is optional; when it is missing, no click handler is set.
        if (view_header_left_image!= null) {
            view_header_left_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SingerAreaFragment_.this.ClickHeaderLeftImage();
                }
            });
        }
        // Called only after both view fields are bound, because initViews dereferences mTitle and
        // mSingerListView.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SingerAreaFragment_.FragmentBuilder_, SingerAreaFragment>
    {


        @Override
        public SingerAreaFragment build() {
            // Creates this subclass so the lifecycle wiring above applies, and passes on the
            // arguments collected by the builder.
            SingerAreaFragment_ fragment_ = new SingerAreaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Created with each instance and tied to the main looper, so every call posted below runs on
     * the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        // Posting defers the call even when the caller is already on the main thread, so the
        // dialog appears only after the caller returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SingerAreaFragment_
                    .super.refreshAdapter();
            }
        });
    }

}

/*
 * Subclass of XiaMiOmnibusFragment that carries out its AndroidAnnotations annotations at run
 * time. During onCreate it injects the type argument and calls initDatas. After the view is
 * created, it looks up the annotated views and calls initViews. Methods marked @Background run as
 * BackgroundExecutor tasks with the id "collects". Dialog methods and @UiThread methods are posted
 * to a main-looper Handler, the two setters with a 1000 ms delay. FragmentBuilder_ builds
 * instances of this subclass with the type argument set.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiaMiOmnibusFragment_
        extends XiaMiOmnibusFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by FragmentBuilder_.type and injectFragmentArguments_.
     */
    public static final String TYPE_ARG = "type";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts from background threads run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in while init_ runs, so listeners registered there attach to
        // this fragment's notifier, and the previous notifier is restored afterwards. init_ runs
        // before super.onCreate, so argument injection and initDatas come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if one is returned; otherwise it inflates the layout named in
        // @EFragment without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_xiami_omnibus, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view makes findViewById return null rather than views from a destroyed
        // layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before initDatas, so type is already set when later lifecycle steps
        // use it.
        injectFragmentArguments_();
        mMainRest = new MainRest_(getActivity());
        initDatas();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first, then the notifier calls onViewChanged, which binds the view fields and
        // calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id in the content view; an id missing from the layout leaves its
        // field null.
        loadMoreListViewContainer = (LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container);
        mFragmentView = (FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_remind_frameLayout);
        header = (TextView) hasViews.findViewById(R.id.header_center_text);
        mListView = (ListView) hasViews.findViewById(R.id.xiami_omnibus_listview);
        loadMorePtrFrame = (PtrFrameLayout) hasViews.findViewById(R.id.fragment_singer_load_more_ptr_frame);
        // Called only after every annotated view field is assigned, because initViews uses the
        // list and the containers.
        initViews();
    }

    /**
     * A missing bundle or key leaves type unchanged.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(TYPE_ARG)) {
                type = args_.getString(TYPE_ARG);
            }
        }
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        // Posted even when already on the main thread, so the dialog appears on a later loop pass
        // rather than during this call.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    /**
     * The loading dialog from initDatas goes through here: it is posted during onCreate and
     * appears once the main thread reaches it.
     */
    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void setNewestCollects(final boolean hasMore) {
        // Implements @UiThread(delay = 1000): the base setter runs on the main thread one second
        // later.
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.setNewestCollects(hasMore);
            }
        }, 1000L);
    }

    @Override
    public void setRecommendCollects(final boolean hasMore) {
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                XiaMiOmnibusFragment_.super.setRecommendCollects(hasMore);
            }
        }, 1000L);
    }

    @Override
    public void getCollectsNewest() {
        // Queued on BackgroundExecutor under "collects" with no delay, which is the id the loading
        // dialog's cancel listener cancels. Throwables that escape the base method, which already
        // catches Exception, go to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("collects", 0, "") {
            @Override
            public void execute() {
                try {
                    XiaMiOmnibusFragment_.super.getCollectsNewest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getCollectsRecommend() {
        // Wrapped the same way as getCollectsNewest, with the same "collects" id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("collects", 0, "") {
            @Override
            public void execute() {
                try {
                    XiaMiOmnibusFragment_.super.getCollectsRecommend();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, XiaMiOmnibusFragment> {

        /**
         * Builds this subclass rather than the base class, so the injection above happens, and
         * attaches the collected arguments.
         */
        @Override
        public XiaMiOmnibusFragment build() {
            XiaMiOmnibusFragment_ fragment_ = new XiaMiOmnibusFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value under TYPE_ARG. initViews acts only on "recommend" and "newest".
         */
        public FragmentBuilder_ type(String type) {
            args.putString(TYPE_ARG, type);
            return this;
        }
    }
}

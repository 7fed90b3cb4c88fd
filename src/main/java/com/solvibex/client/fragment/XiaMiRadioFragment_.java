/*
 * Subclass that binds the fragment's views, click handler and lifecycle hooks and routes the
 * annotated methods to the right threads. onCreate runs init_, which registers this object for
 * view notifications, creates the REST client and calls initData, all before the base onCreate.
 * onViewCreated then notifies the listener, so onViewChanged looks up each view field and calls
 * initView. Dialog and adapter helpers are posted to the main-thread handler, UI setters run
 * inline on the main thread or are posted otherwise, and the load methods are queued on
 * BackgroundExecutor under serial ids that onDestroy cancels.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.RadioCategoryNew;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiaMiRadioFragment_ extends XiaMiRadioFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered in init_; replaceNotifier installs it only for the onCreate
     * call and then restores the previous notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Main-looper handler used to post UI work from any thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after it is destroyed, so lookups made then
        // yield null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view returned by the base class takes priority; the fixed layout is inflated only when
        // it returns null, with attachToRoot false since the container attaches it later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_xiami_radio, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped so findViewById stops returning views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        // initData runs here, before any view exists, so it only reads extras, builds adapters and
        // starts loading.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup and triggers onViewChanged with this fragment as the source of
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the layout; only the back button is
        // null-checked before use.
        header = (TextView) hasViews.findViewById(R.id.header_center_text);
        mListView = (ListView) hasViews.findViewById(R.id.xiami_radio_listview);
        grid = (GridView) hasViews.findViewById(R.id.categroy_grid);
        loadMoreListViewContainer = (LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container);
        View view_leftImage = hasViews.findViewById(R.id.header_left_image);
        if (view_leftImage != null) {
            view_leftImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickLeftImg();
                }
            }

            );
        }
        // Called last, after every field is assigned, because initView uses the grid, list and
        // load-more container.
        initView();
    }

    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // Always posted, even from the main thread, so the dialog appears on a later pass of the
        // main loop rather than immediately.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showBaseDialog(title);
            }
        });
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                XiaMiRadioFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    public void setRadioCategory(final List<RadioCategoryNew> data) {
        // Compares the current thread with the main looper's thread to choose between running
        // inline and posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRadioCategory(data);
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    XiaMiRadioFragment_.super.setRadioCategory(data);
                }
            });
        }
    }

    public void setRadiosData(final boolean isMore) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRadiosData(isMore);
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    XiaMiRadioFragment_.super.setRadiosData(isMore);
                }
            });
        }
    }

    public void loadRadioListItemSongs(final OnlineRadio onlineRadio, final int position) {
        // Task with id and serial both set to the method name and no delay; tasks sharing a serial
        // run one at a time in submission order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("loadRadioListItemSongs", 0, "loadRadioListItemSongs") {
            public void execute() {
                try {
                    XiaMiRadioFragment_.super.loadRadioListItemSongs(onlineRadio, position);
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler rather
                    // than being lost in the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void loadRadio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("loadRadio", 0, "loadRadio") {
            public void execute() {
                try {
                    XiaMiRadioFragment_.super.loadRadio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void loadRadioList(final RadioCategoryNew radioCategoryNew) {
        // Each load-more or category tap queues another task here; with the shared serial they run
        // in order, so mListStart advances one page at a time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("loadRadioList", 0, "loadRadioList") {
            public void execute() {
                try {
                    XiaMiRadioFragment_.super.loadRadioList(radioCategoryNew);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds this subclass rather than the base fragment, so the wiring above applies; the
     * builder's arguments are attached before it is returned.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, XiaMiRadioFragment> {

        @Override
        public XiaMiRadioFragment build() {
            XiaMiRadioFragment_ fragment_ = new XiaMiRadioFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Shows a paged list of OnlineCollect items for one feed, chosen by the type argument "recommend"
 * or "newest", and opens a detail screen when an item is tapped. initDatas shows a cancellable
 * loading dialog. initViews attaches the adapter and starts the first fetch. initMoreAndRefresh
 * wires pull-to-refresh and the load-more footer, whose trigger calls the same fetch again. Each
 * fetch runs in the background under the id "collects", appends a page of 20 items to that feed's
 * list, and passes a hasMore flag to a delayed main-thread setter, which refreshes the adapter and
 * tells the load-more container whether another page exists.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrDefaultHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsCustomHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiOminbusAdapter;
import com.solvibex.client.util.Logs;
import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import pl.droidsonroids.gif.GifImageView;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiami_omnibus)
public class XiaMiOmnibusFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Accumulates every recommend page fetched so far; the adapter is always given this whole
     * list, not just the latest page.
     */
    private List<OnlineCollect> mRecommend = new ArrayList<>();
    private List<OnlineCollect> mNewest = new ArrayList<>();
    /**
     * Next page to request for each feed; both start at 1 and are advanced by the fetch methods as
     * they build each request.
     */
    private int mNewestPageIndex = 1;
    private int mRecommendtPageIndex = 1;
    /**
     * Selects the feed: "recommend" or "newest". Any other value loads nothing, and a null value
     * throws at the first equals call in initViews.
     */
    @FragmentArg
    String type;
    @ViewById(R.id.xiami_omnibus_listview)
    ListView mListView;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;//刷新界面View
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;//listview外层的最外层
    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;//需要包含在 PtrFrameLayout 中使用,ListView外层的Layout
    @ViewById(R.id.header_center_text)
    TextView header;
    /**
     * Created in initDatas, before views are bound, so initViews can attach it right away.
     */
    private XiaMiOminbusAdapter xiaMiOminbusAdapter;

    @AfterInject
    void initDatas() {
        xiaMiOminbusAdapter = new XiaMiOminbusAdapter(getActivity());
        // The dialog belongs to the host activity and may already be up, so it is shown only when
        // hidden. Cancelling it cancels every background task with the id "collects", including a
        // load-more fetch.
        if (!mActivity.mRotateLoadingDialog.isShowing()) {
            showLoadingDialog("加载中...", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BackgroundExecutor.cancelAll("collects", true);
                }
            });
        }
    }

    @AfterViews
    void initViews() {
        mListView.setAdapter(xiaMiOminbusAdapter);
        // Only the first page is requested here; later pages come from the load-more handler. The
        // fetch is asynchronous, so the refresh and footer setup below still runs before any
        // result arrives.
        if (type.equals("recommend")) {
            getCollectsRecommend();
        } else if (type.equals("newest")) {
            getCollectsNewest();
        }
        initMoreAndRefresh();
        mListView.setOnItemClickListener(this);
    }

    /**
     * Runs off the main thread under the id "collects", so cancelling the loading dialog can stop
     * it. On any exception a toast is shown, the loading dialog is closed and load-more is finished,
     * and the list and page index keep the state they had reached.
     */
    @Background(id = "collects")
    void getCollectsRecommend() {
        try {
            // Post-increment: the first call asks for page 1 with 20 items per page and leaves the
            // index at 2 for the next load-more.
            Pair<QueryInfo, List<OnlineCollect>> collectsRecommend = mActivity.getXiamiSDK().getCollectsRecommendSync(20, mRecommendtPageIndex++);
            List<OnlineCollect> second = collectsRecommend.second;

            for (OnlineCollect onlineCollect : second) {
                String desc = onlineCollect.getDescription();
                // Newlines are stripped from each description before it is stored, so the adapter
                // never receives them.
                desc = desc.replace("\n", "");
                onlineCollect.setDescription(desc);
                mRecommend.add(onlineCollect);
            }
            Logger.i("tester - mAlbums >> " + mRecommend);
            Logger.i("tester - isMore >> " + collectsRecommend.first.isMore());
            // Only the hasMore flag crosses to the main thread; the items already live in
            // mRecommend, which the setter reads.
            setRecommendCollects(collectsRecommend.first.isMore());
        } catch (Exception e) {
            // Toasts must be shown from the main thread
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mRotateLoadingDialog.dismiss();
                    // Reporting hasMore as true keeps onLoadFinish from switching the footer to
                    // the end-of-list text after a failure.
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getCollectsRecommend but for the newest feed, with its own page index and list.
     * Both use the task id "collects", so one cancel stops either.
     */
    @Background(id = "collects")
    void getCollectsNewest() {
        try {
            Pair<QueryInfo, List<OnlineCollect>> collectsNewest = mActivity.getXiamiSDK().getNewCollectSync(20, mNewestPageIndex++);
            List<OnlineCollect> second = collectsNewest.second;
            for (OnlineCollect onlineCollect : second) {
                String desc = onlineCollect.getDescription();
                desc = desc.replace("\n", "");
                onlineCollect.setDescription(desc);
                mNewest.add(onlineCollect);
            }
            Logger.i("tester - mAlbums >> " + mNewest);
            Logger.i("tester - isMore >> " + collectsNewest.first.isMore());
            setNewestCollects(collectsNewest.first.isMore());
        } catch (Exception e) {
            // Toasts must be shown from the main thread
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mRotateLoadingDialog.dismiss();
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread one second after it is called. It dismisses the loading dialog,
     * gives the adapter the full mNewest list, and passes hasMore to the container; false makes
     * onLoadFinish show the end-of-list text and hide the spinner.
     */
    @UiThread(delay = 1000)
    void setNewestCollects(boolean hasMore) {
        mActivity.mRotateLoadingDialog.dismiss();
        xiaMiOminbusAdapter.setData(mNewest);
        if (hasMore)
            loadMoreListViewContainer.loadMoreFinish(false, true);
        else
            loadMoreListViewContainer.loadMoreFinish(false, false);
    }

    /**
     * Recommend counterpart of setNewestCollects, with the same one-second delay and the same
     * footer handling.
     */
    @UiThread(delay = 1000)
    void setRecommendCollects(boolean hasMore) {
        mActivity.mRotateLoadingDialog.dismiss();
        xiaMiOminbusAdapter.setData(mRecommend);
        if (hasMore)
            loadMoreListViewContainer.loadMoreFinish(false, true);
        else
            loadMoreListViewContainer.loadMoreFinish(false, false);

    }

    /**
     * Must run after the views are bound, since it configures loadMorePtrFrame, mFragmentView and
     * loadMoreListViewContainer.
     */
    public void initMoreAndRefresh() {
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and is
        // as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15.0F), 0, PtrLocalDisplay.dp2px(10.0F));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when mListView cannot scroll further up; the check uses
                // the list instead of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Refresh reloads no data: with a zero delay the header is completed on a later
                // pass of the message loop, and the list is left as it is.
                long delayMillis = 0;
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePtrFrame.refreshComplete();
                    }
                }, delayMillis);
            }
        });
        // The footer starts hidden and is first shown by onLoadFinish, so it stays invisible until
        // a fetch has finished.
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        mLoadMoreView.setVisibility(View.GONE);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // With hasMore true, the text and spinner are left as onLoading set them.
                if (!hasMore) {
                    //has no more data
                    mLoadMoreText.setText("没有更多了");
                    //隐藏progress bar
                    mLoadMoreImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer container) {

            }

            @Override
            public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

            }
        });
        // Reaching the end of the list calls the same fetch methods as initViews, so each trigger
        // loads the next page of the current feed.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (XiaMiOmnibusFragment.this.type.equals("recommend")) {
                    getCollectsRecommend();
                } else if (XiaMiOmnibusFragment.this.type.equals("newest")) {
                    getCollectsNewest();
                }
            }
        });
    }

    private View mLoadMoreView;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    /**
     * Set in onAttach, which runs before onCreate, so initDatas can use the activity's loading
     * dialog. The host must be a HomeActivity, or the cast throws.
     */
    private HomeActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (HomeActivity) activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly. The detail screen gets a fixed source tag,
        // the collection name, the list id as a string and the image URL requested at size 720.
        OnlineCollect model = xiaMiOminbusAdapter.getItem(position);
        Logs.i("onlineCollect.getImageUrl(720)" + model.getImageUrl(720));
        startNewDetailFragment("XiaMi_Omnibus", model.getCollectName(), model.getListId() + "", model.getImageUrl(720));
    }
}

/*
 * Shows one of two lists chosen by the ItemId extra: 0 gives recommended collections loaded page
 * by page, and 1 gives all rank-list entries flattened into one list. initData reads the Request
 * extras and starts the matching background load. initView wires pull-to-refresh and the load-more
 * footer and attaches the matching adapter. Background loads append to the shared lists mAlbums or
 * mRanks and then hand the whole list to the adapter on the UI thread. The flag field guards late
 * callbacks after onDestroy. Scrolling to the end reloads only in collection mode, and
 * pull-to-refresh completes at once without fetching anything.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.fragmentmaster.app.Request;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiOminbusAdapter;
import com.solvibex.client.adapter.XiaMiRanksAdapter;
import com.solvibex.client.util.Logs;
import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.QueryInfo;
import com.selvanix.sdk.entities.RankList;
import com.selvanix.sdk.entities.RankListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import pl.droidsonroids.gif.GifImageView;

@EFragment(R.layout.fragment_xiami_ranklist)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class XiaMiRankingListFragment extends BaseFragment {

    @ViewById(R.id.header_center_text)
    TextView header;
    @ViewById(R.id.xiami_omnibus_listview)
    ListView mListView;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;    //刷新gif布局
    //加载更多控件
    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * The footer's label, progress bar and root view are inflated and set up in initMoreAndRefresh
     * and changed by the load-more UI handler.
     */
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private View mLoadMoreView;
    //刷新更多控件
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    private XiaMiOminbusAdapter xiaMiOminbusAdapter;
    private XiaMiRanksAdapter xiaMiRanksAdapter;
    private HomeActivity mActivity;

    /**
     * Filled from the "tag" extra but not read anywhere else in this class.
     */
    private String tag;
    private String titleName;
    private boolean flag=true;
    /**
     * Mode selector parsed from the ItemId extra. If the extra is missing it stays 0, so
     * collection mode is the default; values other than 0 or 1 load nothing and leave the list
     * without an adapter.
     */
    private int mItem;
    /**
     * 1-based page index for getCollectsRecommendSync. After the first load it is 2, so the next
     * load-more asks for the second page of 20.
     */
    private int mListStart=1;
    /**
     * Collections gathered across all pages so far. Each page is appended, and the adapter always
     * gets the full list.
     */
    private List<OnlineCollect> mAlbums=new ArrayList<>();
    /**
     * Entries from every rank list, each tagged with its parent list's category.
     */
    private List<RankListItem> mRanks = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=(HomeActivity)activity;
    }

    @AfterInject
    void initData() {
        xiaMiOminbusAdapter = new XiaMiOminbusAdapter(mActivity);
        xiaMiRanksAdapter = new XiaMiRanksAdapter(mActivity);
        if(flag){
            showLoadingDialog("加载数据...", true, null);
        }
        Request request = getRequest();
        // Each extra is copied only when present, so a missing one leaves the field at its
        // default.
        if (request.getStringExtra("tag") != null) {
            tag = request.getStringExtra("tag");
        }
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemId") != null) {
            // parseInt throws NumberFormatException if the extra is not a decimal integer.
            mItem=Integer.parseInt(request.getStringExtra("ItemId"));
        }
        if(mItem==0){
            loadOmnibus();
        }else if(mItem==1){
            loadRanks();
        }
    }

    @AfterViews
    void initView() {
        initMoreAndRefresh();
        header.setText(titleName);
        if(mItem==0){
            mListView.setAdapter(xiaMiOminbusAdapter);
        }else if(mItem==1){
            mListView.setAdapter(xiaMiRanksAdapter);
        }
        mListView.setOnItemClickListener(new ItemClick());
    }

    /**
     * 获取专辑列表
     */
    @Background(id = "loadOmnibus",serial = "loadOmnibus")
    void loadOmnibus() {
        // This is a blocking call that asks for 20 items on page mListStart. results.first carries
        // paging info such as isMore, and results.second holds the items.
        Pair<QueryInfo, List<OnlineCollect>> results=mActivity.getXiamiSDK().getCollectsRecommendSync(20, mListStart);
        Logs.i("results.first.getResultCou   "+results.first.getResultCount()+"====="+results.first.isMore());
        // This local list shadows the field of the same name. Its items are copied into the field
        // through this.mAlbums below.
        List<OnlineCollect> mAlbums = results.second;
        // The page counter moves on before the items are processed, so the next load-more asks for
        // the following page.
        mListStart++;
        for (OnlineCollect collect : mAlbums) {
            // Newlines are stripped from each description before it reaches the adapter, for
            // example "a\nb" becomes "ab". A null description would throw here.
            String s = collect.getDescription().replace("\n", "");
            collect.setDescription(s);
            Logs.i("getCollectsRecommendSync:" + collect.getCollectName() + "\n" + collect.getImageUrl() + "\n-------------------------\n" +
                    collect.getUserName() + "\n" + collect.getImageName() + "\n-------------------------\n" +
                    collect.getDescription() + "\n" + collect.getListId() + "\n-------------------------\n" +
                    collect.getSongCount() + "\n" + collect.getSongs() + "\n");
            this.mAlbums.add(collect);
        }
        // isMore from the query info decides whether the footer offers another page.
        setOmnibusData(results.first.isMore());
    }

    @UiThread
    void setOmnibusData(boolean isMore) {
        if(flag && getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
        // The adapter gets the whole accumulated list, not only the latest page.
        xiaMiOminbusAdapter.setData(mAlbums);
        if (isMore) {
            // The arguments are (empty, hasMore). The footer handler shows "no more" only when
            // hasMore is false.
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else {
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }

    /**
     * 获取排行榜列表
     */
    @Background(id = "loadRanks")
    void loadRanks() {
        List<RankList> lists = mActivity.getXiamiSDK().getRankListsSync();
        for (RankList rankList : lists) {
            List<RankListItem> rankListItems = rankList.getItems();
            String cate = rankList.getCategory();
            Logs.i("getRankListsSync:" + rankList.getCategory() + "\n" + rankList.getItems() + "\n");
            for (RankListItem rankListItem : rankListItems) {
                // The rank list's category is copied onto each of its items as the cycle type, so
                // items keep their group once the lists are flattened.
                rankListItem.setCycleType(cate);
                Logs.i("RankListItem:" + rankListItem.getTitle() + "\n" + rankListItem.getCycleType() + "\n-------------------------\n" +
                        rankListItem.getLogo() + "\n" + rankListItem.getLogoMiddle() + "\n-------------------------\n" +
                        rankListItem.getUpdateDate() + "\n" + rankListItem.getSongs() + "\n");
                mRanks.add(rankListItem);
            }
        }
        setRanksData();
    }

    @UiThread
    void setRanksData(){
        if(flag && getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
        xiaMiRanksAdapter.setData(mRanks);
        // Rank lists are loaded in one go, so the footer is told there is nothing more. With no
        // LoadMoreHandler path for mode 1, no extra load can start.
        loadMoreListViewContainer.loadMoreFinish(false, false);
    }

    class ItemClick implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            Logs.i(""+position);
            // mItem picks which adapter the position is read from. For collections the list id is
            // passed as a string and the image URL is asked for at size 720. For ranks the id is
            // "0" and the whole item is passed along.
            if(mItem==0){
                OnlineCollect onlineCollect = xiaMiOminbusAdapter.getItem(position);
                startNewDetailFragment("XiaMi_Omnibus", onlineCollect.getCollectName(), onlineCollect.getListId() + "", onlineCollect.getImageUrl(720));
            }else if(mItem==1){
                RankListItem rankListItem = xiaMiRanksAdapter.getItem(position);
                startNewDetailFragment("XiaMi_Rank", rankListItem.getTitle(), "0", rankListItem.getLogo(), rankListItem);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flag=false;
        // Both ids match the @Background ids above, and true lets a running task be interrupted.
        // flag is cleared first, so UI callbacks still queued after this skip their work.
        BackgroundExecutor.cancelAll("loadOmnibus", true);
        BackgroundExecutor.cancelAll("loadRanks",true);
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }

    public void initMoreAndRefresh() {
        //刷新初始化
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header fills the width and wraps its
        // height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // The top and bottom padding are converted from dp (15 and 10) to pixels for the current
        // screen.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);

        //gif动画初始化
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
                // The check uses mListView, not the content argument, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Refresh completes on the next loop pass without reloading any data. The minimum
                // loading time set above still controls how long the header stays visible.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flag) {
                            Logger.i("刷新数据");
                            loadMorePtrFrame.refreshComplete();
                        }
                    }
                }, 0);
            }
        });

        //加载更多初始化
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView
                .findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView
                .findViewById(R.id.load_more_image);
        mLoadMoreView.setVisibility(View.GONE);

        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {

            @Override
            public void onLoading(LoadMoreContainer container) {
                if (flag) {
                    mLoadMoreText.setText("正在加载更多...");
                    mLoadMoreImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                // The first finish signal shows the footer, so it is never displayed before any
                // data has loaded.
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // When no more data is available, the footer switches to the "no more" text and
                // hides the spinner. Otherwise it keeps its current state.
                if (!hasMore && flag) {
                    mLoadMoreText.setText("没有更多了");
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

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (flag) {
                    Logger.i("***进入****");
                    // Only collection mode pages. In rank mode, reaching the end of the list loads
                    // nothing more.
                    if (mItem==0) {
                        loadOmnibus();
                    }
                }
            }
        });
    }
}

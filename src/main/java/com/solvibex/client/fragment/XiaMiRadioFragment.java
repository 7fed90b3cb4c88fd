/*
 * Shows a paged list of online radio stations for one category (plus a hidden category grid),
 * fetching data through the host activity's SDK on background threads and handing results to the
 * adapters on the UI thread. initData reads the category from the request extras and starts the
 * first page before views exist; initView later wires the adapters and clicks. Each loadRadioList
 * call appends a page to the shared list second and advances mListStart, and setRadiosData gives
 * the whole list to the adapter and tells the load-more container whether more remain. The flag
 * field, cleared in onDestroy, stops late dialog and footer updates.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.WifiTrack;

import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.header.RentalsCustomHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiRadioGridAdapter;
import com.solvibex.client.adapter.XiaMiRadioListAdapter;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;
import com.selvanix.sdk.entities.RadioCategoryNew;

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

/**
 * @desc 虾米电台列表 和 歌曲详情列表
 */

@EFragment(R.layout.fragment_xiami_radio)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class XiaMiRadioFragment extends BaseFragment {
    @ViewById(R.id.header_center_text)
    TextView header;

    // XiaMi类型列表
    @ViewById(R.id.categroy_grid)
    GridView grid;
    XiaMiRadioGridAdapter xiaMiRadioGridAdapter = null;

    // XiaMi详情列表
    @ViewById(R.id.xiami_radio_listview)
    ListView mListView;
    XiaMiRadioListAdapter xiaMiRadioListAdapter = null;

    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;


    /**
     * True while the fragment is alive; onDestroy sets it false so late callbacks skip the loading
     * dialog and footer text, and onLoadMore stops requesting pages.
     */
    private boolean flag = true;

    /**
     * 曲目
     */
    private List<WifiTrack> data = new ArrayList<WifiTrack>();

    /**
     * Passed with every queue built in playSongs; initData sets its belong-to value to 9 before
     * any queue can be created.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();

    private HomeActivity mActivity;
    /**
     * Page index sent to fetchRadioListSync: starts at 1, goes up by one after each appended page,
     * and is reset to 1 when another category is tapped in the grid.
     */
    private int mListStart = 1;
    private String tag;
    private String titleName;
    private int mItem;
    private String logo;
    private WifiTrack wifiTrack;

    private View mLoadMoreView;
    private ProgressBar mLoadMoreImage;
    private TextView mLoadMoreText;
    private RadioCategoryNew radioCategoryNew;
    /**
     * Stations from every page loaded for the current category; the list adapter is always given
     * this whole list, so it is cleared together with resetting mListStart on a category change.
     */
    private List<OnlineRadio> second = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every fetch goes through HomeActivity's SDK accessor, so the host must be a HomeActivity
        // or this cast throws ClassCastException.
        mActivity = (HomeActivity) activity;
    }

    /**
     * Fetches all categories, fills the grid, then loads the first page of the first category, so
     * the category list must not be empty.
     */
    @Background(id = "loadRadio", serial = "loadRadio")
    void loadRadio() {
        List<RadioCategoryNew> dd = mActivity.getXiamiSDK().fetchRadioCategorySync();
        setRadioCategory(dd);
        loadRadioList(dd.get(0));
    }

    @Background(id = "loadRadioList", serial = "loadRadioList")
    void loadRadioList(RadioCategoryNew radioCategoryNew) {
        // Kept so onLoadMore can ask for the next page of the same category.
        this.radioCategoryNew = radioCategoryNew;
        // Asks for 20 stations at page mListStart; after the first page, the first load-more asks
        // for page 2 and the third asks for page 4.
        Pair<QueryInfo, List<OnlineRadio>> ee = mActivity.getXiamiSDK().fetchRadioListSync(radioCategoryNew, 20, mListStart);
        List<OnlineRadio> regionItems = ee.second;
        for (OnlineRadio itemsBean : regionItems) {
            second.add(itemsBean);
        }
        setRadiosData(ee.first.isMore());
        // Advanced only after the page was appended, so an exception above leaves the same page to
        // be requested next time.
        mListStart++;
    }

    /**
     * 核心
     * 在子线程更新播放列表
     *
     * @param onlineRadio
     */
    @Background(id = "loadRadioListItemSongs", serial = "loadRadioListItemSongs")
    void loadRadioListItemSongs(OnlineRadio onlineRadio, int position) {
        List<OnlineSong> sdd = mActivity.getXiamiSDK().fetchRadioDetailSync(onlineRadio, 20);
        Iterator<OnlineSong> iter = sdd.iterator();
        // The first track's album id is compared with this station's id; when they match, data is
        // treated as this station and played from its first track without being rebuilt.
        int radioId = onlineRadio.getRadioId();
        if (data.size() > 0) {
            int albid = data.get(0).getAlbid();
            if (albid == radioId) {
                //如果是同一个列表直接播歌
                playSongs(0);
                Logs.i("同一个，直接播歌");
                return;
            }
        }
        // Otherwise the old tracks are dropped and every listed song is looked up again by id at
        // quality H, one synchronous call per song, before conversion.
        data.clear();
        Logs.i(radioId + " -------" + onlineRadio.getRadioId());
        while (iter.hasNext()) {
            OnlineSong next1 = iter.next();
            OnlineSong song = mActivity.getXiamiSDK().findSongByIdSync(next1.getSongId(), OnlineSong.Quality.H);
            WifiTrack wifiTrack = EntityConvertUtil.radioOnlineSongToWifiTrack(song, radioId);
            data.add(wifiTrack);
        }

        // Playback starts only when at least one song was converted, since playSongs reads
        // data.get(0).
        if (data.size() > 0) {
            Logs.i("播歌");
            playSongs(0);
        }
    }


    @AfterInject
    void initData() {
        // The dialog is shown only while flag is set.
        if (flag)
            showLoadingDialog("加载数据...", true, null);
        mTempCurrentTrack.setBelongTo(9);
        xiaMiRadioGridAdapter = new XiaMiRadioGridAdapter(mActivity);
        xiaMiRadioListAdapter = new XiaMiRadioListAdapter(mActivity);

        Request request = getRequest();

        // Extras arrive as strings; a field keeps its previous value when its extra is absent, and
        // ItemId must parse as an int or parseInt throws NumberFormatException.
        if (request.getStringExtra("tag") != null) {
            tag = request.getStringExtra("tag");
        }
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemId") != null) {
            mItem = Integer.parseInt(request.getStringExtra("ItemId"));
        }
        if (request.getStringExtra("logo") != null) {
            logo = request.getStringExtra("logo");
        }

        // Builds a category from the extras and starts its first page at once, before views are
        // bound; the adapters created above receive the result.
        RadioCategoryNew rr = new RadioCategoryNew();
        rr.setCategoryId(mItem);
        rr.setCategoryName(titleName);
        rr.setCategoryType(tag);
        rr.setRadioLogo(logo);
        loadRadioList(rr);
    }

    @AfterViews
    void initView() {
        initMore();
        header.setText(titleName);
        // The category grid is hidden but still gets an adapter and a click handler.
        grid.setVisibility(View.GONE);
        grid.setAdapter(xiaMiRadioGridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioCategoryNew item = xiaMiRadioGridAdapter.getItem(position);
                Logs.i(item.getCategoryName() + "-------------");
                // Switching category resets paging: stations cleared, page back to 1 and the list
                // scrolled to its top before the new category's first page loads.
                second.clear();
                mListStart = 1;
                mListView.setSelectionAfterHeaderView();

                loadRadioList(item);
            }
        });

        mListView.setAdapter(xiaMiRadioListAdapter);
        mListView.setOnItemClickListener(new ItemClick());
    }

    /**
     * Opens a detail fragment for the tapped station, passing the fixed tag and id values shown
     * together with the station's name, logo and object.
     */
    class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            OnlineRadio item = xiaMiRadioListAdapter.getItem(position);
            Logs.i(item.getRadioName() + "-------------");
            startNewDetailFragment("XiaMi_Radio", item.getRadioName(), "0",item.getRadioLogo(),item);
        }
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }

    /**
     * REUSE runs the body directly when already on the main thread and posts it otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void setRadioCategory(List<RadioCategoryNew> data) {
        if (flag) {
            // Either this method or setRadiosData may finish first, so each one dismisses the
            // loading dialog if it is still showing.
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
        xiaMiRadioGridAdapter.setData(data);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void setRadiosData(boolean isMore) {
        if (flag) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
        // Passes the full accumulated list, not just the newest page.
        xiaMiRadioListAdapter.setData(second);

        // The second argument tells the container whether another page may be requested;
        // onLoadFinish uses it to switch to the no-more text.
        if (isMore) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else {
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before cancelling so UI callbacks already queued skip their work; passing true
        // to cancelAll interrupts a running task of each id.
        flag = false;
        BackgroundExecutor.cancelAll("loadRadio", true);
        BackgroundExecutor.cancelAll("loadRadioList", true);
        BackgroundExecutor.cancelAll("loadRadioListItemSongs", true);
        super.onDestroy();
    }

    /**
     * Builds an XML playlist from data and creates the queue; position + 1 is the one-based start
     * index, so position 0 gives 1. data must hold an element at position.
     */
    void playSongs(int position) {
        getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, data, "WifiQueue", "虾米电台"), data, position + 1, data.get(position), false,
                mTempCurrentTrack);
    }

    /**
     * Installs the load-more footer, hidden until the first load finishes, plus the handler that
     * fetches further pages.
     */
    public void initMore() {
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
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
            public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                // The footer turns visible after the first finished load and then stays visible.
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // While pages remain, the loading text from onLoading stays; only the last page
                // switches it.
                if (!hasMore) {
                    if (flag) {
                        mLoadMoreText.setText("没有更多了");
                        mLoadMoreImage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer container) {

            }
        });
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reuses the category stored by loadRadioList so the next page comes from that
                // same category.
                if (flag) {
                    Logger.i("***加载****");
                    loadRadioList(radioCategoryNew);
                }
            }
        });
    }
}

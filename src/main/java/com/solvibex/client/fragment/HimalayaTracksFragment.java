/*
 * Shows a paged list of albums from the Ximalaya open SDK for one category id and tag name, both
 * read from the fragment's request extras. initData creates the adapter and starts the first page
 * request, and initViews later binds that adapter and sets up pull-to-refresh and load-more. Each
 * successful page is appended to the shared albums list and mListStart moves to the next page.
 * setCategoryData then hands the whole list to the adapter and tells the load-more container
 * whether more pages remain. Scrolling to the end calls initRequest again. flag, cleared in
 * onDestroyView, stops further load-more requests and loading-dialog handling, and tapping a row
 * opens a detail fragment for that album.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.HimalayaTracksAdapter;
import com.solvibex.client.util.Logs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import pl.droidsonroids.gif.GifImageView;

/**
 * Project : 【喜马拉雅】对应每个类别下的所有专辑的列表
 */
@EFragment(R.layout.fragment_himalaya_category)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class HimalayaTracksFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    /**
     * True from creation until onDestroyView; gates the loading dialog and any further load-more
     * request, so nothing new is started for a destroyed view.
     */
    private boolean flag = true;
    private HomeActivity mActivity;
    private HimalayaTracksAdapter himalayaTracksAdapter;
    private String tagName;
    private int categoryId;
    /**
     * Grows with every successful page and is never cleared here, so the adapter always receives
     * every album loaded so far.
     */
    private List<Album> albums = new ArrayList<>();
    /**
     * 1-based page number sent as "page"; it only advances on success, so page 1 is requested
     * first, then 2, and so on.
     */
    private int mListStart = 1;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private View mLoadMoreView;
    @ViewById(R.id.himalaya_category_listview)
    ListView mCategoryListView;

    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.fragment_mymusic_frameLayout)
    FrameLayout mFragmentView;
    @ViewById(R.id.fragment_mymusic_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    @ViewById(R.id.fragment_mymusic_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a HomeActivity; initData needs this
        // reference to build the adapter, so attachment must come before it.
        mActivity = (HomeActivity) activity;
    }

    @AfterViews
    void initViews() {
        initMoreAndRefresh();
        // The adapter already exists here because initData runs during onCreate, before any view
        // is bound.
        mCategoryListView.setAdapter(himalayaTracksAdapter);
        mCategoryListView.setOnItemClickListener(this);
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        // Shows null (empty title) when no "MyItemName" extra was supplied.
        mHeaderCenterTitle.setText(tagName);
    }

    @AfterInject
    void initData() {
        // Also true on the first run, so the dialog shows while page 1 loads; it is only dismissed
        // in setCategoryData or onError.
        if (flag) {
            showLoadingDialog("加载数据...", true, null);
        }
        himalayaTracksAdapter = new HimalayaTracksAdapter(mActivity);
        Request request = this.getRequest();
        // Missing extras leave tagName null and categoryId 0, and those defaults are still sent in
        // the request.
        if (request.getStringExtra("MyItemName") != null) {
            tagName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("categoryId") != null) {
            // A non-numeric "categoryId" extra throws NumberFormatException here, before any
            // request is made.
            categoryId = Integer.parseInt(request
                    .getStringExtra("categoryId"));
        }
        initRequest(categoryId, tagName);
    }

    /**
     * Background tasks sharing the serial "initRequest" run one after another, and onDestroyView
     * cancels them by the same id.
     */
    @Background(id = "initRequest", serial = "initRequest")
    void initRequest(int categoryId, String tagName) {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(categoryId));
        map.put("tag_name", tagName);
        map.put("page", String.valueOf(mListStart));
        // Each page therefore holds at most 20 albums, and page numbers in mListStart count in
        // steps of 20 albums.
        CommonRequest.getInstanse().setDefaultPagesize(20);
        CommonRequest.getAlbums(map, new IDataCallBack<AlbumList>() {

            @Override
            public void onSuccess(AlbumList albumList) {
                Logs.i("AlbumList: " + albumList.getTagName() + "-----" +
                        albumList.getCategoryId() + "-----" +
                        albumList.getCurrentPage() + "-----" +
                        albumList.getTotalPage());

                List<Album> albumList2 = albumList.getAlbums();
                // Appends in server order after the albums already loaded, so earlier pages keep
                // their positions in the list.
                for (Iterator<Album> iter = albumList2.iterator(); iter.hasNext(); ) {
                    Album album = iter.next();
                    albums.add(album);
                }
                boolean more = false;

                // Example: totalPage 3 and currentPage 2 gives more = true, so load-more stays
                // armed; at currentPage 3 it is false and the footer switches to its no-more
                // state.
                if (albumList.getTotalPage() > albumList.getCurrentPage()) {
                    more = true;
                }
                // Advanced only after a successful response, so the next onLoadMore asks for the
                // following page.
                mListStart++;
                setCategoryData(more);
            }

            @Override
            public void onError(int i, String s) {
                Logs.e("喜马拉雅获取数据错误：" + s);
                // mListStart is left unchanged, so the next load-more asks for the same page again.
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        });
    }

    void setCategoryData(boolean more) {
        // The full accumulated list is passed each time, not just the new page.
        himalayaTracksAdapter.setData(albums);
        if (flag) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
        // The first argument says the result is not empty, and the second is hasMore, which
        // decides whether the container keeps triggering onLoadMore.
        if (more) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else {
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }

    @Background(id = "45")
    void test() {
        Logs.i("进入getHotTracks");
        Map<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(categoryId));
        map.put("tag_name", tagName);
        map.put("page", "1");
        CommonRequest.getHotTracks(map, new IDataCallBack<TrackHotList>() {
            @Override
            public void onSuccess(TrackHotList trackHotList) {
                List<Track> trackList = trackHotList.getTracks();
                for (Iterator<Track> iter = trackList.iterator(); iter.hasNext(); ) {
                    Track track = iter.next();

                }
            }

            @Override
            public void onError(int i, String s) {
                Logs.e("喜马拉雅获取数据错误：" + s);
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
            }
        });
    }

    @Click(R.id.header_left_image)
    void clickHeadLeftImg() {
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i is used directly as an index into the adapter's data, so list rows must line
        // up one-to-one with that list.
        Album album = himalayaTracksAdapter.data.get(i);

        // Opens the detail screen with the source label, album title, album id as a string and the
        // large cover URL.
        startNewDetailFragment("Himalaya", album.getAlbumTitle(),
                String.valueOf(album.getId()), album.getCoverUrlLarge());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before cancelling, so any load-more callback that still arrives sees flag false
        // and does not start a new request.
        flag = false;
        // true asks BackgroundExecutor to interrupt a running "initRequest" task as well as drop
        // queued ones.
        BackgroundExecutor.cancelAll("initRequest", true);
    }

    public void initMoreAndRefresh() {

        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT: full width, height of the
        // header content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        // Links the header to the frame before it is installed as header view and UI handler
        // below.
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
                // Uses the list view, not the content argument, so a pull only starts a refresh
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCategoryListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                long delay = 0;
                // Posted rather than called directly, so refreshComplete runs on a later pass of
                // the main thread's message queue, after onRefreshBegin has returned.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flag) {
                        }
                        loadMorePtrFrame.refreshComplete();
                    }
                }, delay);
            }
        });

        // Inflated without a parent because the container attaches it itself in setLoadMoreView.
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);

        // Kept hidden until the first onLoadFinish, so no footer appears while page 1 is still
        // loading under the dialog.
        mLoadMoreView.setVisibility(View.GONE);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);

        // 监听回调（如果不需要显示加载更多可以不写）
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {

            @Override
            public void onLoading(LoadMoreContainer loadMoreContainer) {
                // 正在加载中，切换布局
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {

                // 显示加载更多
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // 如果没有更多数据
                if (!hasMore) {
                    // 切换到没有更多数据的布局
                    mLoadMoreText.setText("没有更多了");
                    mLoadMoreImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
            }

            @Override
            public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {
            }

        });

        // 加载更多回调
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Requests the page in mListStart with the same category and tag as the first
                // load.
                if (flag) {
                    initRequest(categoryId, tagName);
                }
            }
        });
    }

}

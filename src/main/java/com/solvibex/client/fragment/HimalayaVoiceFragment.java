/*
 * Shows one album's tracks from the Ximalaya open SDK as a paged list and hands a tapped track to
 * the app's playback controller. Setup reads the title and album id from the fragment request and
 * fetches page one. Each successful page appends to two parallel lists, Track objects for the
 * adapter and WifiTrack copies for the play queue, and advances the page counter. Scrolling to the
 * end asks for the next page through the load-more container, which is told after each result
 * whether more pages exist. The flag field, shared by the callbacks, turns false once the view is
 * destroyed; after that the loading dialog is no longer dismissed and no further pages are
 * requested.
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

import bean.WifiTrack;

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
import com.solvibex.client.adapter.HimalayaVoiceAdapter;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.Logs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

@EFragment(R.layout.fragment_himalaya_category)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class HimalayaVoiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private Activity mActivity;
    @ViewById(R.id.fragment_mymusic_frameLayout)
    FrameLayout mFragmentView;
    //Header
    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;//返回按钮
    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    //autolist group
    @ViewById(R.id.fragment_mymusic_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @ViewById(R.id.fragment_mymusic_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    /**
     * True until onDestroyView; callbacks that arrive later check it before dismissing the loading
     * dialog or asking for another page.
     */
    private boolean flag = true;
    /**
     * Passed with every play request from onItemClick; its belongTo value is set once in initData.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();
    //加载更多项
    private View mLoadMoreView;
    //加载更多文字
    private TextView mLoadMoreText;
    //加载更多圆圈
    private ProgressBar mLoadMoreImage;
    /**
     * adapter
     */
    private HimalayaVoiceAdapter himalayaVoiceAdapter;
    @ViewById(R.id.himalaya_category_listview)
    ListView mCategoryListView;
    /**
     * data and tracks grow together in onSuccess, one entry each per track and in the same order,
     * so a row position in the adapter (fed from tracks) also indexes the matching WifiTrack in
     * data.
     */
    private List<WifiTrack> data = new ArrayList<>();
    private List<Track> tracks = new ArrayList<>();
    private String titleName;
    private int albumId;
    /**
     * One-based page number sent as the page parameter; only onSuccess increments it.
     */
    private int mListStart = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast to HomeActivity, so attaching to any other activity throws
        // ClassCastException.
        this.mActivity = (HomeActivity) activity;
    }

    /**
     * himalayaVoiceAdapter is already non-null here because initData ran earlier, during onCreate,
     * before any view existed.
     */
    @AfterViews
    void initViews() {
        initMoreAndRefresh();
        mCategoryListView.setAdapter(himalayaVoiceAdapter);
        mCategoryListView.setOnItemClickListener(this);
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mHeaderCenterTitle.setText(titleName);
    }

    @AfterInject
    void initData() {
        // flag is still true on first creation, so the loading dialog is requested here; the
        // subclass posts that call to the main thread, so the dialog appears after this method
        // returns.
        if (flag) {
            showLoadingDialog("加载数据...", true, null);
        }
        himalayaVoiceAdapter = new HimalayaVoiceAdapter(mActivity);

        Request request = getRequest();

        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("albumId") != null) {
            // Non-numeric albumId text makes parseInt throw NumberFormatException; without the
            // extra, albumId stays 0 and that id is sent.
            albumId = Integer.parseInt(request.getStringExtra("albumId"));
        }

        // Fetches page mListStart, which is 1 on first creation.
        initRequest(albumId);

        mTempCurrentTrack.setBelongTo(9);

    }

    void initRequest(int albumId) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(albumId));
        map.put("sort", "ASC");
        map.put("page", String.valueOf(mListStart));
        // Sets the page size on the SDK's shared request instance, 20 tracks per page, before
        // every request.
        CommonRequest.getInstanse().setDefaultPagesize(20);
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                Logs.i("ximalaya: " + trackList.getCoverUrlLarge() + "\n"
                        + trackList.getAlbumTitle() + "\n"
                        + trackList.getCategoryId());
                // This local list shadows the tracks field, which is why the field is reached
                // through HimalayaVoiceFragment.this below.
                List<Track> tracks = trackList.getTracks();
                for (Iterator<Track> iter = tracks.iterator(); iter.hasNext(); ) {
                    // Each WifiTrack copies the 64 play URL, the three cover URLs, the tags as
                    // artist name, the data id as track id and the title; duration is the fixed
                    // string 50000, not the track's own.
                    WifiTrack wifiTrack = new WifiTrack();
                    Track track = iter.next();
                    // network url
                    wifiTrack.setPlayurl(track.getPlayUrl64());
                    //test
                    wifiTrack.setDuration(String.valueOf(50000));
                    // Picture url
                    wifiTrack.setAlbPicUrl_Big(track.getCoverUrlLarge());
                    wifiTrack.setAlbPicUrl_Normal(track.getCoverUrlMiddle());
                    wifiTrack.setAlbPicUrl_Small(track.getCoverUrlSmall());
                    // Description,Signer
                    wifiTrack.setArtname(track.getTrackTags());
                    wifiTrack.setPic_url(track.getCoverUrlLarge());
                    // Track name
                    wifiTrack.setTrackid("" + track.getDataId());
                    wifiTrack.setTrack(track.getTrackTitle());

                    data.add(wifiTrack);
                    HimalayaVoiceFragment.this.tracks.add(track);
                    Logs.i("ximalaya: " + track.getCoverUrlLarge() + "\n"
                            + track.getDownloadUrl() + "\n"
                            + track.getPlayUrl32() + "\n"
                            + "--------------------------------" + "\n"
                            + track.getPlayUrl64() + "\n"
                            + track.getTrackTitle() + "\n"
                            + track.getTrackTags() + "\n"
                            + "--------------------------------" + "\n"
                            + track.getTrackIntro() + "\n"
                            + track.getDataId() + "\n"
                            + track.getKind() + "\n"
                            + "--------------------------------" + "\n"
                            + track.getDuration() + "\n"
                            + track.getAnnouncer() + "\n"
                            + "--------------------------------" + "\n"
                            + track.getCommentCount() + "\n"
                            + track.getCreatedAt() + "\n"
                            + track.getDownloadedSaveFilePath() + "\n"
                            + "--------------------------------" + "\n"
                            + track.getExtra() + "\n"
                            + track.getFavoriteCount() + "\n"
                            + track.getPlaySize32() + "\n"
                            + "--------------------------------" + "\n"
                            + track.getPlaySize64() + "\n"
                            + track.getSource());
                }
                // Worked case: with getTotalPage() 3, pages 1 and 2 give isMore true, page 3 gives
                // 3 > 3 false so the footer shows no more, and mListStart then reads 4.
                boolean isMore = false;
                if (trackList.getTotalPage() > mListStart) {
                    isMore = true;
                }
                mListStart++;
                setTrackData(isMore);
            }

            // The page counter and lists are left unchanged here; the loading dialog is closed and
            // load-more is finished, so the next load-more asks for the same page again.
            @Override
            public void onError(int i, String s) {
                Logs.e("喜马拉雅获取数据错误：" + s);
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * Gives the adapter the whole accumulated list, not just the new page, closes the loading
     * dialog only while the view is alive, and passes false for the empty flag plus isMore to the
     * load-more container.
     */
    void setTrackData(boolean isMore) {
        himalayaVoiceAdapter.setData(tracks);
        if (flag) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
        if (isMore) { //有更多
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else { //无更多
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }

    /**
     * 处理头部返回按钮的点击事件
     */
    @Click(R.id.header_left_image)
    void clickHeadLeftImg() {
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Builds a queue named WifiQueue from the data list and the tapped index, then passes the
        // list, the one-based position (position + 1), the tapped WifiTrack, false and the shared
        // CurrentTrack to the controller; data.get(position) relies on data matching the adapter's
        // rows.
        getCrazyboaApplication().getController().createQueue(
                UpnpDom4jManager.playListToXml(position,
                        data,
                        "WifiQueue",
                        "喜马拉雅听"), data, position + 1, data.get(position),
                false,
                mTempCurrentTrack);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent runs; SDK callbacks still in flight then skip the dialog, and
        // load-more stops sending requests.
        this.flag = false;
    }

    /**
     * Uses loadMorePtrFrame, loadMoreListViewContainer, mFragmentView and mCategoryListView, so it
     * must run after views are bound, as initViews does.
     */
    public void initMoreAndRefresh() {
        RentalsCustomHeaderView rentalsCustomHeaderView = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        rentalsCustomHeaderView.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        rentalsCustomHeaderView.setPadding(
                0,
                PtrLocalDisplay.dp2px(15),
                0,
                PtrLocalDisplay.dp2px(10));
        rentalsCustomHeaderView.setUp(loadMorePtrFrame);
        // 下拉刷新的gif 动态图
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(rentalsCustomHeaderView);
        loadMorePtrFrame.addPtrUIHandler(rentalsCustomHeaderView);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling starts only when the list itself can be pulled down, checked on
                // mCategoryListView rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCategoryListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Ends the refresh on the next main-loop pass with nothing reloaded, so the list
                // keeps the pages it already holds.
                long delay = 0;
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


        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        // Hidden until the first load finishes; onLoadFinish makes it visible.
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
                // When pages remain, the text and spinner set by onLoading stay as they are.
                if (!hasMore) { // 没更多了
                    mLoadMoreText.setText("没有更多了");
                    mLoadMoreImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

            }

            @Override
            public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {

            }
        });
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Requests page mListStart for the current album.
                if (flag) {
                    initRequest(albumId);
                }
            }
        });
    }

}

/*
 * Shows an artist, album or channel detail page, chosen by the "Style" request extra, with a paged
 * track list in a ListView that loads more as it scrolls. For artists it also fills an album tab
 * and an intro-text tab. initData reads the extras and builds the Volley requests, and initViews
 * builds the list headers and queues those requests. Each page response appends to mSongs and
 * advances mListStart, and every load-more rebuilds mSongsRequest from that offset. Channel pages
 * resolve some tracks on background threads and join them through two flags in setSongsData.
 * finish nulls the shared lists, which late callbacks check before writing, and onDestroy cancels
 * pending work.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import bean.SearchTrack;
import bean.WifiTrack;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsSunHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.AlbumAdapter;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.ArtistInfo;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.WindowUtil;
import com.selvanix.sdk.entities.OnlineSong;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONObject;

/**
 * @notes 歌手详情  专辑    频道内歌曲
 */
@EFragment(R.layout.fragment_detail)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class DetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Values expected in the "Style" extra. initData, changeUIByStyle, onScroll and onLoadMore
     * each branch on them.
     */
    public final static String Style_Artist = "Style_Artist";
    public final static String Style_Album = "Style_Album";
    public final static String Style_Channel = "Style_Channel";
    public final static String KEY_ID = "id";
    public final static String TITLE = "title";
    public final static String PICTURE_URL = "PICTURE_URL";
    /**
     * Extra key whose value (default "e") hides the collect buttons when it is one of
     * "collect_channel", "collect_album" or "collect_list". The "collect_list" value also shows
     * the edit buttons.
     */
    public final static String SHOW_UI = "show_ui";
    /**
     * Request code passed to startChannelFragment when the adapter's love-song callback fires for
     * a track.
     */
    public final static int INSERT_SINGLE_SONG = 7;

    /**
     * Albums from the artist album request, in adapter order, so an album-tab click at index i
     * opens albumInfos.get(i).
     */
    private List<SearchAlbumList.AlbumInfo> albumInfos;

    @ViewById(R.id.header_left_image)
    View back;
    @ViewById(R.id.header_center_text)
    TextView mTitle;
    @ViewById(R.id.view_header_background_image)
    ImageView mBackgroundView;
    @ViewById(R.id.view_header)
    View mTitleView;
    /**
     * Views found in the inflated list header: cover image, title and two info lines. They scroll
     * with the list.
     */
    private View mCover;
    private ImageView mCoverImage;
    private TextView mCoverTitle;
    private TextView mCoverText1;
    private TextView mCoverText2;
    /**
     * Set in onAttach by casting the host, so this fragment must be attached to a HomeActivity.
     * updateXiaMiData uses it for getXiamiSDK.
     */
    private HomeActivity mActivity;
    @ViewById(R.id.mymusice_collect)
    TextView mCollect;
    private TextView mCollect2;

    @ViewById(R.id.detail_listview)
    ListView mLatelyListView;
    @ViewById(R.id.header_right_image)
    ImageView mSongEditImg;

    @ViewById(R.id.detail_listview_suspend_tabs)
    View mButtonTabsView;
    @ViewById(R.id.detail_listview_suspend_song)
    TextView mButtonSong;
    @ViewById(R.id.detail_listview_suspend_album)
    TextView mButtonAlbum;
    @ViewById(R.id.detail_listview_suspend_recommend)
    TextView mButtonRecommed;

    @ViewById(R.id.mymusice_top_play)
    View mPlayAll;

    @ViewById(R.id.view_mymusice_bodytop)
    View mPlayAllView;

    @ViewById(R.id.detail_suspend)
    View mDetailSuspend;
    @ViewById(R.id.mymusice_top_edit)
    ImageView mSongEdit;

    private View mListViewSuspend;
    private View mListViewheader;

    private View mLoadMoreView;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;

    private TextView mButtonSong2;
    private TextView mButtonAlbum2;
    private TextView mButtonRecommed2;
    private View mButtonTabsView2;
    private View mPlayAll2;
    private View mPlayAllView2;
    private ImageView mSongEdit2;
    /**
     * Describes the source of the queue for createQueue. initData sets its belong-to code per
     * style and its channel id to mID.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();
    private Dialog mImageDialog;
    private ImageView imageView;

    private StringRequest mSongsRequest;
    private StringRequest mArtistRequest;
    private StringRequest mArtistAlbumRequest;
    private MyMusicSongListAdapter mSongListAdapter;
    private AlbumAdapter mAlbumAdapter;
    private SimpleAdapter simpleAdapter;
    private String mTitleText;
    private String mPicurl;
    private String mID;
    private String mStyle;
    /**
     * Accumulated tracks across all loaded pages. It is set to null in finish, and each response
     * callback checks it for null so late network replies stop appending.
     */
    private List<WifiTrack> mSongs = new ArrayList<>();
    /**
     * Per-page buckets of channel tracks that still need resolving. They are cleared on each
     * channel response and read by the background update methods.
     */
    private List<WifiTrack> xiaMidata = new ArrayList<WifiTrack>();
    private List<WifiTrack> himalayadata = new ArrayList<WifiTrack>();
    /**
     * Backing list of simpleAdapter. It holds the artist intro as one map under key "text" and is
     * shown by the third tab.
     */
    private List<HashMap<String, String>> mRecommedtext = new ArrayList<HashMap<String, String>>();

    /**
     * Sentinel -1 until the first scroll with a measured title bar. It then holds the initial gap
     * between the sliding header and the title bar, which later gaps are scaled against for the
     * fade.
     */
    private float mFirstMinusY = -1;
    /**
     * Selected tab: 0 songs, 1 albums, 2 intro text. It decides what a list click does and whether
     * the floating play-all bar and the load-more footer appear.
     */
    private int curCheck = 0;
    /**
     * Becomes 1 after a successful collect request, so later taps show the "already collected"
     * dialog instead of sending again.
     */
    private int isCollect = 0;
    private StringRequest mCollectChannelRequest;
    private StringRequest mCollectAlbumRequest;
    private int mScreenWidth;
    /**
     * Offset sent with each page request, starting at 1 and advanced by the number of items
     * received. For example, after two full pages of 20 it is 41.
     */
    private int mListStart = 1;
    /**
     * Raw item count of the last channel page before splitting by ctype. setSongsData adds it to
     * mListStart and tests it against 20 to decide if more pages exist.
     */
    private int mListSize = 0;
    private float mListViewScrollY;
    /**
     * Join flags for a channel page. Each is set when its group of tracks is resolved or absent,
     * and setSongsData publishes only once both are true.
     */
    private boolean xiamiFlag = false;
    private boolean himalayaFlag = false;

    private String showUI = "e";
    /**
     * Cleared in onDestroy so channel error callbacks and setSongsData skip toasts and dialog
     * calls on a destroyed fragment.
     */
    private boolean flag = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (HomeActivity) activity;
    }

    /**
     * Runs after injection and before initViews. The requests built here are only queued in
     * initViews, except the album-info request, which albumRequest queues at once.
     */
    @AfterInject
    void initData() {
        // The request extras carry the style, title, id, picture URL and optional show_ui value.
        // mID must parse as an int for every request builder below.
        Request request = getRequest();
        mStyle = request.getStringExtra("Style");
        mTitleText = request.getStringExtra(TITLE);
        mID = request.getStringExtra(KEY_ID);
        Logger.i("mId:" + mID);
        mPicurl = request.getStringExtra(PICTURE_URL);
        if (request.getStringExtra(SHOW_UI) != null) {
            showUI = request.getStringExtra(SHOW_UI);
        }
        mSongListAdapter = new MyMusicSongListAdapter(getActivity());
        mSongListAdapter.setLoveSong(new MyMusicSongListAdapter.LoveSong() {
            @Override
            public void loveSong(WifiTrack wifiTrack) {
                startChannelFragment(wifiTrack, INSERT_SINGLE_SONG);
            }
        });
        mScreenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Exactly one style branch runs. Only the artist branch creates mAlbumAdapter and the two
        // artist requests, so in the other styles those fields stay null when initViews hands them
        // to getStringRequest.
        if (mStyle.equals(Style_Artist)) {
            mTempCurrentTrack.setBelongTo(3);
            mTempCurrentTrack.setChannelId(mID);
            mAlbumAdapter = new AlbumAdapter(getActivity());
            artistRequest();
        } else if (mStyle.equals(Style_Album)) {
            mTempCurrentTrack.setBelongTo(7);
            mTempCurrentTrack.setChannelId(mID);
            albumRequest();
        } else if (mStyle.equals(Style_Channel)) {
            mTempCurrentTrack.setBelongTo(2);
            mTempCurrentTrack.setChannelId(mID);
            channelSongsRequest();
        }
        // Binds each map's "text" value to the single TextView of view_text_item, for the intro
        // tab.
        simpleAdapter = new SimpleAdapter(getActivity(), mRecommedtext, R.layout.view_text_item,
                new String[]{"text"}, new int[]{R.id.view_text_item});
    }

    /**
     * Order matters here: initListView creates the header views that changeUIByStyle and the title
     * and cover setters use, and initMoreAndRefresh must run before any response calls
     * loadMoreFinish.
     */
    @AfterViews
    void initViews() {
        initTitleView();
        initListView();
        initImageDialog();
        changeUIByStyle();
        initMoreAndRefresh();
        mTitle.setText(mTitleText);
        mCoverTitle.setText(mTitleText);
        Picasso.with(getActivity()).load(mPicurl).into(mCoverImage);
        // The fixed overlays start hidden and are revealed by onScroll once the in-list header
        // reaches the title bar.
        mButtonTabsView.setVisibility(View.GONE);
        mPlayAllView.setVisibility(View.GONE);
        mButtonSong.setOnClickListener(this);
        mButtonAlbum.setOnClickListener(this);
        mButtonRecommed.setOnClickListener(this);
        mPlayAll.setOnClickListener(this);
        mPlayAllView.setOnClickListener(this);
        mSongEdit.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mPlayAll.setLayoutParams(WindowUtil.getWHSize(getActivity(), 12, 16));
        // The loading dialog is dismissed by whichever page callback completes first, on success,
        // empty result or error.
        showLoadingDialog("正在加载", true, null);
        getStringRequest(mSongsRequest);
        getStringRequest(mArtistAlbumRequest);
        getStringRequest(mArtistRequest);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("updateXiaMiData", true);
        BackgroundExecutor.cancelAll("updateHimalayaData", true);
        flag = false;
        cancelRequest(mSongsRequest);
        cancelRequest(mArtistAlbumRequest);
        cancelRequest(mArtistRequest);
        cancelRequest(mCollectChannelRequest);
        cancelRequest(mCollectAlbumRequest);
    }

    /**
     * Both copies of each tab and button share this listener, so the overlay and in-list copies
     * behave the same. The cover image click opens the full-screen picture dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_listview_suspend_song:
                curCheck = 0;
                showCheckUI();
                break;

            case R.id.detail_listview_suspend_album:
                curCheck = 1;
                showCheckUI();
                break;

            case R.id.detail_listview_suspend_recommend:
                curCheck = 2;
                showCheckUI();
                break;

            case R.id.mymusice_top_play:
                clickPlayAll();
                break;

            case R.id.mymusice_top_edit:
                clickEditItem();
                break;

            case R.id.mymusice_collect:
                collectRequest();
                break;

            case R.id.detail_cover_image:
                mImageDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Plays from the first track: it marks row 0 as loading and builds a queue from the adapter's
     * full data starting at position 1 with item 0.
     */
    void clickPlayAll() {
        if (mSongListAdapter.getCount() < 1) {
            Toast.makeText(getActivity(), "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
        } else {
            mSongListAdapter.setPlayLoad(0);
            getCrazyboaApplication().getController().createQueue(
                    UpnpDom4jManager.playListToXml(0, mSongListAdapter.data, "WifiQueue", "歌曲列表"), mSongListAdapter.data, 1,
                    mSongListAdapter.getItem(0), false, mTempCurrentTrack);
            Toast.makeText(getActivity(), "播放全部", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the edit page with the current track list passed by serialization and waits on request
     * code 6. onFragmentResult takes back the possibly shortened list.
     */
    void clickEditItem() {
        Request request = new Request(MyMusicSongEditFragment_.class);
        Logger.i("进入编辑页面，传入的数据为：  mItemId:" + mID);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) mSongs);
        request.putExtras(bundle);
        request.putExtra("MyItemName", mTitleText);
        request.putExtra("ItemMenu", 6 + "");
        request.putExtra("MyItemId", mID);
        startFragmentForResult(request, 6);
    }

    /**
     * Replaces the list only when the result reports a deletion, so an unchanged return keeps
     * mSongs and the paging offset as they were.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Logger.i("喜欢页面回传的数据---requestCode：-" + requestCode + "---resultCode：-" + data.getBooleanExtra("isDelete", false));
        if (data.getBooleanExtra("isDelete", false)) {
            mSongs = (List<WifiTrack>) data.getSerializableExtra("data");
            mSongListAdapter.setData(mSongs);
            mSongListAdapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        finish();
    }

    /**
     * On album pages this button opens an introduction page for mID. Otherwise it opens the
     * song-list info page with the cover, title and id.
     */
    @Click(R.id.header_right_image)
    void clickBackOther() {
        if (mStyle.equals(Style_Album)) {
            Request request = new Request(DetailIntroduceFragment_.class);
            request.putExtra("mID", "" + mID);
            startFragment(request);
        } else {
            startSongSingleInfoFragment(mPicurl, mTitleText, mID);
        }
    }

    /**
     * Nulling these fields before finishing makes callbacks that arrive afterwards skip work,
     * since they test mSongs, mRecommedtext or mSongListAdapter for null first.
     */
    @Override
    public void finish() {
        mSongListAdapter = null;
        mRecommedtext = null;
        mTempCurrentTrack = null;
        mSongs = null;
        mSongListAdapter = null;
        mLatelyListView = null;
        xiaMidata = null;
        himalayadata = null;
        albumInfos = null;
        mRecommedtext = null;
        super.finish();
    }

    /**
     * Makes the title bar transparent and puts a half-opaque image behind it. onScroll raises that
     * alpha toward 1 as the list header scrolls up.
     */
    void initTitleView() {
        int padding = (int) getResources().getDimension(R.dimen.header_view_left_right_imgage_padding);
        mTitleView.setBackgroundColor(0x00000000);
        mBackgroundView.setBackgroundResource(R.mipmap.fragment_home_title_background);
        ViewHelper.setAlpha(mBackgroundView, 0.5f);
        mSongEditImg.setImageResource(R.mipmap.icon_song_more_details);
        mSongEditImg.setPadding(padding, 0, padding, 0);
    }

    /**
     * Builds two list headers: the cover block and the suspend block with in-list tabs and
     * play-all. The fixed overlays duplicate the suspend block.
     */
    void initListView() {
        mListViewheader = View.inflate(getActivity(), R.layout.view_detail_listview_header, null);
        mListViewSuspend = View.inflate(getActivity(), R.layout.view_detail_listview_suspend, null);

        mCover = mListViewheader.findViewById(R.id.detail_cover);
        mCoverImage = (ImageView) mListViewheader.findViewById(R.id.detail_cover_image);
        mCoverTitle = (TextView) mListViewheader.findViewById(R.id.detail_cover_title);
        mCoverText1 = (TextView) mListViewheader.findViewById(R.id.detail_cover_text1);
        mCoverText2 = (TextView) mListViewheader.findViewById(R.id.detail_cover_text2);
        mButtonTabsView2 = mListViewSuspend.findViewById(R.id.detail_listview_suspend_tabs);
        mPlayAllView2 = mListViewSuspend.findViewById(R.id.view_mymusice_bodytop);
        mCollect2 = (TextView) mListViewSuspend.findViewById(R.id.mymusice_collect);
        mSongEdit2 = (ImageView) mListViewSuspend.findViewById(R.id.mymusice_top_edit);
        mButtonSong2 = (TextView) mListViewSuspend.findViewById(R.id.detail_listview_suspend_song);
        mButtonAlbum2 = (TextView) mListViewSuspend.findViewById(R.id.detail_listview_suspend_album);
        mButtonRecommed2 = (TextView) mListViewSuspend.findViewById(R.id.detail_listview_suspend_recommend);
        mPlayAll2 = mListViewSuspend.findViewById(R.id.mymusice_top_play);
        mPlayAll2.setLayoutParams(WindowUtil.getWHSize(getActivity(), 12, 16));
        mPlayAllView2.setOnClickListener(this);
        mCoverImage.setOnClickListener(this);
        mButtonSong2.setOnClickListener(this);
        mButtonAlbum2.setOnClickListener(this);
        mButtonRecommed2.setOnClickListener(this);
        mPlayAll2.setOnClickListener(this);
        mCollect2.setOnClickListener(this);
        mSongEdit2.setOnClickListener(this);
        // The cover is sized to a 0.65 aspect ratio of the screen width. On a 1080-pixel-wide
        // screen that gives a 1080 by 702 block.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCover.getLayoutParams();
        lp.width = mScreenWidth;
        lp.height = (int) (mScreenWidth * 0.65);//设置高度
        // Headers must be added before setAdapter. Both of them shift click positions, which the
        // item listener undoes with getHeaderViewsCount.
        mLatelyListView.addHeaderView(mListViewheader);
        mLatelyListView.addHeaderView(mListViewSuspend);
        mLatelyListView.setAdapter(mSongListAdapter);

        mLatelyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on header rows are ignored. With the two headers, list position 2 maps to
                // data index 0.
                if (position >= mLatelyListView.getHeaderViewsCount()) {
                    int i = position - mLatelyListView.getHeaderViewsCount();
                    if (curCheck == 0) {
                        // Starts playback at the clicked track. It passes the zero-based i to
                        // playListToXml and i + 1 as the position to createQueue.
                        mSongListAdapter.setPlayLoad(i);
                        getCrazyboaApplication().getController().createQueue(
                                UpnpDom4jManager.playListToXml(i, mSongListAdapter.data, "WifiQueue", "歌曲列表"), mSongListAdapter.data, i + 1,
                                mSongListAdapter.getItem(i), false, mTempCurrentTrack);
                    } else if (curCheck == 1) {
                        SearchAlbumList.AlbumInfo info = albumInfos.get(i);
                        startDetailFragment(Style_Album, info.getAlbumname(), info.getAlbumId(), info.getPicurl());
                    }
                }
            }
        });
    }

    @ViewById(R.id.detail_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;

    @ViewById(R.id.detail_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * Sets up the pull header and the load-more footer. The footer handler requests the next page
     * for the current style.
     */
    public void initMoreAndRefresh() {
        // header
        final RentalsSunHeaderView header = new RentalsSunHeaderView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        this.loadMorePtrFrame.setLoadingMinTime(1000);
        this.loadMorePtrFrame.setDurationToCloseHeader(1500);
        this.loadMorePtrFrame.setHeaderView(header);
        this.loadMorePtrFrame.addPtrUIHandler(header);
        this.loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            // Returning false means pull-to-refresh never starts. The header and the 1500 ms
            // auto-complete below are set up but never reached through a pull.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePtrFrame.refreshComplete();
                    }
                }, 1500);
            }
        });

        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more,
                null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        // The footer stays hidden until the first page finishes loading, and it is kept hidden on
        // the intro tab.
        mLoadMoreView.setVisibility(View.GONE);

        // load more container
        this.loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);

        this.loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                // The first finished load reveals the footer unless the intro tab is selected.
                // With no more pages it switches to the end text and hides the spinner.
                if (mLoadMoreView.getVisibility() == View.GONE && curCheck != 2) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                if (!hasMore) {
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

        // 设置点击加载更多事件
        this.loadMoreListViewContainer
                .setLoadMoreHandler(new LoadMoreHandler() {
                    // Volley requests are single-use, so each page gets a freshly built
                    // mSongsRequest carrying the current mListStart before it is queued.
                    @Override
                    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                        if (mStyle.equals(Style_Artist)) {
                            artistSongsRequest();
                        } else if (mStyle.equals(Style_Album)) {
                            albumSongsRequest();
                        } else if (mStyle.equals(Style_Channel)) {
                            channelSongsRequest();
                        }
                        getStringRequest(mSongsRequest);
                    }
                });

        this.loadMoreListViewContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once the in-list suspend header's top passes under the title bar, the title
                // becomes fully opaque and the fixed overlay tabs and play-all bar stand in for
                // the scrolled-away header. Tabs show only for artists, and play-all only on the
                // song tab.
                if (mListViewSuspend.getY() < mTitleView.getHeight()) {
                    ViewHelper.setAlpha(mBackgroundView, 1f);
                    ViewHelper.setAlpha(mTitle, 1f);
                    if (mStyle.equals(Style_Artist))
                        mButtonTabsView.setVisibility(View.VISIBLE);
                    if (curCheck == 0)
                        mPlayAllView.setVisibility(View.VISIBLE);
                } else {
                    // The first measurement is taken only after the title bar has a height. Before
                    // that the fade stays at its starting value of 0.5.
                    if (mFirstMinusY == -1) {
                        if (mTitleView.getHeight() != 0) {
                            mFirstMinusY = mListViewSuspend.getY() - mTitleView.getHeight();
                        }
                    }

                    float minusY = 0.5f;
                    if (mFirstMinusY != -1) {
                        // The alpha follows the remaining gap as a fraction of the first gap.
                        // Example: a first gap of 450 px and a current gap of 225 px give minusY
                        // 0.25 and alpha 0.75, and the first gap itself gives 0.5, matching
                        // initTitleView.
                        minusY = (mListViewSuspend.getY() - mTitleView.getHeight()) / mFirstMinusY / 2;
                    }

                    ViewHelper.setAlpha(mBackgroundView, 1 - minusY);
                    mButtonTabsView.setVisibility(View.GONE);
                    mPlayAllView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only artists get tabs. Albums and channels get collect buttons instead, and channels also
     * hide the two cover info lines. showUI then overrides collect and edit visibility for pages
     * opened from a collection list.
     */
    private void changeUIByStyle() {
        if (mStyle.equals(Style_Artist)) {
            mButtonTabsView2.setVisibility(View.VISIBLE);
            mButtonTabsView.setVisibility(View.VISIBLE);
        } else if (mStyle.equals(Style_Album)) {
            mButtonTabsView2.setVisibility(View.GONE);
            mButtonTabsView.setVisibility(View.GONE);
            mCollect2.setVisibility(View.VISIBLE);
            mCollect.setVisibility(View.VISIBLE);
            mSongEditImg.setVisibility(View.INVISIBLE);
            mCollect2.setText("+收藏专辑");
            mCollect.setText("+收藏专辑");
            mCollect2.setTextColor(getResources().getColor(R.color.mymusice_create));
            mCollect.setTextColor(getResources().getColor(R.color.mymusice_create));
        } else if (mStyle.equals(Style_Channel)) {
            mButtonTabsView2.setVisibility(View.GONE);
            mButtonTabsView.setVisibility(View.GONE);
            mCollect2.setVisibility(View.VISIBLE);
            mCollect.setVisibility(View.VISIBLE);
            mCoverText1.setVisibility(View.GONE);
            mCoverText2.setVisibility(View.GONE);
            mCollect2.setText("+收藏频道");
            mCollect.setText("+收藏频道");
            mCollect2.setTextColor(getResources().getColor(R.color.mymusice_create));
            mCollect.setTextColor(getResources().getColor(R.color.mymusice_create));
        }
        if (showUI.equals("collect_channel")) {
            mCollect.setVisibility(View.GONE);
            mCollect2.setVisibility(View.GONE);
        } else if (showUI.equals("collect_album")) {
            mCollect.setVisibility(View.GONE);
            mCollect2.setVisibility(View.GONE);
        } else if (showUI.equals("collect_list")) {
            mCollect.setVisibility(View.GONE);
            mCollect2.setVisibility(View.GONE);
            mSongEditImg.setVisibility(View.INVISIBLE);
            mSongEdit.setVisibility(View.VISIBLE);
            mSongEdit2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every tab copy to the unselected look, with album using its own grouped background,
     * then highlights the chosen tab and swaps the list adapter. The list content and footer
     * follow curCheck.
     */
    @UiThread
    void showCheckUI() {
        mPlayAllView.setVisibility(View.GONE);
        mPlayAllView2.setVisibility(View.GONE);
        mButtonTabsView.setVisibility(View.GONE);
        mButtonSong2.setBackgroundColor(0xffffffff);
        mButtonAlbum2.setBackgroundResource(R.drawable.btn_group_vertical);
        mButtonRecommed2.setBackgroundColor(0xffffffff);
        mButtonSong.setBackgroundColor(0xffffffff);
        mButtonAlbum.setBackgroundResource(R.drawable.btn_group_vertical);
        mButtonRecommed.setBackgroundColor(0xffffffff);
        mButtonSong2.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        mButtonAlbum2.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        mButtonRecommed2.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        mButtonSong.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        mButtonAlbum.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        mButtonRecommed.setTextColor(getResources().getColor(R.color.seach_btn_bars));

        switch (curCheck) {
            case 0: {
                mPlayAllView2.setVisibility(View.VISIBLE);
                // Only the song tab shows the in-list play-all bar. The other tabs leave both
                // play-all copies hidden.
                mLatelyListView.setAdapter(mSongListAdapter);
                mLoadMoreView.setVisibility(View.VISIBLE);
                mButtonSong2.setBackgroundResource(R.drawable.btn_search_check);
                mButtonSong.setBackgroundResource(R.drawable.btn_search_check);
                mButtonSong2.setTextColor(0xffffffff);
                mButtonSong.setTextColor(0xffffffff);
            }
            break;
            case 1: {
                mLatelyListView.setAdapter(mAlbumAdapter);
                mLoadMoreView.setVisibility(View.VISIBLE);
                mButtonAlbum2.setBackgroundResource(R.drawable.btn_search_check);
                mButtonAlbum.setBackgroundResource(R.drawable.btn_search_check);
                mButtonAlbum2.setTextColor(0xffffffff);
                mButtonAlbum.setTextColor(0xffffffff);
            }
            break;
            case 2: {
                mLatelyListView.setAdapter(simpleAdapter);
                mLoadMoreView.setVisibility(View.GONE);
                mButtonRecommed2.setBackgroundResource(R.drawable.btn_search_check);
                mButtonRecommed.setBackgroundResource(R.drawable.btn_search_check);

                mButtonRecommed2.setTextColor(0xffffffff);
                mButtonRecommed.setTextColor(0xffffffff);
            }
            break;

            default:
                break;
        }

    }

    /**
     * Artist style needs three requests: the first songs page, artist info for the cover lines and
     * intro tab, and the full album list. Only the album request build is wrapped in try.
     */
    private void artistRequest() {
        artistSongsRequest();

        mArtistRequest = new StringRequest(ApiManager.newInstance().getArtistInfo(
                Integer.parseInt(mID)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    Log.v("lcr",response);
                    ArtistInfo mLikeSongs = gson.fromJson(response,
                            ArtistInfo.class);
                    // The intro goes into mRecommedtext as a single row for the third tab. The
                    // cover lines are filled only while that list is still non-null, that is,
                    // before finish.
                    if (mLikeSongs != null && mLikeSongs.getData() != null) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("text", mLikeSongs.getData().getIntro());
                        if (mRecommedtext != null) {
                            mRecommedtext.add(map);
                            mCoverText1.setText("英文名： " + mLikeSongs.getData().getename());
                            mCoverText2.setText("地区： " + mLikeSongs.getData().getArea());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            // Sends page 1 with a size of -1, and its response fills the album tab in one call.
            mArtistAlbumRequest = new StringRequest(ApiManager
                    .newInstance().getAlblistArtist(Integer.parseInt(mID), 1, -1),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            AlbumList albumList = gson.fromJson(response, AlbumList.class);
                            albumInfos = albumList.getData().getList().getItem();
                            mAlbumAdapter.appendData(albumInfos);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds, without sending, the artist page request for 20 tracks from mListStart. The caller
     * queues it through getStringRequest.
     */
    public void artistSongsRequest() {
        mSongsRequest = new StringRequest(ApiManager.newInstance().get_trklist_artist(
                Integer.parseInt(mID),
                mListStart, 20), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (mSongs != null) {
                    try {
                        SearchTrack searchTrack = null;
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            Logger.i("进入转换");
                            searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                        }

                        // An empty or unparseable page ends paging with hasMore false and closes
                        // the loading dialog.
                        if (searchTrack == null || searchTrack.getItems().size() == 0) {
                            if (getLoadingDialog().isShowing()) {
                                getLoadingDialog().dismiss();
                            }
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else {
                            Logger.i("searchTrack不等于空");
                            searchTrack.setXML(response);
                            ArrayList<WifiTrack> wifiTracks = searchTrack.getItems();
                            // Appends track by track and stops if finish has nulled mSongs in the
                            // middle. mListStart then moves past the tracks received.
                            for (int i = 0; i < wifiTracks.size(); i++) {
                                if (mSongs != null) {
                                    mSongs.add(wifiTracks.get(i));
                                } else
                                    break;
                            }
                            mListStart += wifiTracks.size();
                            mSongListAdapter.setData(mSongs);
                            if (getLoadingDialog().isShowing()) {
                                getLoadingDialog().dismiss();
                            }
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        // Even after a full page, paging stops once the adapter holds the server's
                        // total count. For example, a total of 45 ends after pages of 20, 20 and
                        // 5.
                        if (searchTrack.getCount() == mSongListAdapter.getCount()) {
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                    // On a network error, paging is marked as still having more, so the user can
                    // scroll to retry the same offset.
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queues the album info request at once from initData, while the first songs page is only
     * built here and queued later in initViews.
     */
    private void albumRequest() {
        albumSongsRequest();

        StringRequest mAlbuminfoRequest = new StringRequest(ApiManager.newInstance().getAlbuminfo(
                Integer.parseInt(mID)), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                AlbumList.Album albumList = gson.fromJson(response,
                        AlbumList.Album.class);
                // A response without data still fills the cover lines with placeholder values, so
                // the labels never stay empty.
                if (albumList.getData() != null) {
                    mTitle.setText(albumList.getData().getAlbumname());
                    mCoverTitle.setText(albumList.getData().getAlbumname());
                    mCoverText1.setText("歌手： " + albumList.getData().getArtname());
                    mCoverText2.setText("语言： " + albumList.getData().getLanguage());
                } else {
                    mCoverText1.setText("歌手： " + "无");
                    mCoverText2.setText("语言： " + "无");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getStringRequest(mAlbuminfoRequest);
    }

    /**
     * Same paging rules as artistSongsRequest, using the album track list endpoint. It also calls
     * refreshAdapter(null) so rows redraw after new data.
     */
    private void albumSongsRequest() {
        mSongsRequest = new StringRequest(ApiManager.newInstance().getAlbumTrackList(
                Integer.parseInt(mID),
                mListStart, 20), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (mSongs != null) {
                        SearchTrack searchTrack = null;
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            Logger.i("进入转换");
                            searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                        }

                        if (searchTrack == null || searchTrack.getItems().size() == 0) {
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else {
                            Logger.i("searchTrack不等于空");
                            searchTrack.setXML(response);
                            ArrayList<WifiTrack> wifiTracks = searchTrack.getItems();
                            for (int i = 0; i < wifiTracks.size(); i++) {
                                if (mSongs != null) {
                                    mSongs.add(wifiTracks.get(i));
                                } else
                                    break;
                            }
                            mListStart += wifiTracks.size();
                            mSongListAdapter.setData(mSongs);
                            refreshAdapter(null);
                            if (getLoadingDialog().isShowing())
                                getLoadingDialog().dismiss();
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        if (searchTrack.getCount() == mSongListAdapter.getCount()) {
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                        }
                        if (getLoadingDialog().isShowing()) {
                            getLoadingDialog().dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Channel pages mix track kinds. Server tracks are usable as they come, while CTYPE_XIAMI and
     * CTYPE_HIMALAYA tracks are fetched again through their SDKs before the page is shown.
     */
    private void channelSongsRequest() {
        mSongsRequest = new StringRequest(ApiManager.newInstance().getPlayList(
                Integer.parseInt(mID), mListStart,
                20), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    Logs.i("数据回来了！！！：" + response);
                    SearchTrack searchTrack = null;
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        Logger.i("进入转换");
                        searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                    }

                    if (searchTrack == null || searchTrack.getItems().size() == 0) {
                        loadMoreListViewContainer.loadMoreFinish(false, false);
                    } else {
                        Logger.i("searchTrack不等于空");
                        searchTrack.setXML(response);
                        ArrayList<WifiTrack> wifiTracks = searchTrack.getItems();
                        // Records the raw page size before splitting by kind, so the next offset
                        // counts every item the server sent, resolved or not.
                        mListSize = wifiTracks.size();
                        if (xiaMidata != null) {
                            xiaMidata.clear();
                            if (himalayadata != null) {
                                himalayadata.clear();

                                // 1000：虾米，1001：喜马拉雅，0：直接可用
                                for (int j = 0; j < wifiTracks.size(); j++) {
                                    // Each track goes to at most one bucket by ctype. Tracks of
                                    // any other ctype are dropped from the page.
                                    WifiTrack wifiTrack1 = wifiTracks.get(j);
                                    if (wifiTrack1.getCtype() == WifiTrack.CTYPE_XIAMI) {
                                        Logs.i("wifiTrack1.CTYPE_XIAMI():" + wifiTrack1.getCtype() + "   wifiTrack1.getTrackid():" + wifiTrack1.getTrackid());
                                        xiaMidata.add(wifiTrack1);
                                    }
                                    if (wifiTrack1.getCtype() == WifiTrack.CTYPE_HIMALAYA) {
                                        Logs.i("wifiTrack1.CTYPE_HIMALAYA():" + wifiTrack1.getCtype());
                                        himalayadata.add(wifiTrack1);
                                    }
                                    if (wifiTrack1.getCtype() == WifiTrack.CTYPE_SERVER) {
                                        mSongs.add(wifiTrack1);
                                    }
                                }

                                Logs.i("设置完成：！！！！" + mSongs.size());
                                // With nothing to resolve, both flags are set and the page is
                                // published at once. Otherwise each non-empty bucket starts its
                                // background resolver and each empty one sets its flag directly.
                                if (xiaMidata.size() == 0 && himalayadata.size() == 0) {
                                    Logs.i("全部都是电蛰的歌曲，设置");
                                    xiamiFlag = true;
                                    himalayaFlag = true;
                                    setSongsData();
                                } else {
                                    Logs.i("虾米跟喜马拉雅有数据11111");
                                    //判断并更新虾米数据
                                    if (xiaMidata.size() > 0) {
                                        updateXiaMiData();
                                    } else {
                                        xiamiFlag = true;
                                    }
                                    //判断并更新喜马拉雅数据
                                    if (himalayadata.size() > 0) {
                                        updateHimalayaData();
                                    } else {
                                        himalayaFlag = true;
                                    }
                                    Logs.i("虾米跟喜马拉雅有数据22222");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // After onDestroy clears flag, errors are swallowed with no toast and no
                    // dialog access.
                    if (flag) {
                        Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        if (getLoadingDialog().isShowing()) {
                            getLoadingDialog().dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs off the UI thread and serially under its own id, so onDestroy can cancel it. It
     * resolves each queued track id one by one with a blocking SDK call.
     */
    @Background(id = "updateXiaMiData", serial = "updateXiaMiData")
    void updateXiaMiData() {
        Logs.i("updateData开始刷新数据" + xiaMidata.size() + "---------------" + xiaMidata.size());
        List<WifiTrack> songs = xiaMidata;
        try {
            for (int i = 0; i < songs.size(); i++) {

                // Each track id must parse as a long. A parse or SDK exception ends the loop, but
                // the flag is still set below, so the page still publishes with the tracks
                // resolved so far.
                OnlineSong onlineSong = mActivity.getXiamiSDK().findSongByIdSync(
                        Long.parseLong(songs.get(i).getTrackid()), OnlineSong.Quality.H);
                if (onlineSong != null) {
                    WifiTrack dataTrack = EntityConvertUtil.onlineSongToWifiTrack(onlineSong);
                    if (dataTrack != null) {
                        if (mSongs != null) {
                            mSongs.add(dataTrack);
                        } else
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks this group done. setSongsData publishes only if the other group has also finished.
        xiamiFlag = true;
        setSongsData();

    }

    /**
     * Needs a non-empty himalayadata, which channelSongsRequest ensures. It joins the ids into one
     * comma list, for example "11,22," trimmed to "11,22", and fetches all of them in one batch
     * call.
     */
    @Background(id = "updateHimalayaData")
    void updateHimalayaData() {
        List<WifiTrack> songs = himalayadata;
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < songs.size(); i++) {
            WifiTrack dataTrack = songs.get(i);
            String track_id = dataTrack.getTrackid();
            sbf.append(track_id + ",");
        }
        String track_ids = sbf.deleteCharAt(sbf.toString().length() - 1).toString();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ids", track_ids);
        CommonRequest.getBatchTracks(map, new IDataCallBack<BatchTrackList>() {
            @Override
            public void onSuccess(BatchTrackList object) {
                List<Track> tracks = object.getTracks();

                // Resolved tracks are appended after the server tracks already in mSongs, in the
                // batch response's order.
                for (int i = 0; i < tracks.size(); i++) {
                    WifiTrack dataTrack = EntityConvertUtil.TrackToWifiTrack(tracks.get(i));
                    if (mSongs != null) {
                        mSongs.add(dataTrack);
                    } else {
                        break;
                    }
                }
                himalayaFlag = true;
                setSongsData();
            }

            @Override
            public void onError(int code, String message) {
                Logs.e("获取歌曲错误：code  " + code + "********message**" + message);
                try {
                    if (flag) {
                        Toast.makeText(getActivity(), "错误：" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed batch still sets the flag, so the page publishes without these tracks
                // instead of leaving the loading dialog open.
                himalayaFlag = true;
                setSongsData();
            }
        });

    }

    /**
     * Runs on the UI thread and acts only once both groups report done. Clearing the flags first
     * re-arms the join for the next page.
     */
    @UiThread
    void setSongsData() {
        try {
            if (xiamiFlag && himalayaFlag) {
                mListStart += mListSize;
                xiamiFlag = false;
                himalayaFlag = false;
                Logs.i("全部都是电蛰的歌曲，设置");
                mSongListAdapter.setData(mSongs);
                // A page of exactly 20 raw items implies more may follow. Any shorter page ends
                // paging.
                if (mListSize == 20) {
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                } else
                    loadMoreListViewContainer.loadMoreFinish(false, false);
                if (flag && getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a collect request for the channel or album id. On success it shows a confirmation,
     * posts a MyMusicSongSingleEvent, and sets isCollect so the request is not sent twice. Artist
     * pages send nothing.
     */
    public void collectRequest() {
        if (isCollect == 1) {
            showBaseDialog(mStyle.equals(Style_Channel) ? "此频道已收藏" : "此专辑已收藏");
        } else {
            if (mStyle.equals(Style_Channel)) {
                mCollectAlbumRequest = new StringRequest(ApiManager
                        .newInstance().setFavChannelAdd(mID),
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                showSuccessMessageDialog("收藏成功", null);
                                EventManager.post(new MyMusicSongSingleEvent(getActivity(), 2));
                                isCollect = 1;
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                getStringRequest(mCollectAlbumRequest);
            } else if (mStyle.equals(Style_Album)) {
                mCollectChannelRequest = new StringRequest(
                        ApiManager.newInstance().setFavAlbumAdd(mID),
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                showSuccessMessageDialog("收藏成功", null);
                                EventManager.post(new MyMusicSongSingleEvent(getActivity(), 2));
                                isCollect = 1;
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            Toast.makeText(getActivity(), "错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                getStringRequest(mCollectChannelRequest);
            }
        }
    }

    /**
     * Marks the given track as playing when one is passed. A null argument only redraws the rows,
     * which is how albumSongsRequest uses it.
     */
    @Override
    public void refreshAdapter(WifiTrack wifiTrack) {
        try {
            if (mSongListAdapter != null) {
                if (wifiTrack != null) {
                    mSongListAdapter.setPlaySongID(wifiTrack.getTrackid());
                }
                mSongListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen dialog showing the cover picture, which closes when the image is
     * tapped. The cover click in onClick opens it.
     */
    private void initImageDialog() {
        mImageDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen_windowTitle);
        imageView = new ImageView(getActivity());
        Picasso.with(getActivity()).load(mPicurl).into(imageView);
        mImageDialog.setContentView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageDialog.cancel();
            }
        });
    }
}

/*
 * Lists songs found on the device by a media scan, and lets the user play them through the
 * controller queue, run the scan again, or open an edit page. Request extras read after injection
 * set the title, menu code, item id and song count, and a nonzero count starts a scan at once.
 * Each scan runs on a serial background queue and keeps only songs whose file exists. It fills
 * three index-aligned lists before a UI-thread step hands them to the adapter and swaps the blank
 * page for the list. Pull-to-refresh and the refresh buttons run the same scan, while the edit
 * page returns a trimmed list that replaces all three lists.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.MusicLoader;
import com.solvibex.client.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

/**
 * Layout and theme come from the annotations; AndroidAnnotations generates the
 * MyMusicLocalSongFragment_ subclass that injects the views and runs the annotated hooks and click
 * handlers.
 */
@EFragment(R.layout.fragment_mymusice_songlist_page)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MyMusicLocalSongFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @App
    CrazyboaApplication app;
    @ViewById(R.id.mymusic_blank_ll)
    LinearLayout blankLinear;
    private static final int DELAY = 300;
    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    private Activity mActivity;
    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;
    @ViewById(R.id.mymusice_top_text)
    TextView mTopText;
    @ViewById(R.id.mymusice_top_play)
    ImageView mTopPlay;
    @ViewById(R.id.mymusice_top_refresh)
    ImageView mTopRefresh;
    @ViewById(R.id.mymusice_top_edit)
    ImageView mTopEdit;
    @ViewById(R.id.view_mymusice_bodytop)
    LinearLayout mViewMymusiceBodyTop;
    private MyMusicSongListAdapter mSongListAdapter;
    // 回传的标识
    public int mItemMenu = 0;
    // 页码
    private int start = 1;
    private int record = 20;
    protected boolean isSuccess = false;
    /**
     * 是否回调过
     */
    private boolean isCallBack = true;
    private boolean isChanged = false;
    private int mListStart = 1;

    @ViewById(R.id.fragment_mymusic_remind)
    TextView mRemind;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;
    @ViewById(R.id.fragment_latelyitem_listview)
    ListView mLatelyListView;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    @ViewById(R.id.lately_song_iscache)
    ImageView mIsCache;
    @ViewById(R.id.header_right_text)
    TextView mHeaderRightText;
    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    private ProgressBar mLoadMoreImage;
    private TextView mLoadMoreText;
    /**
     * Tracks shown by the adapter and sent to the edit page; every scan and every delete result
     * rebuilds it.
     */
    private List<WifiTrack> data;
    /**
     * Tracks handed to the controller queue; after a scan or a delete it holds the same tracks in
     * the same order as data, so list positions index it directly.
     */
    private List<WifiTrack> tempdata;
    /**
     * Media entries aligned by index with tempdata; the XML playlist is built from it, so a tap at
     * position p uses entry p of both lists.
     */
    private List<MusicInfo> songList = new ArrayList<>();
    private ProgressDialog pd;
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.fragment_mymusic_line)
    ImageView mLine;
    private String songNum;
    private String titleName;
    private String mItemId;
    private String playUrl;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity, or this cast throws ClassCastException on attach.
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        // Each extra is copied only when present, so fields keep their defaults otherwise; songNum
        // has no default and must be supplied, since it is compared below without a null check.
        Request request = getRequest();

        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemMenu") != null) {
            // ItemMenu arrives as a string and must parse as an integer; it later serves as the
            // request code for the edit page.
            mItemMenu = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }

        if (request.getStringExtra("MyItemId") != null) {
            mItemId = request.getStringExtra("MyItemId");
        }
        if (request.getStringExtra("songNum") != null) {
            songNum = request.getStringExtra("songNum");
        }
        // A count of "0" skips the scan, and initViews then shows the blank page instead of the
        // list. mTempCurrentTrack is usable here because field initializers run at construction,
        // before this hook.
        if (!songNum.equals("0")) {
            loadLocalSong();
            mTempCurrentTrack.setBelongTo(8);
        }
    }

    @AfterViews
    void initViews() {
        initMoreAndRefresh();
        mHeaderCenterTitle.setText(titleName);
        if (flag) {
            if (!songNum.equals("0")) {
            }
        }
        mTopEdit.setVisibility(View.VISIBLE);
        mTopRefresh.setVisibility(View.VISIBLE);
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mRemind.setVisibility(View.GONE);
        mLatelyListView.setOnItemClickListener(this);
        // The adapter is created only once views exist; setData, which runs on the UI thread after
        // a scan, writes into it.
        mSongListAdapter = new MyMusicSongListAdapter(mActivity);
        mSongListAdapter.setLoveSong(new MyMusicSongListAdapter.LoveSong() {
            @Override
            public void loveSong(WifiTrack track) {
                startChannelFragment(track, 7);
            }
        });

        mLatelyListView.setAdapter(mSongListAdapter);
        mSongListAdapter.setIsShowMore(false);
        mSongListAdapter.setIsShowTime(true);
        mViewMymusiceBodyTop.setVisibility(View.VISIBLE);
        // Passing hasMore as false makes the footer show its no-more text and hide the spinner, so
        // the list is never paged and every song comes from one scan.
        loadMoreListViewContainer.loadMoreFinish(false, false);
        if (songNum.equals("0")) {
            loadMorePtrFrame.setVisibility(View.GONE);
            blankLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 空白页显示时的刷新按钮监听
     */
    @Click(2131558850)
    void clickBlankImg() {
        loadLocalSong();
    }

    /**
     * 头部返回按钮
     */
    @Click(R.id.header_left_image)
    void clickHeadLeftImg() {
        finish();
    }

    @Click(R.id.header_right_image)
    void clickHeadRightImg() {
    }

    /**
     * 编辑按钮监听
     */
    @Click(R.id.mymusice_top_edit)
    void clickEditItem() {
        // The current list goes to the edit page as a serializable extra, and mItemMenu doubles as
        // the request code, so the result comes back to onFragmentResult with that code.
        Request request = new Request(MyMusicSongEditFragment_.class);
        Logger.i("进入编辑页面，传入的数据为：" + "ItemMenu:" + mItemMenu + "  mItemId:"
                + mItemId);
        Bundle query = new Bundle();
        query.putSerializable("data", (Serializable) data);
        request.putExtras(query);
        request.putExtra("MyItemName", "手机歌曲");
        request.putExtra("ItemMenu", mItemMenu + "");
        request.putExtra("MyItemId", mItemId);
        startFragmentForResult(request, mItemMenu);
    }

    /**
     * 刷新按钮监听
     */
    @Click(R.id.mymusice_top_refresh)
    void clickRefreshItem() {
        loadLocalSong();
        Toast.makeText(getHomeActivity(), "开始扫描", Toast.LENGTH_SHORT).show();
    }

    /**
     * 刷新按钮监听
     */
    @Click(2131558849)
    void clickRefresh() {
        Toast.makeText(getHomeActivity(), "开始扫描", Toast.LENGTH_SHORT).show();
        loadLocalSong();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Logger.i("回传的数据---requestCode：-" + requestCode
                + "---resultCode：-" + resultCode + "----" + data.getBooleanExtra("isDelete", false));
        // Only a delete result changes the lists; any other result is just logged.
        if (data.getBooleanExtra("isDelete", false)) {
            loadMoreListViewContainer.loadMoreFinish(false, false);
            List<WifiTrack> mSongs = (List<WifiTrack>) data.getSerializableExtra("data");
            this.data = mSongs;
            this.tempdata = new ArrayList<>(mSongs);
            // songList is narrowed to the entries whose id matches a returned track id, in the
            // returned order, to stay aligned with tempdata. For example, returned ids "5" and "9"
            // keep the entries with ids 5 and 9 in that order; the break stops at the first match,
            // so each returned track adds at most one entry.
            List<MusicInfo> kept = new ArrayList<>();
            for (WifiTrack t : mSongs) {
                for (MusicInfo info : songList) {
                    if ((info.getId() + "").equals(t.getTrackid())) {
                        kept.add(info);
                        break;
                    }
                }
            }
            songList = kept;
            mSongListAdapter.setData(this.data);
        }
    }

    @Click(R.id.mymusice_top_play)
    void ClickSongsPlay() {
        // The queue is built only when the adapter has at least one row; an empty list just shows
        // a toast.
        if (mSongListAdapter.getCount() < 1) {
            Toast.makeText(mActivity, "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
        } else {
            mSongListAdapter.setPlayLoad(0);
            // Play-all builds the playlist from index 0 and passes queue index 0 together with the
            // first track.
            String mItemList = UpnpDom4jManager.localPlayListToXml(0, songList, "WifiQueue", "本地歌曲");
            CrazyboaApplication.getInstance().getController()
                    .createQueue(mItemList, tempdata, 0, tempdata.get(0),
                            false, mTempCurrentTrack);
            Toast.makeText(mActivity, "播放全部", Toast.LENGTH_SHORT).show();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mSongListAdapter.setPlayLoad(position);
        int track = position;
        Logs.i("点击歌曲");
        // The position indexes tempdata and songList directly, which relies on both lists
        // following the adapter order. The queue index passed is position plus one: tapping row 2
        // sends index 3 with tempdata.get(2), while play-all sends 0.
        WifiTrack wifiTrack = tempdata.get(position);
        Logs.i("wifiTrack.getSource()" + wifiTrack.getSource());
        String mItemList = UpnpDom4jManager.localPlayListToXml(position, songList, "WifiQueue", "本地歌曲");
        Logs.i("推送本地歌曲过去:" + mItemList);
        CrazyboaApplication.getInstance().getController()
                .createQueue(mItemList, tempdata, track + 1, tempdata.get(track), false, mTempCurrentTrack);
    }

    public void refreshAdapter(WifiTrack item) {
        // Marks the playing row by track id and redraws the list; ids are the media ids that
        // loadLocalSong stores as strings.
        mSongListAdapter.setPlaySongID(item.getTrackid());
        mSongListAdapter.notifyDataSetChanged();
    }

    private CurrentTrack mTempCurrentTrack = new CurrentTrack();

    /**
     * Runs off the UI thread after DELAY ms; the shared serial name makes scans from the buttons,
     * the blank page and pull-down run one after another instead of in parallel.
     */
    @Background(delay = DELAY, serial = "loadLocalSong")
    public void loadLocalSong() {
        // The shared static list is cleared first so a repeated scan replaces the songs instead of
        // adding them twice. songList then receives a copy holding only the listed songs.
        MusicLoader.musicList.clear();
        MusicLoader.instance().querySongs();
        List<MusicInfo> allSongs = MusicLoader.musicList;
        Logger.i(allSongs.size() + "--songList--");
        // The new lists are built locally and assigned to the fields only at the end, so the
        // fields never hold a half-filled scan.
        Iterator<MusicInfo> iter = allSongs.iterator();
        List<WifiTrack> newData = new ArrayList<>();
        List<WifiTrack> newTempdata = new ArrayList<>();
        List<MusicInfo> newSongList = new ArrayList<>();
        while (iter.hasNext()) {
            MusicInfo info = iter.next();
            WifiTrack song = new WifiTrack();
            song.setShowIndex(true);
            String songName = info.getTitle();
            // The text after the last dot is cut off: "Song.mp3" becomes "Song" and "a.b.mp3"
            // becomes "a.b". A title without a dot stays as it is.
            int i = songName.lastIndexOf(".");
            if (i >= 0) {
                songName = songName.substring(0, i);
            }
            song.setTrack(songName);
            song.setArtname(info.getArtist());
            song.setTrackid(info.getId() + "");
            song.setDuration(StringUtils.setTimeStrMS(info.getDuration()));
            String playUrl = info.getUrl();
            song.setPlayurl(playUrl);
            Logs.i("本地歌曲地址：" + info.getUrl());
            song.setSource(1);
            song.setAlbid(0);
            song.setArtid(0);
            // Only entries whose file exists on disk are kept. Each kept entry goes into all three
            // lists in the same step, which is what keeps them aligned by index.
            File file = new File(playUrl);
            if (file.exists()) {
                newData.add(song);
                song.setDuration(String.valueOf(info.getDuration()));
                newTempdata.add(song);
                newSongList.add(info);
            }
        }
        songList = newSongList;
        tempdata = newTempdata;
        data = newData;
        setData();
    }

    @UiThread
    void setData() {
        // A non-empty result shows the list, hides the blank page and posts a
        // MyMusicSongSingleEvent with code 4. An empty result leaves the visibility as it was.
        if (data != null) {
            mSongListAdapter.setData(data);
            if (data.size() > 0) {
                loadMorePtrFrame.setVisibility(View.VISIBLE);
                blankLinear.setVisibility(View.GONE);
                EventManager.post(new MyMusicSongSingleEvent(mActivity, 4));
            }
        }

        // The loading dialog is closed after every scan, whatever its result.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }
    @Override
    public void finish() {
        // Clearing flag stops a pull-to-refresh runnable that is still pending from starting a
        // scan after the page closes.
        flag = false;
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        super.finish();
    }

    /**
     * True while the page is open; finish sets it to false, and the pull-to-refresh runnable
     * checks it.
     */
    private boolean flag = true;

    public void initMoreAndRefresh() {
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the padding adds 15dp above the header and
        // 10dp below it.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);
        // The header keeps its loading state for at least 3000 ms and then takes 1000 ms to close.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLatelyListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                long delay = 0;
                // loadLocalSong only queues background work, so refreshComplete runs at once; the
                // scan finishes later and updates the list through setData.
                loadMorePtrFrame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (flag) {
                            loadLocalSong();
                            loadMorePtrFrame.refreshComplete();
                        }
                    }
                }, delay);
            }
        });
        View mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {

            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                // The footer changes only when hasMore is false; with hasMore true it keeps its
                // loading text.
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

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            // No paging is done here, so a load-more request has no effect.
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            }
        });

    }
}

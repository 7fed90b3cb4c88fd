/*
 * Shows the recently played song list and lets the user play, refresh or edit it. On PT devices
 * (DeviceUtil.isPt) the list is read from the local RecentlySong table by an AsyncTask; on other
 * devices it is requested through the application controller's history callback and parsed from
 * JSON on a background thread. Every path stores its result in the shared data field and then
 * calls setDataList on the UI thread, which fills the adapter, closes the loading dialog and the
 * refresh header, and on non-PT devices runs the slide-down reminder animation. The flag field
 * gates those late UI updates once finish has run. Playing builds a queue from the adapter's rows,
 * and editing opens MyMusicSongEditFragment_, whose result can replace the list.
 */
package com.solvibex.client.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.android.volley.toolbox.StringRequest;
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
import com.solvibex.client.adapter.MyMusicLatelyPlayAdapter;
import com.solvibex.client.database.RecentlySongDao;
import com.solvibex.client.entity.greenDao.RecentlySong;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.DateUtils;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
import com.selvanix.sdk.entities.OnlineSong;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

/**
 * 项目中的“我的音乐-最近播放列表”界面
 */
@EFragment(R.layout.fragment_mymusice_songlist_page)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MyMusicLatelyPlayFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Menu index taken from the ItemMenu extra in initData; it stays 0 when the extra is absent.
     */
    public int mItem = 0;
    /**
     * Measured height of the reminder panel, set once by the pre-draw listener in initViews;
     * setDataList slides the list down by this many pixels, so a value of 0 means the list does
     * not move.
     */
    public int mRemindHeight;
    ProgressDialog pd;
    private StringRequest mSongsRequest;
    private HomeActivity mActivity;
    // 最近播放适配器
    private MyMusicLatelyPlayAdapter mLatelyAdapter;
    // 最近播放的音乐列表
    private List<RecentlyPlay> data;
    private String mItemId;
    // view对象
    @ViewById(R.id.view_edit_header)    // 编辑时的头部标题显示区域
            LinearLayout mViewEditHeader;
    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    @ViewById(R.id.header_left_image)   // 头标题左部的图标
            ImageView mHeaderLeftImage;
    @ViewById(R.id.header_center_text)  // 头标题中部的名字
            TextView mHeaderCenterTitle;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;
    @ViewById(R.id.view_mymusice_bodytop)
    LinearLayout mViewMymusiceBodyTop;
    @ViewById(R.id.mymusice_top_play)
    ImageView mTopPlay;
    @ViewById(R.id.mymusice_top_edit)
    ImageView mTopEdit;
    @ViewById(R.id.mymusice_top_text)
    TextView mTopText;
    @ViewById(R.id.fragment_mymusic_remind)
    TextView mRemindTV;
    @ViewById(R.id.fragment_singer_load_more_list_view_container) // 下拉刷新和滚动数据加载同时使用的容器
            LoadMoreListViewContainer loadMoreListViewContainer;
    @ViewById(R.id.fragment_singer_load_more_ptr_frame) // 下拉刷新的容器
            PtrFrameLayout loadMorePtrFrame;
    @ViewById(R.id.fragment_mymusic_parent_linear)  // 网络分割线下面的layout（歌曲列表和布局容器）
            LinearLayout mParentPanel;
    @ViewById(R.id.fragment_mymusic_line)   // 分割线的view对象
            ImageView mLine;
    @ViewById(R.id.fragment_latelyitem_listview)    // 音乐列表
            ListView mLatelyListView = null;
    @ViewById(R.id.fragment_mymusic_remind_parent)
    LinearLayout mRemind;
    @ViewById(R.id.lately_song_iscache)
    ImageView mIsCache;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private View mLoadMoreView;
    /**
     * 标题名字
     */
    private String titleName;
    /**
     * Paging position starting at page 1, paired with record below.
     */
    private int start = 1; // start
    private int record = 20; // 每页个数
    protected boolean isSuccess = false;

    private boolean isCallBack = true;
    private boolean isChanged = false;

    private boolean hasMeasured = false;// 记录该属性是否已经测量过。

    /**
     * Stays true while the fragment is live; finish sets it to false so that callbacks arriving
     * later skip the views, which finish has partly cleared.
     */
    private boolean flag = true;

    /**
     * Passed to every createQueue call in playSong; initData sets its owner code, and finish sets
     * it to null.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();

    private boolean isAnima = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a HomeActivity, otherwise a ClassCastException is
        // thrown; playSong's controller and the online song lookup both go through this reference.
        mActivity = (HomeActivity) activity;
    }

    /**
     * Runs before the views are injected, so it only reads the request extras, creates the adapter
     * and starts the first load; the views are filled later by setDataList.
     */
    @AfterInject
    void initData() {
        Request request = getRequest();
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemMenu") != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric ItemMenu value, e.g.
            // "1" gives 1 but "a" fails.
            mItem = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }
        if (request.getStringExtra("MyItemId") != null) {
            mItemId = request.getStringExtra("MyItemId");
        }
        // flag is still true here, so the loading dialog is always shown on first injection;
        // setDataList or finish dismisses it.
        if (flag) {
            showLoadingDialog("加载数据...", true, null);
        }
        mLatelyAdapter = new MyMusicLatelyPlayAdapter(mActivity);
        // Chooses the data source: PT devices read the local database off the UI thread, and other
        // devices ask the controller, which answers asynchronously through a callback.
        if (DeviceUtil.isPt()) {
            // 获取数据库内容
            new LoadPTLatelySongsAsync().execute();
        } else {
            // 智能客户端加载
            client_loadLatelySongs();
        }

        mTempCurrentTrack.setBelongTo(11);
    }

    @AfterViews
    void initViews() {
        initMoreAndRefresh();
        mHeaderCenterTitle.setText(titleName);
        mTopEdit.setVisibility(View.VISIBLE);
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mLatelyListView.setAdapter(mLatelyAdapter);
        mLatelyListView.setOnItemClickListener(this);
        mViewMymusiceBodyTop.setVisibility(View.VISIBLE);

        // The reminder panel only has a size after layout, so its height is read in the first
        // pre-draw pass instead of here.
        ViewTreeObserver vto = mRemind.getViewTreeObserver(); // 测量提示的高度
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is never removed, so hasMeasured keeps later frames from
                // overwriting mRemindHeight; returning true lets each frame draw.
                if (!hasMeasured) {
                    int width = mRemind.getMeasuredWidth();// 获取提示宽度

                    int height = mRemind.getMeasuredHeight();// 获取提示高度
                    mRemindHeight = height;
                    hasMeasured = true;// 设置已经测量的标识为true
                }
                return true;// 返回true以继续当前的绘制
            }
        });

        // Starts the frame's refresh, and the handler set in initMoreAndRefresh reloads the list
        // when a refresh begins.
        loadMorePtrFrame.autoRefresh();

    }

    /**
     * 从PT数据库中加载“最近播放”中的音乐
     */
    private void loadPTLatelySongs() {
        Logger.i("加载pt最近播放数据");
        List<RecentlyPlay> list = null;
        // The list is created first, so an exception partway through, such as a non-numeric track
        // id, still leaves the songs added before it in data.
        try {
            list = new ArrayList<>();
            recentlySongDao = CrazyboaApplication.getInstance().getDaoSession().getRecentlySongDao();
            // Rows are fetched oldest first and walked from the end, so the resulting list is
            // newest first.
            List<RecentlySong> recentlySongList = recentlySongDao.queryBuilder().orderAsc(RecentlySongDao.Properties.Date).list();
            for (int i = recentlySongList.size() - 1; i >= 0; i--) {
                RecentlySong song = recentlySongList.get(i);
                // Only songs saved under the current device id from ApiManager are shown; other
                // devices' rows are skipped.
                if (song.getDuid() == ApiManager.newInstance().getDuid()) {
                    if (song.getSource()==2){
                        Date nowTime = new Date();
                        Date time = song.getDate();
                        // The stored date is compared with now, and only source 2 songs older than
                        // 5 by DateUtils.daysBetween get a fresh play URL through a synchronous
                        // lookup, which is why this runs off the UI thread.
                        Long delt = DateUtils.daysBetween(time,nowTime);
                        if (delt > 5){
                            Logs.i(song.getTrackName() + "--歌曲保存到现在超过了5小时，重新查找播放地址，只针对虾米");
                            OnlineSong xiamiSong = mActivity.getXiamiSDK().findSongByIdSync(Integer.parseInt(song.getTrackId()), OnlineSong.Quality.H);
                            if (xiamiSong!=null){
                                // A null lookup keeps the stored play URL for this song.
                                song.setPlayUrl(xiamiSong.getListenFile());
                            }
                        }
                    }
                    RecentlyPlay recentlyPlay = new RecentlyPlay();
                    // The stored track id is a string and is parsed to int here; a non-numeric id
                    // ends the loop through the catch below.
                    recentlyPlay.setTrackId(Integer.parseInt(song.getTrackId()));
                    recentlyPlay.setTrackName(song.getTrackName());
                    recentlyPlay.setActorName(song.getArtName());
                    recentlyPlay.setPlayUrl(song.getPlayUrl());
                    recentlyPlay.setIsDra(song.getIsDra());
                    recentlyPlay.setPicUrl(song.getPicUrl());
                    recentlyPlay.setSource(song.getSource());
                    recentlyPlay.setRemark(song.getRemark());
                    recentlyPlay.setAlbId(song.getAlbId());
                    recentlyPlay.setArtId(song.getArtId());
                    recentlyPlay.setAlbum(song.getAlbum());
                    recentlyPlay.setArtName(song.getArtName());
                    recentlyPlay.setRemark(song.getRemark());
                    // Each entry gets the load time as its date, not the stored date, and cache is
                    // forced to false, so the count shown for PT devices is 0.
                    recentlyPlay.setDate(new Date());
                    // PT端直接设置为false
                    recentlyPlay.setCache(false);
                    list.add(recentlyPlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written from the AsyncTask's background thread; onPostExecute then reads it on the UI
        // thread through setDataList.
        data = list;
    }

    private RecentlySongDao recentlySongDao;

    /**
     * 从智能客户端获取最近播放列表
     */
    private void client_loadLatelySongs() {
        // Requests history with argument 1; the result string is JSON that RefreshSongList parses.
        getCrazyboaApplication().getController().getCSAllHistory(mActivity, 1, new InstructionManager.InstructionCallback(mActivity) {
            @Override
            public void callback(String result) {
                Logs.i("回调的最近播放：" + result);
                // A reply arriving after finish is dropped, so no parse or UI update is started.
                if (flag) {
                    RefreshSongList(result);
                }
            }
        });
    }

    /**
     * 刷新列表数据
     */
    @Background
    void RefreshSongList(String result) {
        // Runs on a background thread; the count of cached songs feeds the reminder text, e.g. 5
        // songs with 2 cached gives a count of 2.
        List<RecentlyPlay> list = RecentlyPlay.jsonToList(result);
        int count = 0;
        Iterator<RecentlyPlay> iter = list.iterator();
        while (iter.hasNext()) {
            RecentlyPlay song = iter.next();
            if (song.isCache()) {
                count++;
            }
        }
        data = list;
        setDataList(count);
    }

    /**
     * Runs on the UI thread and is the single place where loaded data reaches the adapter and the
     * loading indicators are closed.
     */
    @UiThread
    void setDataList(int count) {
        if (flag) {
            // 在主线程更新ui(刷新列表)
            mLatelyAdapter.setData(data);
            // Setting the adapter again after setData rebinds the list to the new rows.
            mLatelyListView.setAdapter(mLatelyAdapter);
            isSuccess = true;
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            // Every call in this class passes hasMore as false, so the load-more footer ends on
            // its no-more text.
            loadMoreListViewContainer.loadMoreFinish(false, false);
            loadMorePtrFrame.refreshComplete();

            // 音响类型--动画显示
            mRemindTV.setText("音响内置歌曲" + count + "首，可在无网络时收听");
            // 添加判断，如果是pt终端则不显示动画
            if (!DeviceUtil.isPt()) {
                // Blocks the UI thread for 200 ms before the animation begins.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The sequence slides the list down by mRemindHeight over 1000 ms to uncover the
                // reminder, holds for 2000 ms with an alpha tween from 1 to 1, then slides back
                // over 1000 ms, 4000 ms in all.
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(mParentPanel, "alpha",
                        1f, 1f);
                anim1.setDuration(2000);
                ObjectAnimator anim3 = ObjectAnimator.ofFloat(mParentPanel, "translationY",
                        0, mRemindHeight);
                anim3.setDuration(1000);
                ObjectAnimator anim5 = ObjectAnimator.ofFloat(mParentPanel, "translationY",
                        mRemindHeight, 0);
                anim5.setDuration(1000);
                set.play(anim3).before(anim1);
                set.play(anim1).before(anim5);
                set.start();
            }
        }
    }

    @Click(R.id.header_left_image)
    void clickHeadLeftImg() {
        // Goes through the overridden finish, which sets a result and releases state before
        // closing.
        finish();
    }

    @Click(R.id.mymusice_top_edit)
    void clickEditItem() {
        try {
            Request request = new Request(MyMusicSongEditFragment_.class);
            Bundle bund = new Bundle();
            List<WifiTrack> mSongsdata = new ArrayList<>();
            // With no data loaded yet nothing is opened; otherwise each row is copied into a
            // WifiTrack with only artist, track id as text, and track name.
            if (data != null) {
                Iterator<RecentlyPlay> tempRecent = data.iterator();
                while (tempRecent.hasNext()) {
                    WifiTrack mSong = new WifiTrack();
                    RecentlyPlay mRecentlyPlay = tempRecent.next();
                    mSong.setArtname(mRecentlyPlay.getActorName());
                    mSong.setTrackid(mRecentlyPlay.getTrackId() + "");
                    mSong.setTrack(mRecentlyPlay.getTrackName());
                    mSongsdata.add(mSong);
                }
                Logger.i("this.mSongsdata.size():" + mSongsdata.size());
                bund.putSerializable("data", (Serializable) mSongsdata);
                request.putExtras(bund);
                request.putExtra("MyItemName", "最近播放");
                request.putExtra("ItemMenu", "1");
                // Request code 1; the edit screen's answer comes back in onFragmentResult.
                startFragmentForResult(request, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Logger.i("回传的数据---requestCode：-" + requestCode + "---resultCode：-" + resultCode + "----" + data.getBooleanExtra("isDelete", false));
        // Only a result carrying isDelete true replaces the list; any other result leaves data and
        // the adapter unchanged.
        if (data.getBooleanExtra("isDelete", false)) {
            loadMoreListViewContainer.loadMoreFinish(false, false);
            List<WifiTrack> mSongs = (List<WifiTrack>) data.getSerializableExtra("data");
            // The parameter named data shadows the field, so this.data is needed to store the
            // converted list.
            this.data = EntityConvertUtil.wifiTrackListTolately(mSongs);
            mLatelyAdapter.setData(this.data);
            Logger.i("刷新最近播放数据");
        }
    }

    @Click(R.id.mymusice_top_play)
    void ClickGuessLikePlay() {
        // Guards playSong, whose list.get(position) needs at least one row.
        if (mLatelyAdapter.getCount() < 1) {
            Toast.makeText(mActivity, "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
        } else {
            playSong(0);
        }
    }

    /**
     * 点击条目进行音乐播放的逻辑处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playSong(position);
    }

    public void playSong(int position) {
        // Marks the chosen row in the adapter, then builds the queue from the adapter's own rows
        // rather than the data field.
        mLatelyAdapter.setPlayLoad(position);
        List<WifiTrack> list = EntityConvertUtil.recentlyPlayToWifiTrackListTo(mLatelyAdapter.data);
        for (int i = 0; i < list.size(); i++) {
            WifiTrack wifiTra = list.get(i);
            Logger.i(wifiTra.getPic_url() + "-----s--" + wifiTra.getTrack());
        }
        // The queue XML and the track list share the zero-based position, while the next argument
        // is one-based, e.g. the third row gives position 2 and index 3.
        getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, list, "WifiQueue", "最近播放歌曲列表"), list, position + 1, list.get(position), false, mTempCurrentTrack);
    }

    @Override
    public void refreshAdapter(WifiTrack wifiTrack) {
        // Highlights the row whose track id matches the playing track and redraws the list.
        mLatelyAdapter.setPlaySongID(wifiTrack.getTrackid());
        mLatelyAdapter.notifyDataSetChanged();
    }

    /**
     * Triggers the same reload path as a manual pull, through the PtrHandler.
     */
    public void refresh() {
        loadMorePtrFrame.autoRefresh();
    }

    @Override
    public void finish() {
        try {
            // Cleared first so that pending callbacks and setDataList calls stop touching views.
            flag = false;
            if (getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
            Request request = new Request();
            mLatelyListView = null;
            mTempCurrentTrack = null;
            // Returns result code 1 with an empty request to the caller.
            setResult(1, request);
            if (mSongsRequest != null){
                mSongsRequest.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    public void initMoreAndRefresh(){
        RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width header of
        // natural height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);

        loadMorePtrFrame.setGifImageView(gifImageView,mFragmentView);
        // The refresh header stays at least 3000 ms even when loading finishes sooner, then takes
        // 1000 ms to close.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list can be pulled down, i.e. it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,mLatelyListView, header);
            }
            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // Posting with zero delay runs the reload after the current refresh callback
                // returns, on the frame's UI thread.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The old list is dropped before the reload. The adapter keeps showing it
                        // until setDataList passes the new one.
                        if (data!=null){
                            data = new ArrayList<>();
                        }
                        // The same source choice as initData; both branches end in setDataList,
                        // which completes the refresh.
                        isAnima = false;
                        if (DeviceUtil.isPt()){
                            new LoadPTLatelySongsAsync().execute();
                        } else {
                            client_loadLatelySongs();
                        }
                    }
                }, 0);
            }
        });

        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);

        // The footer stays hidden until the first load finishes and onLoadFinish shows it.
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
                // With no further pages the spinner is hidden and only the no-more text stays.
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
        // Scrolling to the end asks for more, but this handler loads nothing, as the list is not
        // paged here.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {

            }
        });
    }

    /**
     * Runs loadPTLatelySongs off the UI thread and then passes the result to setDataList on the UI
     * thread.
     */
    class LoadPTLatelySongsAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits 100 ms before querying the database.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadPTLatelySongs();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Count 0 is passed because PT entries are all marked uncached.
            setDataList(0);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Parses a JSON history string, counts cached songs and calls setDataList; it also fetches
     * play URLs for source 2 songs one by one, so it must run off the UI thread.
     */
    class RefreshSongListRun implements Runnable {
        public RefreshSongListRun(String iJson) {
            json = iJson;
        }

        String json = null;

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void run() {
            // Writes the shared data field directly, before setDataList reads it.
            data = RecentlyPlay.jsonToList(json);
            int count = 0;
            Iterator<RecentlyPlay> iter = data.iterator();
            while (iter.hasNext()) {
                RecentlyPlay song = iter.next();
                // Every source 2 song is looked up again regardless of age, with a synchronous
                // call per song.
                if (song.getSource()==2){
                    Logs.i(song.getTrackName()+"--歌曲保存到现在超过了5小时，重新查找播放地址，只针对虾米");
                    OnlineSong xiamiSong = mActivity.getXiamiSDK().findSongByIdSync(song.getTrackId(), OnlineSong.Quality.H);
                    song.setPlayUrl(xiamiSong.getListenFile());
                }
                if (song.isCache()) {
                    count++;
                }
            }
            // setDataList is dispatched to the UI thread, so this can be called from the worker
            // thread.
            setDataList(count);
        }
    }
}

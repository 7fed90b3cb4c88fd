/*
 * Shows one song list chosen by the ItemMenu extra: 3 loads the liked list as playlist 0, 4 reads
 * songs stored on the device, 5 shows guess-you-like songs from a local database cache or from the
 * server, and 6 loads a playlist by MyItemId. initData runs before the views exist and only builds
 * the Volley request into mSongsRequest or starts a background task. initViews then passes
 * mSongsRequest to getStringRequest and sets up the adapter and the per-mode header. Every loader
 * writes the shared data list and hands it to the adapter, and playlist pages append to it while
 * advancing mListStart. Tapping a row or the play button builds a playback queue from the
 * adapter's data, and the edit page's result, keyed by the same menu code, triggers a reload.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.solvibex.client.database.GuessLiskSongDao;
import com.solvibex.client.entity.greenDao.GuessLiskSong;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.MusicLoader;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.util.WindowUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 所有列表页面（喜欢、本地、猜你喜欢、歌单）
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_mymusice_songlist_page)
public class MyMusicSongListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    @ViewById(R.id.header_right_text)
    TextView mHeaderRightText;

    @ViewById(R.id.mymusice_top_text)
    TextView mTopText;
    @ViewById(R.id.mymusice_top_play)
    ImageView mTopPlay;
    @ViewById(R.id.mymusice_top_edit)
    ImageView mTopEdit;
    @ViewById(R.id.view_mymusice_bodytop)
    LinearLayout mViewMymusiceBodyTop;

    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;

    @ViewById(R.id.fragment_mymusic_line)
    ImageView mLine;
    @ViewById(R.id.fragment_mymusic_remind)
    TextView mRemind;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;

    @ViewById(R.id.fragment_latelyitem_listview)
    ListView mLatelyListView;
    @ViewById(R.id.lately_song_iscache)
    ImageView mIsCache;

    /**
     * Wraps the list view and shows the load-more footer; every loader calls loadMoreFinish on it,
     * with hasMore telling whether another page may follow.
     */
    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Pull-to-refresh frame configured in initMoreAndRefresh; its refresh only shows a toast and
     * closes, and the list is not fetched again.
     */
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;

    @App
    CrazyboaApplication app;

    /**
     * Id of the playlist being shown, read from MyItemId; the liked list forces it to "0". It is
     * passed on to the edit page and updated after that page deletes items.
     */
    private String mItemId;
    /**
     * Selects the list mode: 3 liked, 4 local, 5 guess-you-like, 6 playlist; any other value loads
     * nothing in initData. It is also the request code for the edit page.
     */
    public int mItemMenu = 0;
    private String titleName;

    private int mRemindHeight;//提示信息栏高度
    private List<WifiTrack> data;//列表数据
    private MyMusicSongListAdapter mSongListAdapter;//适配器
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;


    private Activity mActivity;
    private ProgressDialog pd;
    private String playUrl;
    /**
     * Filled from MusicLoader.musicList by loadLocalSong; only mode 4 uses it.
     */
    private List<MusicInfo> songList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException during attach.
        mActivity = (HomeActivity) activity;
    }


    /**
     * Runs after injection but before the views are bound, so the network modes only build
     * mSongsRequest here, and initViews hands it to getStringRequest once the adapter and
     * load-more container exist. The ItemMenu extra must be a decimal integer, because parseInt
     * throws otherwise.
     */
    @AfterInject
    void initData() {
        Request request = getRequest();
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemMenu") != null) {
            mItemMenu = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }
        if (request.getStringExtra("MyItemId") != null) {
            mItemId = request.getStringExtra("MyItemId");
        }
        switch (mItemMenu) {
            case 3:
                Logger.i("***进入喜欢****");
                // Playlist 0 stands for the liked list; mItemId is then set to "0" so the edit
                // page and later reloads use the same id.
                getPlayListRequest(0);
                mItemId = "0";
                break;
            case 4:
                Logger.i("****进入本地歌曲***");
                MyLoadPhoneSongThread myLoadPhoneSongThread = new MyLoadPhoneSongThread();
                myLoadPhoneSongThread.execute();
                break;
            case 5:
                Logger.i("****进入猜你喜欢***");
                GuessLiskSongDao mySongDao = app.getDaoSession().getGuessLiskSongDao();
                // A non-empty cache table is read on a background task instead of calling the
                // server; an empty table leads to a request for the first batch, start 1 with 20
                // records.
                if (mySongDao.count() > 0) {
                    MyLoadDBGuessLikeSongThread myLoadSongThread = new MyLoadDBGuessLikeSongThread();
                    myLoadSongThread.execute();
                } else {
                    initGuessLikeRequest(start, record);
                }
                break;
            case 6:
                Logger.i("****判定为歌单列表的选项点击***");
                // Without a MyItemId no request is built and the list stays empty.
                if (mItemId != null) {
                    Logger.i(mItemId + "*获取到了列表的id，开始查询");
                    getPlayListRequest(Integer.parseInt(mItemId));
                }
                break;
        }
    }

    /**
     * Runs once the views are bound. mSongsRequest is set only for modes 3 and 6, and for mode 5
     * with an empty cache; for mode 4 and a cached mode 5, the background task fills the list
     * instead.
     */
    @AfterViews
    void initViews() {
        getStringRequest(mSongsRequest);

        initMoreAndRefresh();

        mHeaderCenterTitle.setText(titleName);
        mTopPlay.setLayoutParams(WindowUtil.getWHSize(getActivity(), 12, 16));
        mTopEdit.setVisibility(View.VISIBLE);
        mTopEdit.setLayoutParams(WindowUtil.getWHSize(getActivity(), 12, 16));
        mHeaderRightImage.setVisibility(View.INVISIBLE);

        mRemind.setVisibility(View.GONE);

        mLatelyListView.setOnItemClickListener(this);

        // The adapter's love callback opens the channel page with request code 7, whose result is
        // handled in onFragmentResult.
        mSongListAdapter = new MyMusicSongListAdapter(mActivity);
        mSongListAdapter.setLoveSong(new MyMusicSongListAdapter.LoveSong() {
            @Override
            public void loveSong(WifiTrack wifiTrack) {
                startChannelFragment(wifiTrack, 7);
            }
        });
        mLatelyListView.setAdapter(mSongListAdapter);

        // Per-mode layout: the local and guess-you-like lists show durations instead of the more
        // button and are marked as having no further pages, so scrolling to the end never asks for
        // more. Mode 6 keeps the defaults set above.
        switch (mItemMenu) {
            case 3:
                mViewMymusiceBodyTop.setVisibility(View.VISIBLE);
                break;
            case 4:
                mSongListAdapter.setIsShowMore(false);
                mSongListAdapter.setIsShowTime(true);
                mViewMymusiceBodyTop.setVisibility(View.VISIBLE);
                mHeaderRightImage.setVisibility(View.GONE);
                loadMoreListViewContainer.loadMoreFinish(false, false);
                break;
            case 5:
                mSongListAdapter.setIsShowMore(false);
                mSongListAdapter.setIsShowTime(true);
                mHeaderRightImage.setVisibility(View.GONE);
                // Only guess-you-like shows the right header text, and tapping it requests the
                // next batch.
                mHeaderRightText.setVisibility(View.VISIBLE);
                mViewMymusiceBodyTop.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                loadMoreListViewContainer.loadMoreFinish(false, false);
                break;
        }
    }

    /**
     * Replaces data with every cached guess-you-like row, converted back to WifiTrack and marked
     * to show its index. It is called from a background task, so it must not touch views.
     */
    public void queryDBGuessLikeData() {
        Logger.i("进入queryGuessLikeData");
        GuessLiskSongDao mySongDao = app.getDaoSession().getGuessLiskSongDao();
        List<GuessLiskSong> queryDogs = mySongDao.queryBuilder().build().list();
        Iterator<GuessLiskSong> iter = queryDogs.iterator();
        data = new ArrayList<>();
        while (iter.hasNext()) {
            GuessLiskSong song = iter.next();
            WifiTrack msong = EntityConvertUtil.reveObj(song);
            msong.setShowIndex(true);
            data.add(msong);
        }
    }

    @Click(R.id.header_left_image)
    void clickHeadLeftImg() {
        finish();
    }

    @Click(R.id.header_right_image)
    void clickHeadRightImg() {

    }

    /**
     * 猜你喜欢换一批
     */
    @Click(R.id.header_right_text)
    void clickHeadRightText() {
        Logger.i("点击换一批");
        // The start advances by one batch on each tap. Starting from 1 and 20, the first tap
        // requests (21, 20) and the next (41, 20).
        start += record;

        // The dialog is shown before the request is built and sent; the response handler then
        // replaces both the list and the cache with the new batch.
        showLoadingDialog("加载数据...", true, null);
        initGuessLikeRequest(start, record);
        getStringRequest(mSongsRequest);
    }

    @Click(R.id.mymusice_top_edit)
    void clickEditItem() {
        Request request = new Request(MyMusicSongEditFragment_.class);
        Logger.i("进入编辑页面，传入的数据为：" + "ItemMenu:" + mItemMenu + "  mItemId:" + mItemId);
        Bundle extras = new Bundle();
        // data is always an ArrayList or null at this point, so the Serializable cast holds; null
        // simply passes no list.
        extras.putSerializable("data", (Serializable) data);
        request.putExtras(extras);
        request.putExtra("MyItemName", "编辑");
        request.putExtra("ItemMenu", mItemMenu + "");
        request.putExtra("MyItemId", mItemId);
        // The menu code doubles as the request code, so onFragmentResult can tell which list to
        // reload.
        startFragmentForResult(request, mItemMenu);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Logger.i("回传的数据---requestCode：-" + requestCode + "---resultCode：-" + resultCode + "----" + data.getBooleanExtra("isDelete", true));
        switch (requestCode) {
            case 3://喜欢
                Logger.i("MY_MUSICE_LIKE---喜欢数据");
                if (data.getBooleanExtra("isDelete", true)) {
                    //返回了需要刷新的选项，开始在重新请求一次此类数据
                    this.data = new ArrayList<>();
                    mListStart = 1;
                    getPlayListRequest(0);
                    // getPlayListRequest appends to the current list starting at the current
                    // mListStart. Both are reset above, so the list reloads from the first page.
                    getStringRequest(mSongsRequest);
                    mItemId = "0";
                }
                break;
            case 6://我的歌单
                if (data.getBooleanExtra("isDelete", true)) {//是否删除了歌单
                    if (data.getStringExtra("MyItemId") != null) {
                        Logger.i("MY_MUSICE_LIST/******/" + data.getStringExtra("MyItemId"));
                        // The returned id must parse as an integer. The same reset as in the liked
                        // case then reloads that playlist from its first page.
                        int id = Integer.parseInt(data.getStringExtra("MyItemId"));
                        this.data = new ArrayList<>();
                        mListStart = 1;
                        getPlayListRequest(id);
                        getStringRequest(mSongsRequest);
                        mItemId = id + "";
                    }
                }
                break;
            case 7:
                if (data.getBooleanExtra("isChanged", true)) {//歌曲是否发生变化
                    // Code 7 comes from the channel page opened by the adapter's love callback;
                    // this case only records the flag and then falls through to default.
                    isChanged = true;
                }
            default:
                break;
        }
    }

    @Click(R.id.lately_item_play)
    void ClickGuessLikePlay() {
        // A count below 1 means the list is empty, so nothing is queued.
        if (mSongListAdapter.getCount() < 1) {
            Toast.makeText(mActivity, "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
        } else {
            // Queues the whole adapter list with the first song current. The XML builder gets
            // index 0 and the numeric argument is 1, the same position-plus-one pattern
            // onItemClick uses.
            getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(0, mSongListAdapter.data, "WifiQueue", "歌曲列表")
                    , mSongListAdapter.data, 1, mSongListAdapter.getItem(0), false, mTempCurrentTrack);
            Toast.makeText(mActivity, "播放全部", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row as playing, then queues the whole list with that row current;
        // tapping the third row passes position 2 to the XML builder and 3 as the numeric
        // argument.
        mSongListAdapter.changeSelectedPlay(position);//改变
        Logger.i("点击歌曲");
        getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, mSongListAdapter.data, "WifiQueue", "歌曲列表")
                , mSongListAdapter.data, position + 1, mSongListAdapter.getItem(position), false, mTempCurrentTrack);//封装全部数据源
    }
    /**
     * Guess-you-like paging: start is the first record of the batch and record is the batch size;
     * clickHeadRightText advances start by record.
     */
    private int start = 1;
    private int record = 20;

    /**
     * Builds, but does not send, a request for one guess-you-like batch. A successful parse
     * replaces data with the batch, rewrites the whole cache table with it and shows it. An empty
     * response or bad JSON leaves the list and cache unchanged, and a network error is only
     * logged.
     */
    public void initGuessLikeRequest(int start, int record) {

        mSongsRequest = new StringRequest(
                ApiManager.newInstance().get_trklist_guesslike(start, record),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<GuessLiskSong> list = new ArrayList<>();
                        SearchTrack searchTrack = null;
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Logger.i("进入转换");
                                searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (searchTrack != null) {
                            Logger.i("searchTrack不等于空");
                            searchTrack.setXML(response);
                            data = searchTrack.getItems();
                            Iterator<WifiTrack> iter = data.iterator();
                            while (iter.hasNext()) {
                                WifiTrack temp = iter.next();
                                GuessLiskSong song = new GuessLiskSong();
                                song.setArtname(temp.getArtname());
                                song.setTrkname(temp.getTrack());
                                song.setAlbid((long) temp.getAlbid());
                                song.setArtid((long) temp.getArtid());
                                song.setHasdra((long) temp.getIsDra());
                                // The cache stores the HD flag as a number: true becomes 1 and
                                // false becomes 0.
                                song.setHashq(temp.getHD()?1l:0l);
                                song.setLyric(temp.getTimelrc());
                                song.setPicurl(temp.getPic_url());
                                // trackid must be a decimal number; otherwise parseLong throws
                                // NumberFormatException inside this listener, before the cache is
                                // touched.
                                song.setTrkid(Long.parseLong(temp.getTrackid()));
                                list.add(song);
                            }

                            GuessLiskSongDao mySongDao = app.getDaoSession().getGuessLiskSongDao();
                            //判断是否有数据，有先删除，
                            if (mySongDao.count() > 0)
                                mySongDao.deleteAll();//先删除库里的原有数据
                            // Guess-you-like batches are never paged by scrolling, so the
                            // container is told there is nothing more after every batch.
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                            mySongDao.insertInTx(list);
                            mSongListAdapter.setData(data);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
    }

    /**
     * Holds the most recently built request: the builders overwrite it, callers send it through
     * getStringRequest, and finish cancels it.
     */
    private StringRequest mSongsRequest;
    /**
     * 1-based offset of the next playlist page, advanced by the number of tracks each response
     * adds.
     */
    private int mListStart = 1;

    /**
     * Builds, but does not send, a request for 20 tracks of the given playlist, starting at the
     * value mListStart has when the URL is built. The response appends to data rather than
     * replacing it. Example: the first call asks from 1; 20 tracks move mListStart to 21 and keep
     * load-more open, and a following page of 7 moves it to 28 and closes it.
     */
    public void getPlayListRequest(int channelid) {
        Logger.i("channelid:" + channelid);
        mSongsRequest = new StringRequest(
                ApiManager.newInstance().getPlayList(channelid, mListStart, 20),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.i(response);
                        SearchTrack searchTrack = null;
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Logger.i("进入转换");
                                searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (searchTrack != null) {
                            Logger.i("searchTrack不等于空");
                            searchTrack.setXML(response);
                            // data is null until the first load, and onFragmentResult resets it to
                            // an empty list before a reload.
                            if (data == null){
                                data = new ArrayList<>();
                            }
                            ArrayList<WifiTrack> wifiTracks = searchTrack.getItems();
                            for (int i = 0; i < wifiTracks.size(); i++) {

                                data.add(wifiTracks.get(i));
                            }
                            mListStart += wifiTracks.size();//下一页的起始位置
                            mSongListAdapter.setData(data);
                            isSuccess = true;
                            // Exactly 20 tracks means a further page may exist; fewer, including
                            // an empty page, means the end has been reached.
                            if (wifiTracks.size() == 20) {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
    }

    /**
     * 获取本地歌曲
     */
    public void loadLocalSong() {
        // querySongs fills the static MusicLoader.musicList, which is read right afterwards. Each
        // entry becomes a WifiTrack with its media id as trackid and its duration formatted by
        // setTimeStrMS. This runs on MyLoadPhoneSongThread's worker thread and replaces data.
        MusicLoader musicLoader = MusicLoader.instance();
        musicLoader.querySongs();
        songList = MusicLoader.musicList;
        Logger.i(songList.size() + "--songList--");
        Iterator<MusicInfo> iter = songList.iterator();
        data = new ArrayList<>();
        while (iter.hasNext()) {
            MusicInfo info = iter.next();
            WifiTrack song = new WifiTrack();
            song.setShowIndex(true);
            song.setTrack(info.getTitle());
            song.setArtname(info.getArtist());
            song.setTrackid(info.getId() + "");
            song.setDuration(StringUtils.setTimeStrMS(info.getDuration()));
            Logger.i(info.getTitle() + "\n" + info.getUrl() + "\n" +
                    info.getId() + "\n" +
                    info.getSize() + "\n" +
                    info.getArtist() + "\n" +
                    info.getAlbum() + "\n" +
                    info.getAlbumId() + "\n" +
                    info.getDuration());
            data.add(song);
        }
    }

    @Override
    public void finish() {
        // Reports RESULT_CANCELED with an empty request to the caller, and cancels the last built
        // request so Volley does not deliver its response to this fragment after it closes.
        Request request = new Request();
        setResult(Activity.RESULT_CANCELED, request);
        if (mSongsRequest != null)
            mSongsRequest.cancel();
        super.finish();
    }

    /**
     * Reads the guess-you-like cache off the main thread after a 500 ms pause. Then, on the main
     * thread, it shows the rows and marks the list as having no further pages.
     */
    class MyLoadDBGuessLikeSongThread extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            //延时500毫秒
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            queryDBGuessLikeData();
            return null;
        }

        //2.显示--加载完成--更新UI
        @Override
        protected void onPostExecute(Void aVoid) {

            if (data != null)
                mSongListAdapter.setData(data);
            loadMoreListViewContainer.loadMoreFinish(false, false);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same pattern for device songs; initViews already closes load-more for mode 4, so here only
     * the adapter is updated.
     */
    class MyLoadPhoneSongThread extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            //延时500毫秒
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadLocalSong();
            return null;
        }

        //2.显示--加载完成--更新UI
        @Override
        protected void onPostExecute(Void aVoid) {
            if (data != null)
                mSongListAdapter.setData(data);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Set whenever a playlist page parses; nothing in this class resets it.
     */
    protected boolean isSuccess = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private boolean isCallBack = true;
    private boolean isChanged = false;
    /**
     * Empty CurrentTrack passed to every createQueue call made here.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();

    /**
     * Sets up pull-to-refresh and the load-more footer. Pulling is allowed only when
     * checkContentCanBePulledDown reports that the list can be pulled. A refresh does not reload
     * anything: 1500 ms later it shows a toast and completes.
     */
    public void initMoreAndRefresh() {
        // header
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the height of the
        // header's content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);

        final GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);

        // The header stays in its loading state for at least 3000 ms and takes 1000 ms to close.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);

        //下拉刷新的布局
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLatelyListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "刷新完成", Toast.LENGTH_LONG).show();
                        loadMorePtrFrame.refreshComplete();
                    }
                }, 1500);
            }
        });
        //加载更多的布局
        View mLoadMoreView= LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more,null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        // The footer reacts only to loading and to a finish with no more pages; a finish that has
        // more pages leaves the text and spinner as onLoading set them.
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {

                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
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

        // Only the liked list pages here: the handler builds the next request from the mListStart
        // the last response left and sends it. Playlists, local songs and guess-you-like ignore
        // the trigger.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                switch (mItemMenu) {
                    case 3:
                        Logger.i("***进入喜欢****");
                        getPlayListRequest(0);
                        getStringRequest(mSongsRequest);
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                }
            }
        });
    }


}

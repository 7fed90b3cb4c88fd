/*
 * Loads and shows a "猜你喜欢" song list, using one of two sources chosen by DeviceUtil.isPt(): a
 * Volley request paged by start and record, or the controller's getCSGuessLike call. When the
 * fragment is injected, a background task reads a cached response from the activity's preferences
 * and reuses it when the stored "duid" matches the current one; otherwise it fetches fresh data.
 * Every successful fetch writes the raw text and the current duid back to that cache.
 * Pull-to-refresh reloads the current batch and the top edit button loads the next one. Row taps
 * and the remind view build a play queue through the app controller, and flag stops late callbacks
 * from reloading once finish has run.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.EntityConvertUtil;

import java.util.ArrayList;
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
 * 猜你喜欢的歌曲列表
 */
@EFragment(R.layout.fragment_mymusice_songlist_page)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MyMusicGuessLikeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @App
    CrazyboaApplication app;

    List<RecentlyPlay> mCSData = new ArrayList<>();
    private List<MusicInfo> songList = new ArrayList<>();
    private ProgressDialog pd;
    private String titleName;
    private String playUrl;
    private String mItemId;
    /**
     * Preferences key for the cached raw response. Both device paths write it together with the
     * "duid" int, and both AsyncTasks read it back only when that duid equals the current one.
     */
    public final String GUESSLIKE_CONTENT = "GUESSLIKE_CONTENT";
    /**
     * Latest parsed track list. Each successful parse replaces it, and it is then handed to the
     * adapter.
     */
    private List<WifiTrack> data;
    /**
     * Assigned only inside the two AsyncTasks' doInBackground, so the success callbacks that write
     * the cache depend on one of those tasks having run first.
     */
    SharedPreferences sharedpf;

    @ViewById(R.id.mymusice_top_play)
    ImageView mTopPlay;
    @ViewById(R.id.mymusice_top_edit)
    ImageView mTopEdit;
    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    @ViewById(R.id.mymusice_top_text)
    TextView mTopText;
    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;
    @ViewById(R.id.view_mymusice_bodytop)
    LinearLayout mViewMymusiceBodyTop;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;
    @ViewById(R.id.fragment_mymusic_line)
    ImageView mLine;
    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    @ViewById(R.id.fragment_mymusic_remind)
    TextView mRemind;
    @ViewById(R.id.fragment_latelyitem_listview)
    ListView mLatelyListView;
    @ViewById(R.id.lately_song_iscache)
    ImageView mIsCache;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    private int mRemindHeight;
    private MyMusicSongListAdapter mSongListAdapter;
    /**
     * Built by initGuessLikeRequest but not sent there; callers pass it to getStringRequest
     * afterwards, and finish cancels it.
     */
    private StringRequest mSongsRequest;
    public int mItemMenu = 0;

    private View mLoadMoreView;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private Activity mActivity;

    /**
     * The initial window is 1 and 20. "换一批" moves start on, and refresh reuses the current pair.
     */
    private int start = 1;
    private int record = 20;
    protected boolean isSuccess = false;
    private boolean isCallBack = true;
    private boolean isChanged = false;
    private int mListStart = 1;
    /**
     * Passed unchanged to every createQueue call; initData sets its belongTo field to 9.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();
    private String result = null;
    /**
     * Stays true until finish sets it false. The loading dialog, the delayed refresh and both
     * AsyncTask results check it, so nothing reloads after the page is closing.
     */
    private boolean flag = true;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The host must be a HomeActivity; the cast throws ClassCastException for any other
        // activity.
        mActivity = (HomeActivity)activity;
    }

    @AfterInject
    void initData() {
        // Each extra is read only when present, so a missing one leaves the field at its default
        // (titleName null, mItemMenu 0).
        Request getIntent = getRequest();

        if (getIntent.getStringExtra("MyItemName") != null) {
            titleName = getIntent.getStringExtra("MyItemName");
        }

        if(getIntent.getStringExtra("ItemMenu") != null){
            // ItemMenu must be a decimal integer string; anything else makes parseInt throw
            // NumberFormatException.
            mItemMenu = Integer.parseInt(getIntent.getStringExtra("ItemMenu"));
        }

        if(getIntent.getStringExtra("MyItemId") != null){
            mItemId = getIntent.getStringExtra("MyItemId");
        }

        // The source is chosen once here and again on every refresh or batch change, always by the
        // same DeviceUtil.isPt() test.
        if(DeviceUtil.isPt()) {
            MyGuessLikeSongsThread songsThread = new MyGuessLikeSongsThread();
            songsThread.execute();
        }else {
            Logger.i("获取cs音响数据");
            MyCSGuessLikeSongsThread songsThread = new MyCSGuessLikeSongsThread();
            songsThread.execute();
        }
        mTempCurrentTrack.setBelongTo(9);
    }

    @AfterViews
    void initViews() {

        // Configures the pull-to-refresh header and the load-more footer before any data arrives,
        // because every response path calls refreshComplete or loadMoreFinish on these views.
        initMoreAndRefresh();
        mHeaderCenterTitle.setText(titleName);
        mTopEdit.setVisibility(View.VISIBLE);
        mTopEdit.setImageResource(R.mipmap.icon_change);
        // Skips the dialog if finish already ran before the views were bound.
        if(flag) {
            showLoadingDialog("加载数据...", true, null);
        }
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mLatelyListView.setOnItemClickListener(this);

        // The tasks started in initData sleep 500 ms before returning, which leaves time for this
        // adapter to exist. jsonString and the Volley listener call setData on it without a null
        // check.
        mSongListAdapter = new MyMusicSongListAdapter(mActivity);
        mSongListAdapter.setLoveSong(new MyMusicSongListAdapter.LoveSong() {

                @Override
                public void loveSong(WifiTrack wifiTrack) {
                    startChannelFragment(wifiTrack, 7);

                }

        });
        getStringRequest(mSongsRequest);
        mLatelyListView.setAdapter(mSongListAdapter);
        mSongListAdapter.setIsShowMore(false);
        mSongListAdapter.setIsShowTime(true);
        mHeaderRightImage.setVisibility(View.GONE);
        mViewMymusiceBodyTop.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.VISIBLE);
        // hasMore is false, so onLoadFinish shows the footer with "没有更多了" and hides its progress
        // bar.
        loadMoreListViewContainer.loadMoreFinish(false, false);
    }

    @Click(R.id.header_left_image)
    void clickHeadLeftImg(){
        finish();
    };
    @Click(R.id.header_right_image)
    void clickHeadRightImg(){

    }
    @Click(R.id.mymusice_top_edit)
    void clickEditItem(){
        Logger.i("点击换一批");
        if(DeviceUtil.isPt()) {
            // Each "换一批" moves the window on by one batch: start=21, then 41, then 61, record
            // staying 20.
            start += record;
            // The request for the new window is built first and only then sent, because
            // getStringRequest takes whatever mSongsRequest currently holds.
            showLoadingDialog("加载数据...", true, null);
            initGuessLikeRequest(start, record);
            getStringRequest(mSongsRequest);
        }else {
            showLoadingDialog("加载数据...", true, null);
            // The other device path has no window to advance; it simply asks the controller again.
            initToCSGuessLikeData();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // When the result carries no "isDelete" extra, the log shows the default of true.
        Logger.i("回传的数据---requestCode：-" + requestCode + "---resultCode：-" + resultCode + "----" + data.getBooleanExtra("isDelete", true));

    }

    @Click(R.id.fragment_mymusic_remind)
    void ClickGuessLikePlay() {
        // With an empty list there is nothing to queue, so only a toast is shown.
        if (mSongListAdapter.getCount()<1){
            Toast.makeText(mActivity, "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
        }else {
            // Plays the whole list from its first song: index 0 goes to the XML builder, 1 is the
            // 1-based start position, and item 0 is the starting track.
            getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(0, mSongListAdapter.data, "WifiQueue", "猜你喜欢列表"), mSongListAdapter.data, 1, mSongListAdapter.getItem(0), false,mTempCurrentTrack);
            Toast.makeText(mActivity, "播放全部", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mSongListAdapter.setPlayLoad(position);
        // The start position is 1-based while the list is 0-based. Tapping the third row gives
        // position 2, so the XML builder gets 2 and createQueue gets 3.
        getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, mSongListAdapter.data, "WifiQueue", "猜你喜欢列表"), mSongListAdapter.data, position + 1, mSongListAdapter.getItem(position), false,mTempCurrentTrack);
    }

    //刷新界面(当前播放曲目已经改变)
    @Override
    public void refreshAdapter(WifiTrack wifiTrack) {

        // Marks the row whose id matches the new current track, redraws the list, and then lets
        // the base class do its own update.
        mSongListAdapter.setPlaySongID(wifiTrack.getTrackid());
        mSongListAdapter.notifyDataSetChanged();
        super.refreshAdapter(wifiTrack);
    }
    //    请求数据的方法

    //    CS音响获取猜你喜欢
    public void initToCSGuessLikeData(){
        // Parsing and caching happen in the callback itself. Adapter and view updates are posted
        // to the UI thread through getActivity().runOnUiThread.
        getCrazyboaApplication().getController().getCSGuessLike(0,2, new InstructionManager.InstructionCallback(getActivity(), false) {
            @Override
            public void callback(String toData) {
                Logger.i("返回的猜你喜欢数据："+toData);

                // The raw reply is stored with the current duid, so the next visit on the same
                // device reads it in MyCSGuessLikeSongsThread instead of asking again.
                SharedPreferences.Editor editor = sharedpf.edit();
                editor.putString(GUESSLIKE_CONTENT, toData);
                editor.putInt("duid", ApiManager.newInstance().getDuid());
                editor.commit();

                data = EntityConvertUtil.jsonToWifiTrack(toData);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.i("设置适配等");
                            // Recreates the adapter if it does not exist yet, so setData always
                            // has a target.
                            if (mSongListAdapter == null) {
                                mSongListAdapter = new MyMusicSongListAdapter(getActivity());
                            }
                            mSongListAdapter.setData(data);
                            loadMoreListViewContainer.loadMoreFinish(false, false);
                            if(getLoadingDialog().isShowing()) {
                                getLoadingDialog().dismiss();
                            }
                            // Closes the pull-to-refresh header whether this call came from a
                            // refresh, the edit button or the startup fallback.
                            loadMorePtrFrame.refreshComplete();
                        }
                    });
            }
        });
    }

    public void initGuessLikeRequest(int start, int record) {
        // The URL is built from the window passed in, for example start 21 and record 20 after one
        // batch change.
        mSongsRequest = new StringRequest(ApiManager.newInstance().get_trklist_guesslike(start, record), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                SearchTrack searchTrack = null;
                // An empty body skips parsing. An empty body or a JSONException leaves searchTrack
                // null, so the adapter keeps its previous list and the cache is not overwritten.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Logger.i("进入转换");
                        searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (searchTrack != null) {
                    Logger.i("searchTrack不等于空");
                    // The raw body is kept on the parsed result as its XML before the items are
                    // taken.
                    searchTrack.setXML(s);
                    data = searchTrack.getItems();
                    loadMoreListViewContainer.loadMoreFinish(false, false);

                    mSongListAdapter.setData(data);
                    // Stores the unparsed body, so jsonString can later parse the cached text the
                    // same way this listener does.
                    SharedPreferences.Editor editor = sharedpf.edit();
                    editor.putString(GUESSLIKE_CONTENT, s);
                    editor.putInt("duid", ApiManager.newInstance().getDuid());
                    editor.commit();
                }
                // Runs on success and on a failed parse alike, so the dialog and refresh header
                // never stay open after a response.
                if(getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                loadMorePtrFrame.refreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the list and cache stay as they were; only the
                // dialog and the refresh header are closed.
                Logger.i("==error==" + volleyError);
                if(getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                loadMorePtrFrame.refreshComplete();
            }
        });

    }

    public void jsonString(String s) {
        // Parses cached text exactly as onResponse does, but it neither rewrites the cache nor
        // closes the refresh header. A malformed string leaves the list unchanged and only
        // dismisses the dialog.
        SearchTrack searchTrack = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            Logger.i("进入转换");
            searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (searchTrack != null) {
            Logger.i("searchTrack不等于空");
            searchTrack.setXML(s);
            data = searchTrack.getItems();
            loadMoreListViewContainer.loadMoreFinish(false, false);
            mSongListAdapter.setData(data);

        }
        if(getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public void finish(){
        // flag is cleared first, so a pending refresh Runnable or AsyncTask result that fires
        // during or after closing does nothing.
        flag = false;
        if(getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        if(mSongsRequest != null) {
            // Cancelling tells Volley not to deliver this request's response, so its listener
            // cannot touch views after the page closes.
            mSongsRequest.cancel();
        }
        super.finish();
    }

    public void initMoreAndRefresh() {
        RentalsCustomHeaderView rentalsCustomHeaderView = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are the Android values of MATCH_PARENT and WRAP_CONTENT, giving a full-width
        // header as tall as its content.
        rentalsCustomHeaderView.setLayoutParams(new PtrFrameLayout.LayoutParams(
                -1, -2));
        rentalsCustomHeaderView.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        rentalsCustomHeaderView.setUp(loadMorePtrFrame);
        final GifImageView imageView = new GifImageView(getActivity());
        imageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(imageView, mFragmentView);
        // The refresh animation stays at least 3000 ms and the header takes 1000 ms to close, even
        // if data returns sooner.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(rentalsCustomHeaderView);
        loadMorePtrFrame.addPtrUIHandler(rentalsCustomHeaderView);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the song list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLatelyListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新数据
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(flag == true) {
                            if (DeviceUtil.isPt()) {
                                // The current start and record are reused, so after two batch
                                // changes a refresh reloads start 41 rather than going back to 1.
                                initGuessLikeRequest(start, record);
                                getStringRequest(mSongsRequest);
                                // The toast appears as soon as the request is queued, before any
                                // response arrives.
                                Toast.makeText(getActivity(), "刷新完成", Toast.LENGTH_LONG).show();
                            } else {
                                initToCSGuessLikeData();
                            }
                        }
                    }
                }, 500);
            }
        });
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        // The footer stays hidden until the first onLoadFinish makes it visible.
        mLoadMoreView.setVisibility(View.GONE);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer loadMoreContainer) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // Every loadMoreFinish call here passes hasMore false, so the footer always ends
                // on "没有更多了" with its progress bar hidden.
                if (!hasMore) {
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
            }
        });
    }

    class MyGuessLikeSongsThread extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Waits 500 ms before touching preferences. An interrupt only logs its stack trace
                // and continues.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String data = null;
            sharedpf = mActivity.getPreferences(Context.MODE_PRIVATE);
            // getInt returns 0 when no duid was ever stored, so a fresh install falls through to
            // the network.
            int duid = sharedpf.getInt("duid", 0);
            if (ApiManager.newInstance().getDuid() == duid) {
                // 同一设备，直接取缓存数据
                Logger.i("同样的duid，直接拿，");

                // getString returns null when only the duid was stored, and onPostExecute then
                // takes the network path.
                data = sharedpf.getString(GUESSLIKE_CONTENT, null);
            }else{
                // Only builds the request off the UI thread; it is sent in onPostExecute through
                // getStringRequest.
                initGuessLikeRequest(start, record);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            // If finish ran during the sleep, the result is dropped and no request is sent.
            if (flag == true) {

                if (data != null) {
                    jsonString(data);
                } else {
                    getStringRequest(mSongsRequest);
                }
            }
            super.onPostExecute(data);
        }
    }

    class MyCSGuessLikeSongsThread extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String data = null;
            sharedpf = mActivity.getPreferences(Context.MODE_PRIVATE);
            int duid = sharedpf.getInt("duid", 0);
            // Unlike the other task, no request is prepared on a duid mismatch; onPostExecute
            // handles that case by calling the controller.
            if (ApiManager.newInstance().getDuid() == duid) {
                // 同一设备，直接取缓存数据
                Logger.i("同样的duid，直接拿，");

                data = sharedpf.getString(GUESSLIKE_CONTENT, null);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            // Cached text is parsed with jsonToWifiTrack, the same converter the controller
            // callback uses before caching.
            if (flag == true && data != null) {
                MyMusicGuessLikeFragment.this.data = EntityConvertUtil.jsonToWifiTrack(data);
                Logger.i("设置适配等:"+data);
                if (mSongListAdapter == null) {
                    mSongListAdapter = new MyMusicSongListAdapter(getActivity());
                }
                mSongListAdapter.setData(MyMusicGuessLikeFragment.this.data);
                if(getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                loadMorePtrFrame.refreshComplete();
            } else if (flag == true) {
                initToCSGuessLikeData();
            }

            super.onPostExecute(data);
        }
    }

}

/*
 * Shows the user's liked songs as a paged list with pull-to-refresh and load-more, and starts
 * playback queues from it. A Volley string request fetches 20 entries starting at offset
 * mListStart. The response is split by ctype: server tracks go straight into data, while Xiami and
 * Himalaya entries are resolved into full tracks by separate asynchronous lookups that append to
 * data. setData waits until both lookup flags are true, then publishes data to the adapter,
 * advances the offset and tells the load-more container whether another page may exist. The flag
 * field, cleared in finish, keeps late callbacks from touching the loading dialog and the
 * load-more footer.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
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
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 喜欢
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_mymusice_songlist_page)
public class MyMusicLikeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;
    @ViewById(R.id.header_right_text)
    TextView mHeaderRightText;
    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;
    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;
    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;
    @ViewById(R.id.mymusice_top_text)
    TextView mTopText;
    @ViewById(R.id.mymusice_top_play)
    ImageView mTopPlay;
    @ViewById(R.id.mymusice_top_edit)
    ImageView mTopEdit;
    @ViewById(R.id.view_mymusice_bodytop)
    LinearLayout mViewMymusiceBodyTop;
    @ViewById(R.id.fragment_latelyitem_listview)
    ListView mLatelyListView;
    @ViewById(R.id.lately_song_iscache)
    ImageView mIsCache;

    @ViewById(R.id.fragment_mymusic_line)
    ImageView mLine;
    @ViewById(R.id.fragment_mymusic_remind)
    TextView mRemind;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;

    /**
     * 下拉刷新和上拉加载
     */
    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private View mLoadMoreView;

    private int mRemindHeight;//占位图高度
    private String titleName, mItemId;
    private HomeActivity mActivity;
    private MyMusicSongListAdapter mSongListAdapter;
    /**
     * Merged list shown by the adapter. It is built up across pages, emptied on pull-to-refresh,
     * and replaced wholesale by the list the edit page returns.
     */
    private List<WifiTrack> data = new ArrayList<WifiTrack>();
    /**
     * Xiami entries of the current page. It is replaced with a new list rather than cleared, so
     * updateData can tell by identity whether its results are still wanted.
     */
    private List<WifiTrack> xiaMidata = new ArrayList<WifiTrack>();
    /**
     * Himalaya entries of the current page. It is cleared in place, and updateHimalayaData reads
     * it when it runs.
     */
    private List<WifiTrack> himalayadata = new ArrayList<WifiTrack>();
    private List<MusicInfo> songList = new ArrayList<MusicInfo>();
    /**
     * Parsed from the ItemMenu extra. It is reused as the request code and as the ItemMenu extra
     * when opening the edit page.
     */
    public int mItemMenu = 0;
    private int start = 1;// 搜索结果的起始索引
    private int record = 20;// 搜索结果的数目
    private ProgressDialog pd;
    protected boolean isSuccess = false; // 判断是否成功加载数据
    private boolean isCallBack = true;//本地和网络获取数据同步处理标志
    private boolean isChanged = false;//标志是否有数据变化
    private String playUrl;
    /**
     * One-based offset of the next page to request. setData advances it and pull-to-refresh resets
     * it to 1.
     */
    private int mListStart = 1;
    /**
     * Number of items in the last page response, counting every ctype. setData adds it to
     * mListStart and compares it with 20 to decide whether more pages may exist.
     */
    private int mListSize = 0;
    /**
     * Built by getPlayListRequest and handed to getStringRequest by its callers. finish cancels
     * whichever request was built last.
     */
    private StringRequest mSongsRequest;

    @App
    CrazyboaApplication app;
    /**
     * Track context passed with every createQueue call from this page.
     */
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();
    /**
     * True while the page is open. finish sets it to false so pending callbacks skip the dialog
     * and footer updates.
     */
    private boolean flag = true;
    private boolean xiamiFlag = false;//虾米获取歌曲是否成功
    private boolean himalayaFlag = false;//喜马拉雅是否成功

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        if (flag)//如果正在切换中，就直接finish了，不会做多余的数据加载
            showLoadingDialog("加载数据...", true, null);
        Request request = getRequest();
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");// 金曲榜等
        }
        if (request.getStringExtra("ItemMenu") != null) {
            // parseInt throws NumberFormatException if the extra is not a decimal integer.
            mItemMenu = Integer.parseInt(request.getStringExtra("ItemMenu"));// 排行榜
        }
        if (request.getStringExtra("MyItemId") != null) {
            mItemId = request.getStringExtra("MyItemId");// 主题Id
        }

        // Only builds the request for the first page; it is handed to getStringRequest later, in
        // initViews.
        getPlayListRequest(0);

        // Overwrites any MyItemId extra read above, so the edit page and the current track always
        // receive "0".
        mItemId = "0";
        mTempCurrentTrack.setBelongTo(11);
        mTempCurrentTrack.setChannelId(mItemId);
    }

    @AfterViews
    void initViews() {
        // Done after view injection because the response handlers use loadMoreListViewContainer,
        // the adapter and the loading dialog.
        getStringRequest(mSongsRequest);
        initMoreAndRefresh();
        mHeaderCenterTitle.setText(titleName);//设置标题栏的名字“喜欢”
        mTopEdit.setVisibility(View.VISIBLE);//显示编辑文本
        mHeaderRightImage.setVisibility(View.INVISIBLE);//不显示头部搜索
        mViewMymusiceBodyTop.setVisibility(View.VISIBLE);//显示歌单heaer
        mRemind.setVisibility(View.GONE);//不显示占位图
        mLatelyListView.setOnItemClickListener(this);
        mSongListAdapter = new MyMusicSongListAdapter(mActivity);//初始化适配器
        mSongListAdapter.setIsShowTime(true);//设置时间能显示
        // Heart taps in a row forward the track to startChannelFragment with mode 7.
        mSongListAdapter.setLoveSong(new MyMusicSongListAdapter.LoveSong() {
            @Override
            public void loveSong(WifiTrack wifiTrack) {
                startChannelFragment(wifiTrack, 7);

            }
        });
        mLatelyListView.setAdapter(mSongListAdapter);//ListView加载适配器
    }

    @Click({R.id.header_left_image})
    void clickHeadLeftImg() {
        finish();
    }

    @Click({R.id.header_right_image})
    void clickHeadRightImg() {

    }

    @Click(R.id.mymusice_top_edit)
    void clickEditItem() {
        // Opens the edit page with the full current list. Its result comes back through
        // onFragmentResult.
        Request request = new Request(MyMusicSongEditFragment_.class);
        Logger.i("进入编辑页面，传入的数据为：" + "ItemMenu:" + mItemMenu + "  mItemId:" + mItemId);
        Bundle extras = new Bundle();
        // The cast works because data is an ArrayList here, or the list the edit page returned.
        extras.putSerializable("data", (Serializable) data);
        request.putExtras(extras);
        request.putExtra("MyItemName", "喜欢");// 金曲榜等
        request.putExtra("ItemMenu", "" + mItemMenu);// 排行榜
        request.putExtra("MyItemId", mItemId);// 金曲榜的Id
        startFragmentForResult(request, mItemMenu);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data1) {
        super.onFragmentResult(requestCode, resultCode, data1);
        Logger.i("喜欢页面回传的数据---requestCode：-" + requestCode + "---resultCode：-" + data1.getBooleanExtra("isDelete", false));
        // Without the isDelete flag the returned list is ignored and the current list stays as it
        // is.
        if (data1.getBooleanExtra("isDelete", false)) {
            // After edits, load-more is stopped with hasMore false, because the offset in
            // mListStart no longer matches the edited list.
            loadMoreListViewContainer.loadMoreFinish(false, false);
            List<WifiTrack> mSongs = (List<WifiTrack>) data1.getSerializableExtra("data");
            // The edited list replaces data, so later pages are appended to it.
            this.data = mSongs;
            mSongListAdapter.setData(data);
        }
    }

    @Click(R.id.mymusice_top_play)
    void ClickSongsPlay() {
        // Checks the adapter, not data, because the adapter is what the queue is built from.
        if (mSongListAdapter.getCount() < 1) {
            Toast.makeText(mActivity, "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
        } else {
            mSongListAdapter.setPlayLoad(0);
            // Queue positions are one-based, so playing from index 0 passes position 1.
            getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(0, mSongListAdapter.data, "WifiQueue", "歌曲列表"), mSongListAdapter.data, 1, mSongListAdapter.getItem(0), false, mTempCurrentTrack);
            Toast.makeText(mActivity, "播放全部", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        WifiTrack wifiTrack = mSongListAdapter.data.get(position);
        // Only in this mode are tracks with source 0 blocked and left out of the queue. Otherwise
        // the whole list is queued as shown.
        if (CrazyboaApplication.crazyboa != null && CrazyboaApplication.crazyboa.equals("0")) {
            if (wifiTrack.getSource() == 0) {
                Toast.makeText(getActivity(), "该歌已下架", Toast.LENGTH_SHORT).show();
            } else {
                List<WifiTrack> tracks = new ArrayList<>();
                int index = -1;
                //去除虾米和喜马拉雅的无版权的歌曲
                for (WifiTrack track : mSongListAdapter.data) {
                    if (track.getSource() != 0) {
                        tracks.add(track);
                    }
                }
                //之前循环的position已经不能表示有权限的歌曲播放时候的index了，需要重新计算，做一个判断
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).equals(wifiTrack)) {
                        index = i;
                    }
                }
                    mSongListAdapter.setPlayLoad(position);
                    // Example: the list is [A(source 0), B, C] and C is tapped at position 2. Then
                    // tracks is [B, C], index is 1, and the queue starts at position 2 with C. The
                    // highlight still uses the adapter position 2.
                    getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(index, tracks, "WifiQueue", "喜欢歌曲列表"), tracks, index + 1, tracks.get(index), false, mTempCurrentTrack);

            }
        } else {
            mSongListAdapter.setPlayLoad(position);
            // Position is zero-based in the list, so the queue position is position + 1.
            getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, mSongListAdapter.data, "WifiQueue", "喜欢歌曲列表"), mSongListAdapter.data, position + 1, mSongListAdapter.getItem(position), false, mTempCurrentTrack);
        }
    }


    //更新当前正在播放的歌曲样式
    @Override
    public void refreshAdapter(WifiTrack wifiTrack) {
        // Highlights the row whose track id matches the track now playing.
        mSongListAdapter.setPlaySongID(wifiTrack.getTrackid());
        mSongListAdapter.notifyDataSetChanged();
    }

    public void getPlayListRequest(int channelid) {
        Logger.i("channelid:" + channelid);
        // Requests 20 items starting at mListStart. The channel id comes from the caller, and
        // every caller here passes 0.
        mSongsRequest = new StringRequest(ApiManager.newInstance().getPlayList(channelid, mListStart, 20), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logs.i("喜欢歌曲：" + response);
                SearchTrack searchTrack = null;
                // An empty body or unparsable JSON leaves searchTrack null, and the page is then
                // treated as having no items.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        Logs.i("进入转换");
                        searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // No items ends load-more with hasMore false, and setData is not called. On the
                // first load this also leaves the loading dialog open.
                if (searchTrack == null || searchTrack.getItems().size() == 0) {

                    loadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    searchTrack.setXML(response);
                    ArrayList<WifiTrack> wifiTracks = searchTrack.getItems();
                    mListSize = wifiTracks.size();
                    // A fresh list, so a Xiami lookup still running for an earlier page fails its
                    // identity check in updateData and drops its results.
                    xiaMidata = new ArrayList<WifiTrack>();
                    himalayadata.clear();
                    for (int i = 0; i < wifiTracks.size(); i++) {
                        WifiTrack wifiTrack = wifiTracks.get(i);
                        if (wifiTrack.getCtype() == WifiTrack.CTYPE_XIAMI) {
                            Logs.i("wifiTrack1.CTYPE_XIAMI():" + wifiTrack.getCtype() + "   wifiTrack1.getTrackid():" + wifiTrack.getTrackid());
                            xiaMidata.add(wifiTrack);
                        }
                        if (wifiTrack.getCtype() == WifiTrack.CTYPE_HIMALAYA) {
                            Logs.i("wifiTrack1.CTYPE_HIMALAYA():" + wifiTrack.getCtype());
                            himalayadata.add(wifiTrack);
                        }
                        // Server tracks need no lookup and are appended at once. They therefore
                        // appear ahead of this page's Xiami and Himalaya tracks.
                        if (wifiTrack.getCtype() == WifiTrack.CTYPE_SERVER) {
                            data.add(wifiTrack);
                        }
                    }
                    // With nothing to look up, both flags are set so that setData publishes the
                    // page immediately.
                    if (xiaMidata.size() == 0 && himalayadata.size() == 0) {//如果虾米和喜马拉雅都没有歌曲，直接加载从服务端拿到的数据
                        xiamiFlag = true;
                        himalayaFlag = true;
                        setData();
                    } else {
                        // The two lookups run independently. Each one sets its own flag, and only
                        // the last to finish passes setData's gate.
                        if (xiaMidata.size() > 0) {
                            updateData();//获取虾米歌曲详情
                        } else {//虾米没有歌曲，就将虾米flag设置为true
                            xiamiFlag = true;
                        }
                        if (himalayadata.size() > 0) {  //有喜马拉雅歌曲，就去获取喜马拉雅歌曲详情
                            updateHimalayaData();
                        } else {//没有喜马拉雅歌曲，设置flag为true
                            himalayaFlag = true;
                        }
                    }

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
                if (flag) {
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                    // hasMore stays true after a network error, so the user can trigger load-more
                    // again to retry.
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    Toast.makeText(mActivity, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
        );
    }

    /**
     * 如果成功获取到播放歌曲，就取虾米取更多详细信息
     */
    @Background(id = "updateData", serial = "updateData")
    void updateData() {
        Logs.i("updateData开始刷新数据" + xiaMidata.size() + "---------------" + xiaMidata.size());
        // Captures the list reference at start. A refresh or a new page replaces xiaMidata, and
        // the check below then discards these results.
        final List<WifiTrack> songs = xiaMidata;
        final List<WifiTrack> found = new ArrayList<WifiTrack>();
        for (int i = 0; i < songs.size(); i++) {
            // A blocking SDK call made once per song on this background thread. Track ids must
            // parse as long values.
            OnlineSong next = mActivity.getXiamiSDK().findSongByIdSync(Long.parseLong(songs.get(i).getTrackid()), OnlineSong.Quality.H);
            WifiTrack wifiTrack = EntityConvertUtil.onlineSongToWifiTrack(next);
            // Songs the SDK cannot convert are skipped, so found can be shorter than songs.
            if (wifiTrack != null) {
                found.add(wifiTrack);
            }
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reference comparison, not equals. Only results for the list that is still
                // current are merged and allowed to complete the page.
                if (songs == xiaMidata) {
                    data.addAll(found);
                    xiamiFlag = true;//将xiamiFlag设置为虾米数据获取完成
                    setData();//调用刷新数据方法，所有数据获取完成后刷新列表
                }
            }
        });
    }

    @Background(id = "updateHimalayaData")
    void updateHimalayaData() {
        // Called only when himalayadata is non-empty; the trailing-comma removal below relies on
        // at least one id.
        List<WifiTrack> songs = himalayadata;
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < songs.size(); i++) {
            WifiTrack wifiTrack = songs.get(i);
            String trackid = wifiTrack.getTrackid();
            sbf.append(trackid + ",");
        }
        // Example: ids "12" and "34" build "12,34,", and deleting the last character gives
        // "12,34".
        String track_ids = sbf.deleteCharAt(sbf.toString().length() - 1).toString();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ids", track_ids);
        // Both callbacks reach setData, which is a UiThread method, so they do not touch the list
        // views directly.
        CommonRequest.getBatchTracks(map, new IDataCallBack<BatchTrackList>() {
            @Override
            public void onSuccess(BatchTrackList object) {
                List<Track> tracks = object.getTracks();
                for (int i = 0; i < tracks.size(); i++) {
                    WifiTrack wifiTrack = EntityConvertUtil.TrackToWifiTrack(tracks.get(i));
                    data.add(wifiTrack);
                }
                himalayaFlag = true;
                setData();
            }

            @Override
            public void onError(int code, String message) {
                Logs.e("获取歌曲错误：code  " + code + "********message**" + message);
                // A failed batch still marks Himalaya as done, so the page is published with
                // whatever other tracks were gathered.
                himalayaFlag = true;
                setData();
            }
        });
    }

    @UiThread
    void setData() {
        // Both flags are reset once the page is published, so the next page's lookups must set
        // them again before it can be shown.
        if (xiamiFlag && himalayaFlag) {//确保两种的歌曲都获取到之后在刷新数据
            //本页数据已处理，等待下一页重新获取
            xiamiFlag = false;
            himalayaFlag = false;
            // Example: the first page returns 20 items, so mListStart goes from 1 to 21 and the
            // next request starts at 21.
            mListStart += mListSize;
            mSongListAdapter.setData(data);
            mSongListAdapter.notifyDataSetChanged();
            isSuccess = true;
            // Only a full page of 20 signals that more may exist. A short page ends load-more.
            if (mListSize == 20) {
                loadMoreListViewContainer.loadMoreFinish(false, true);
            } else {
                loadMoreListViewContainer.loadMoreFinish(false, false);
            }
            // The dialog is skipped after finish, which has already dismissed it.
            if (flag) {
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
            }
        }
    }


    @Override
    public void finish() {
        // Cleared first, so callbacks arriving during or after the close skip their dialog and
        // footer work.
        flag = false;
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        // Only the most recently built request is cancelled; Xiami and Himalaya lookups already
        // running are not.
        if (mSongsRequest != null) {
            mSongsRequest.cancel();
        }
        super.finish();
    }

    /**
     * 初始化刷新和加载
     */
    public void initMoreAndRefresh() {
        // header
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and wraps its
        // height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);//设置刷新的时候占位图也跟着刷新
        loadMorePtrFrame.setLoadingMinTime(3000);//在任何情况下 3 秒为一个开始刷新到刷新头消失的完整周期，这个属性是不变的。
        loadMorePtrFrame.setDurationToCloseHeader(1000);//设置头部隐藏的等待时间
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Posting with a delay of 0 runs the reset on a later pass of the UI thread, not
                // inside the pull callback.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flag) {//如果不是正在切换中
                            Logger.i("刷新喜欢项的数据");
                            // Resets paging state. The new xiaMidata list makes any Xiami results
                            // still pending for the old list be dropped.
                            mListStart = 1;
                            data.clear();//清除列表的值
                            xiaMidata = new ArrayList<WifiTrack>();
                            himalayadata.clear();
                            // Builds a fresh request for the first page and submits it; its result
                            // repopulates the now empty data through setData.
                            getPlayListRequest(0);
                            getStringRequest(mSongsRequest);
                            // Completed right after submitting, not when data arrives. The
                            // header's visible time comes from the minimum loading time set above.
                            loadMorePtrFrame.refreshComplete();
                        }
                    }
                }, 0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLatelyListView, header);
            }
        });

        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        // The footer stays hidden until the first onLoadFinish, so it does not show before any
        // page has loaded.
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
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // With more pages, the footer keeps its loading text. Without more, it switches to
                // the end text and hides the spinner.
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

            @Override
            public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

            }
        });
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (flag) {
                    Logger.i("***进入喜欢****");
                    // Builds and submits a request from the current mListStart. setData advances
                    // that offset only after the previous page is fully published.
                    getPlayListRequest(0);
                    getStringRequest(mSongsRequest);
                }
            }
        });

    }

}

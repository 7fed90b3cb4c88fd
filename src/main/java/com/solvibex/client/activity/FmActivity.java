/*
 * Shows the radio station list, lets the user search it and start a station on the speaker, and
 * mirrors the current station in a mini-player bar. Injection shows a loading dialog, asks for the
 * current track and builds the Volley list request; after views are bound, the list,
 * pull-to-refresh and load-more containers are set up and the request is queued. The response
 * fills the full list in reverse order. Then, depending on DeviceUtil.isPt(), it either builds a
 * WifiQueue through the controller or talks to the speaker with ChatServiceManager messages.
 * refershImg and refreshPlayImg update the bar, and flag goes false on destroy so late callbacks
 * skip dialog and toast work.
 */
package com.solvibex.client.activity;

import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import api.WifiMusicJson;

import bean.BeanList;
import bean.BroadcastingStation;
import bean.WifiTrack;

import com.android.volley.Request;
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
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.RadioAdapte;
import com.solvibex.client.entity.PlayerStatus;
import com.solvibex.client.event.PlayOrNotEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 电台
 */
@EActivity(R.layout.activity_fm)
public class FmActivity extends BaseActivity {

    @ViewById(R.id.search_track_keyword)
    EditText mEditText;
    @ViewById(R.id.view_mini_player_bottom_cover)
    ImageView RadioImg;
    @ViewById(R.id.view_mini_player_bottom_music_name)
    TextView RadioTitle;
    @ViewById(R.id.view_mini_player_bottom_music_artname)
    TextView RadioArtName;
    @ViewById(R.id.view_mini_player_bottom_playOrPause)
    ImageView playOrPause;
    @ViewById(R.id.activity_listview_frameLayout)
    FrameLayout mFragmentView;
    @ViewById(R.id.activity_datalist)
    ListView mFMList;
    // 电台列表
    List<BroadcastingStation> mBroadcastingStationBeanLists = new ArrayList<BroadcastingStation>();
    // 电台适配器
    private RadioAdapte mRadioAdapte;
    // 电台列表网络请求
    private StringRequest mRadioListRequest;
    // 播放状态
    private boolean playFlag;
    /**内嵌ListView*/
    @ViewById(R.id.activity_listview_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**内嵌PtrFrameLayout*/
    @ViewById(R.id.activity_listview_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    /**上拉加载更多的View*/
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    //退出标题栏可见
    @Extra
    boolean canBack;

    @App
    CrazyboaApplication mApp;

    /**
     * True while the activity is alive. onDestroy clears it so that a response arriving afterwards
     * neither touches the loading dialog nor shows a toast.
     */
    private boolean flag = true;

    @ViewById(R.id.header_center_text)
    TextView title;

    @AfterExtras
    void initExtra(){
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initData(){
        if (flag) {
            showLoadingDialog("加载数据...",true,null);
        }
        // The current track is requested over the chat channel only when socket messaging is
        // available.
        if(DeviceUtil.isSocketFunction()){
            ChatServiceManager.sendMessage("-getCurrTrack");
        }
        // The adapter must exist before initRequest, whose response callback writes into it, and
        // before initViews attaches it to the list.
        mRadioAdapte = new RadioAdapte(this);
        initRequest();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Outside PT mode the current radio info is asked for on every resume; in PT mode the list
        // response asks the controller via getInfoEx instead.
        if (!DeviceUtil.isPt()){
            ChatServiceManager.sendMessage("-getCurrRadioInfo");
        }
    }

    @AfterViews
    void initViews(){
        title.setText("电台");
        initMoreAndRefresh();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mFMList.setLayoutParams(params);
        mFMList.setAdapter(mRadioAdapte);
        mFMList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击电台列表中的电台进行播放
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, which may be filtered, so the
                // station is mapped back to the full list by name. The last name match wins, and
                // with no match index stays 0.
                BroadcastingStation broadcastingStation = mRadioAdapte.mData.get(position);
                int  index = 0;
                for(int i=0;i<mBroadcastingStationBeanLists.size();i++){
                    if(broadcastingStation.getName().equals(mBroadcastingStationBeanLists.get(i).getName())){
                        index = i;
                    }
                }
                if (DeviceUtil.isPt()){
                    // The queue position is sent as index + 1. For example, the third station
                    // (index 2) is sent as 3, matching the WifiQueue built from the full list in
                    // the same order.
                    CrazyboaApplication.getInstance().getController().playQueueWithIndex(null,"WifiQueue",index+1);
                }else{
                    BroadcastingStation fmBean = mBroadcastingStationBeanLists.get(index);
                    // Outside PT mode the station goes as JSON appended to the -playFm command,
                    // with its url under the key mmsUrl. If building the JSON throws, nothing is
                    // sent.
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("id",fmBean.getId());
                        jo.put("name",fmBean.getName());
                        jo.put("mmsUrl",fmBean.getUrl());
                        jo.put("imageurl",fmBean.getImageurl());

                    }catch (JSONException e){
                        e.printStackTrace();
                        return;
                    }
                    Logs.i("推送fm到cs、：" + jo.toString());
                    ChatServiceManager.sendMessage("-playFm" + jo.toString());
                }
            }
        });
        // Queued only after the adapter is attached, so the response's notifyDataSetChanged
        // redraws a bound list.
        getStringRequest(mRadioListRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag =false;
        // Cancelling a pending Volley request keeps its listeners from being called after the
        // activity is gone.
        cancelRequest(mRadioListRequest);
    }

    /**
     * 检索栏文字改变
     * @param editable
     */
    @AfterTextChange(R.id.search_track_keyword)
    void searchTextChange(Editable editable){//文字改变触发事件
        // A non-empty query filters through the adapter, and clearing the box puts the full list
        // back.
        if(editable.length()>0){
            mRadioAdapte.searchRadio(editable.toString());
        }else{
            mRadioAdapte.setData(mBroadcastingStationBeanLists);
        }
    }

    /**
     * 退出标题
     */
    @Click(R.id.header_left_btn)
    void ClickHeaderLeftImage(){
        // Reuses the activity's onKeyDown handling of the back key, but passes a null event, so
        // that handling must not read the event.
        onKeyDown(KeyEvent.KEYCODE_BACK,null);
    }
    /**
     * 底部栏播放或暂停
     */
    @Click(R.id.view_mini_player_bottom_playOrPause)
    void playOrPause(){
        // The icon is switched at once from the local flag, without waiting for the speaker to
        // report its new state.
        if(playFlag){
            mApp.getController().pause();
            refreshPlayImg(false);
        }else{
            mApp.getController().play();
            refreshPlayImg(true);
        }
    }
    /**
     * 底部栏下一首
     */
    @Click(R.id.view_mini_player_bottom_next)
    void next(){
        mApp.getController().fmnext();
    }

    @UiThread
    public void refershImg(WifiTrack wifiTrack) {
        Log.i("weiyf", "refershImg");
        // A null track or a track id the adapter does not know leaves the bar unchanged. @UiThread
        // lets background callers use this method.
        if(wifiTrack==null){
            Logs.i("wifiTrack等于空");
        }else{
            String trackId = wifiTrack.getTrackid();
            BroadcastingStation dengyu=mRadioAdapte.search(trackId);
            if (dengyu==null){
                Logs.i("dengyudengyu等于空");
            }else {
                String picurl = dengyu.getImageurl();
                Logs.i("picurl:   ===" + picurl);
                // Picasso rejects an empty path but treats null as no image, so an empty url falls
                // through to the placeholder.
                if ("".equals(picurl)) {
                    picurl = null;
                }
                Picasso.with(this).load(picurl)
                        .placeholder(R.mipmap.icon_placeholder_small)
                        .error(R.mipmap.icon_placeholder_small)
                        .resize(50, 50)
                        .centerCrop()
                        .into(RadioImg);
                String tracktitle = wifiTrack.getTrack();
                if(tracktitle != null){
                    RadioTitle.setText(tracktitle);
                }
                // A missing area shows as empty text rather than the string null.
                RadioArtName.setText(dengyu.getArea()==null?"":dengyu.getArea());
                // Set on the adapter before refreshAdapter so the redraw sees the new id. A
                // non-numeric track id throws NumberFormatException here.
                mRadioAdapte.trackId=Integer.parseInt(trackId);
                refreshAdapter();
            }
        }

    }

    /**
     * 刷新播放状态
     * @param isplay
     */
    public void refreshPlayImg(boolean isplay){
        // The redraw is skipped when the state is unchanged. playFlag starts false, so a first
        // call with false leaves the layout's own icon in place.
        if (playFlag != isplay) {
            Logger.i("isplay："+isplay+"    playFlag:"+playFlag);
            if (isplay) {
                playOrPause.setImageResource(R.mipmap.bottom_pause);
            } else {
                playOrPause.setImageResource(R.mipmap.bottom_play);
            }
            this.playFlag = isplay;
        }
    }

    /**
     * 初始化电台请求
     */
    private void initRequest() {
        // Only builds the request; initViews queues it after the list is set up.
        mRadioListRequest = new StringRequest(ApiManager.newInstance().get_radiolist(1,-1), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logs.i("responseresponse：" + response);
                BeanList<BroadcastingStation> beanList = WifiMusicJson.getBeanList(response, BroadcastingStation.class);
                mBroadcastingStationBeanLists.clear();
                ArrayList<BroadcastingStation> list = beanList.getList();
                // Copies the stations in reverse, so a response of A, B, C is stored and shown as
                // C, B, A.
                for (int i = list.size() - 1; i >= 0; i--) {
                    mBroadcastingStationBeanLists.add(list.get(i));
                }
                mRadioAdapte.setData(mBroadcastingStationBeanLists);
                refreshAdapter();
                if (DeviceUtil.isPt()) {
                    //把电台列表加入到播放队列中
                    String xml = UpnpDom4jManager.radioListToxml(mBroadcastingStationBeanLists, "WifiQueue", "网络收音机");
                    Logs.i("xml:" + xml);
                    CrazyboaApplication.getInstance().getController().createQueue(xml, null, 1, null, true, null);
                }
                //获取当前播放信息
                if(DeviceUtil.isPt()){
                    CrazyboaApplication.getInstance().getmController().getInfoEx();
                }else{
                    ChatServiceManager.sendMessage("-getCurrRadioInfo");
                }
                // Runs after the list is shown, so a playing speaker is reported through a
                // PlayOrNotEvent once the stations are on screen.
                checkSpeakerStatus();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (flag) {
                    Toast.makeText(FmActivity.this, "数据加载失败！", Toast.LENGTH_SHORT).show();
                    // Dismissed only while the activity is alive and the dialog opened in initData
                    // is still showing.
                    if (mRotateLoadingDialog.isShowing()) {
                        mRotateLoadingDialog.dismiss();
                    }
                }
            }
        });
    }
    private static final int CHECK_STATUS_TIME = 1000;
    private Timer mTimer;

    @Background
    void checkSpeakerStatus() {
        // @Background keeps the mMainRest call off the UI thread. Only a status of play posts an
        // event; a null result or any other status posts nothing.
        PlayerStatus playStatus = mMainRest.getPlayStatus();
        if (playStatus != null) {
            Logger.i("chenzj - playStatus"+playStatus.toString());
            if (playStatus.getStatus().equals("play")){
                EventManager.post(new PlayOrNotEvent(true));
            }
        }
    }

    @Override
    public void finish() {
        // Clears the controller's current song list and WiFi track before the base finish, so this
        // screen's radio state is not kept after it closes.
        mApp.getController().setCurrentSongList(null);
        CrazyboaApplication.getInstance().getController().setCurrentWifiTrack(null,null);
        super.finish();
    }

    @UiThread
    void refreshAdapter(){
        // Called from both the response and refershImg; the loading dialog is dismissed only while
        // flag shows the activity is alive.
        mRadioAdapte.notifyDataSetChanged();
        if (flag) {
            if (mRotateLoadingDialog.isShowing()) {
                mRotateLoadingDialog.dismiss();
            }
        }
    }
    public void initMoreAndRefresh(){
        //refresh
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(this);
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView,mFragmentView);
        // The refresh stays visible at least 3000 ms, and the header then takes 1000 ms to close.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull shows the refresh animation and ends it with refreshComplete after 3000
                // ms, the same as the minimum loading time.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePtrFrame.refreshComplete();
                    }
                }, 3000);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when mFMList is scrolled to its top; the list is
                // checked instead of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mFMList, header);
            }
        });
        View  mLoadMoreView = LayoutInflater.from(this).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView)mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar)mLoadMoreView.findViewById(R.id.load_more_image);
        // The footer starts hidden; onLoadFinish makes it visible the first time a load finishes.
        mLoadMoreView.setVisibility(View.GONE);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }
            @Override
            public void onWaitToLoadMore(LoadMoreContainer container) {

            }
            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                // When there is no more data, the footer text changes and its spinner is hidden.
                if(!hasMore){
                    mLoadMoreText.setText("没有更多了");
                    mLoadMoreImage.setVisibility(View.GONE);
                }
            }
            @Override
            public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

            }
        });
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            }
        });
    }

    private void getStringRequest(StringRequest request) {
        // The request is queued only if the application object is available; otherwise it is
        // dropped without notice.
        if (getCrazyboaApplication() != null) {
            getCrazyboaApplication().getStringRequest(request);
        }
    }

    public <T> void cancelRequest(Request<T> request) {
        getCrazyboaApplication().cancelRequest(request);
    }
}

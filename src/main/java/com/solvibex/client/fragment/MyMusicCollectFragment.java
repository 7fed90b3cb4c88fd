/*
 * Shows the user's collected channels and albums in one pull-to-refresh list and reports the final
 * count when the screen closes. initData reads the launching Request's extras and builds two
 * Volley string requests; initViews sets up the header, footer and adapter and starts only the
 * channel request. Both channel listeners start the album request, so entries enter the shared
 * data list channels first, then albums, and the album listeners hand data to the adapter and
 * close the indicators. The edit screen gets data and may return a replacement through
 * onFragmentResult; flag, cleared in finish, keeps late callbacks off the views.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicCollectAdapter;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.CollectList;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.manager.ApiManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

/**
 * The data field is the one collection shared by both request callbacks, the adapter, the edit
 * screen and the count returned from finish; a refresh clears it and refills it in place.
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_mymusic_collect)
public class MyMusicCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @ViewById(R.id.fragment_collect_listview)
    ListView mCollectListView;

    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;

    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;

    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;

    @ViewById(R.id.mymusice_top_play)
    ImageView mTopPlay;

    @ViewById(R.id.mymusice_top_edit)
    ImageView mTopEdit;

    @ViewById(R.id.mymusice_top_text)
    TextView mTopText;

    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;

    /**
     * The ptr frame wraps the list for pull-to-refresh and the container supplies the footer; only
     * the album request's listeners tell them that loading ended.
     */
    @ViewById(R.id.fragment_mymusic_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @ViewById(R.id.fragment_mymusic_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;


    private static final int COLLECTLIST = 1;
    /**
     * Request code for the edit screen; onFragmentResult acts on this code alone.
     */
    private static final int COLLECT = 3;

    private Activity mActivity;

    private int mItem;

    private MyMusicCollectAdapter mGatherAdapter;

    private String titleName;

    /**
     * Starts empty and each response appends to it; onFragmentResult may swap in the list the edit
     * screen returns, and later refreshes then clear and refill that list.
     */
    private List<CollectList.Collects> data = new ArrayList<>();

    /**
     * initRequest replaces both objects on every refresh, so these fields hold the latest pair,
     * which is the pair onDestroyView cancels.
     */
    private StringRequest mCollectChannelRequest;
    private StringRequest mCollectAlbumRequest;

    private ProgressDialog pd;

    @ViewById(R.id.fragment_mymusic_frameLayout)
    FrameLayout mFragmentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than HomeActivity.
        mActivity = (HomeActivity)activity;
    }

    @Click(R.id.mymusice_top_edit)
    void clickEditItem(){
        Request request = new Request(MyMusicCollectEditFragment_.class);
        Bundle extras = new Bundle();
        // The live list goes out as the extra; the cast holds for the ArrayList set at
        // construction and for any list read back from a serializable extra.
        extras.putSerializable("data", (Serializable) data);
        request.putExtras(extras);
        request.putExtra("MyItemName","收藏");
        // The edit screen answers through onFragmentResult with requestCode COLLECT.
        startFragmentForResult(request,COLLECT);
    }

    /**
     * 接收增删改回调
     * @param requestCode   请求码
     * @param resultCode
     * @param data
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        Logger.i("没事走两步");
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode){
            case COLLECT :
                Logger.i("收藏回调了");
                // A missing isDelete extra reads as true, so the list is replaced in that case as
                // well.
                if (data.getBooleanExtra("isDelete",true)){
                    Logger.i("收藏被修改");
                    List<CollectList.Collects> mCollects = (List<CollectList.Collects>) data.getSerializableExtra("data");
                    // The field now points at the returned list, so the next refresh clears and
                    // refills that list rather than the old one.
                    this.data = mCollects;
                    // 告诉他你改变数据了
                    mGatherAdapter.setData(this.data);
                    // Attaching the adapter again makes the ListView rebuild its rows from the new
                    // data.
                    mCollectListView.setAdapter(mGatherAdapter);
                    mTopText.setText(mCollects.size()+"个收藏");
                }
                break;
        }

    }

    /**
     * 初始化列表的adapter
     */
    @AfterViews
    void initViews(){
        // Runs first so the footer view and its UI handler are in place before any request
        // callback calls loadMoreFinish.
        initMoreAndRefresh();
        // mActivity is already set by onAttach at this point.
        mGatherAdapter = new MyMusicCollectAdapter(mActivity, COLLECTLIST);
        mCollectListView.setOnItemClickListener(this);
        // 收藏频道歌曲的Http
        getStringRequest(mCollectChannelRequest);
        mCollectListView.setAdapter(mGatherAdapter);
        // flag is still true on first display; the album listeners dismiss this dialog when
        // loading ends, whether it succeeded or failed.
        if (flag){
            showLoadingDialog("加载数据...",true, null);
        }
        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mHeaderCenterTitle.setText(titleName);
        mTopPlay.setVisibility(View.GONE);
        mTopEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 获取数据传进来的数据
     */
    @AfterInject
    void initData(){
        Request request = getRequest();
        // Absent extras leave titleName null and mItem at 0.
        if (request.getStringExtra("MyItemName")!=null){
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemMenu")!=null){
            // Integer.parseInt throws NumberFormatException when the extra is not a plain integer.
            mItem = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }
        // The requests are built here, before the views exist, and started later by initViews.
        initRequest();
    }

    @Click(R.id.header_left_image)
    void clickHeadLeftImg(){
        finish();
    }

    @Click(R.id.edit_left_text)
    void clickEditHeadLedtText(){

    }

    @Click(R.id.edit_right_text)
    void clickEditHeadRightText(){

    }

    /**
     * 启动详情页面
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the adapter's data list.
        CollectList.Collects collects = mGatherAdapter.data.get(position);
        // The global check comes first: when CrazyboaApplication.crazyboa equals "0", every row,
        // channel or album, shows a toast and nothing opens.
        if (CrazyboaApplication.crazyboa != null && CrazyboaApplication.crazyboa.equals("0")) {
            Toast.makeText(getActivity(), "该频道已下架", Toast.LENGTH_SHORT).show();
        } else if (collects != null && collects.getSharer().equals("专辑") && (CrazyboaApplication.crazyClassify !=null&&CrazyboaApplication.crazyClassify.equals("0"))) {
            Toast.makeText(getActivity(), "该专辑已下架", Toast.LENGTH_SHORT).show();
        } else {
            String style;
            // The request listeners tag channels with 频道 and albums with 专辑; any row not tagged as
            // a channel opens in album style.
            if (collects.getSharer()!=null && collects.getSharer().equals("频道")){
                style = "Style_Channel";
            } else {
                style = "Style_Album";
            }
            // The numeric id becomes a string by concatenation, e.g. 42 gives "42"; the same
            // source tag goes out for both styles.
            startDetailFragment(style,collects.getName(),""+collects.getId(),collects.getPicurl(),"collect_channel");
        }
    }

    /**
     * Builds, but does not start, the channel and album requests; initData and each refresh call
     * it, and the caller starts the channel request afterward.
     */
    public void initRequest() {
        /**
         * 频道的数据请求
         */
        mCollectChannelRequest = new StringRequest(ApiManager.newInstance().getFavChannelList(1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        CollectList mCollects;
                        Gson gson = new Gson();
                        // fromJson returns null for empty input, which skips the loop but still
                        // starts the album request; malformed JSON throws instead.
                        mCollects = gson.fromJson(response,CollectList.class);
                        if (mCollects !=null){
                            for (CollectList.Collects temp : mCollects.getData().getList().getItem()){
                                // The tag lets onItemClick open these rows in channel style.
                                temp.setSharer("频道");
                                data.add(temp);
                            }
                        }
                        // Chaining keeps channels ahead of albums in the list. The album request
                        // starts only after the channel request ends, whether it succeeded or
                        // failed.
                        getStringRequest(mCollectAlbumRequest);
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
                getStringRequest(mCollectAlbumRequest);
            }
        });

        /**
         * 收藏专辑http请求
         */
        mCollectAlbumRequest = new StringRequest(ApiManager.newInstance().getFavAlbumList(1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Logger.i(response);
                        AlbumList mAlbumLists;
                        Gson gson = new Gson();
                        mAlbumLists = gson.fromJson(response,AlbumList.class);
                        if (mAlbumLists!=null){
                            for (SearchAlbumList.AlbumInfo temp : mAlbumLists.getData().getList().getItem()){
                                // Each album becomes a Collects row in which only the id, picture
                                // url, name and the 专辑 tag carry data, the rest being zero or
                                // null; Integer.parseInt throws if an album id is not numeric.
                                CollectList.Collects collects = new CollectList().new Collects(
                                        null,
                                        Integer.parseInt(temp.getAlbumId()),                    // id
                                        0,
                                        0,
                                        0,
                                        temp.getPicurl(),
                                        0,
                                        temp.getAlbumname(),                                     //name
                                        null,
                                        "专辑"
                                );
                                data.add(collects);
                            }
                        }
                        // flag is false once finish has run, so a response arriving during close
                        // leaves the views alone.
                        if (flag){
                            Logger.i("data.size():"+data.size());
                            mTopText.setText(data.size()+"个收藏");
                            mGatherAdapter.setData(data);
                            // With hasMore false, the UI handler's onLoadFinish shows the footer
                            // and switches it to the no-more text with the spinner hidden.
                            loadMoreListViewContainer.loadMoreFinish(false,false);
                            loadMorePtrFrame.refreshComplete();
                            if (getLoadingDialog().isShowing())
                                getLoadingDialog().dismiss();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
                // On failure the list still shows whatever channel rows arrived, e.g. 4 channels
                // and no albums gives a count of 4.
                if (flag){
                    mTopText.setText(data.size()+"个收藏");
                    mGatherAdapter.setData(data);
                    loadMoreListViewContainer.loadMoreFinish(false,false);
                    loadMorePtrFrame.refreshComplete();
                    if (getLoadingDialog().isShowing())
                        getLoadingDialog().dismiss();
                }
            }
        });
        mCollectChannelRequest.setShouldCache(false);
        mCollectAlbumRequest.setShouldCache(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling both keeps Volley from delivering responses to a fragment whose views are
        // gone.
        if (mCollectChannelRequest !=null){
            mCollectChannelRequest.cancel();
        }
        if (mCollectAlbumRequest !=null){
            mCollectAlbumRequest.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * True until finish runs; initViews, the album listeners and the refresh runnable all check it
     * before touching views or reloading.
     */
    private boolean flag = true;
    @Override
    public void finish() {
        // Cleared before anything else so callbacks already in flight stop updating the views.
        flag = false;
        if (getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
        Request request = new Request();
        // The guard turns a null list into an empty one, so the count sent back is 0.
        if (data == null){
            data = new ArrayList<CollectList.Collects>();
        }
        // The count goes back as text, e.g. 3 channels and 2 albums send "5"; the title goes along
        // under result code 1, null if none was passed in.
        request.putExtra("callbackValue", data.size() + "");
        Logger.i(titleName+"  "+"这个是销毁之后的标题内容");
        request.putExtra("titleName",titleName);
        setResult(1, request);
        super.finish();
    }

    private View mLoadMoreView;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;

    /**
     * Configures the pull-to-refresh header, the refresh handler and the load-more footer;
     * initViews calls it before any request starts.
     */
    public void initMoreAndRefresh() {

        // header
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and is as
        // tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Top and bottom padding of 15 and 10 dp are converted to pixels for the current screen.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        // gif header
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
                // The list view is passed instead of the content argument, so the pull check looks
                // at the list itself.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCollectListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // 清空数据后重新请求频道和专辑
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flag){
                            if (data!=null){
                                // Clearing first keeps the reload from appending duplicates after
                                // the old rows.
                                data.clear();
                            }
                            // Fresh request objects replace the fields, so onDestroyView cancels
                            // this pair.
                            initRequest();
                            getStringRequest(mCollectChannelRequest);
                        }
                    }
                }, 0);
            }
        });

        // load more container
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        // Hidden until the first onLoadFinish makes it visible.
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
                // The first finished load reveals the footer, and it stays visible afterward.
                if (mLoadMoreView.getVisibility()==View.GONE){
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                if (!hasMore){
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
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            }
        });

    }
}

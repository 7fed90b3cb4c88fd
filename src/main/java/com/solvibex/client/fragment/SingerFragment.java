/*
 * Shows a paged list of singers for one category, loaded with Volley and parsed by Gson in pages
 * of 20, and lets the user filter it by initial letter from a full-screen grid dialog. initData
 * reads the category and title from the request, builds both adapters and fires the first page
 * before any view exists; initViews then wires the header, the list and item clicks. Two shared
 * fields decide what each next page asks for: the cursor mListStart and the filter mCurrLetter.
 * Scrolling to the end reruns initRequest or requestByLetter, and picking a letter resets the
 * cursor, clears the list and starts over. Pull-to-refresh only plays its animation and closes
 * after a delay.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solvibex.client.R;
import com.solvibex.client.adapter.SingerListAdapter;
import com.solvibex.client.entity.gson.ArtList;
import com.solvibex.client.manager.ApiManager;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_singer)
public class SingerFragment extends BaseFragment{

    @ViewById(R.id.fragment_singer_area_list)
    ListView mSingerListView;
    private Dialog mDialog;
    private View mDialogLetterClose;

    @ViewById(R.id.fragment_singer_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @ViewById(R.id.fragment_singer_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;

    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;

    /**
     * Grid entries in display order. Position 0 selects the unfiltered list through initRequest,
     * positions 1 to 26 are A to Z, and the last is the catch-all entry. Each non-zero entry
     * string is passed as-is to get_artlist_sortpy.
     */
    private String[] mLetterlist = { "全部", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "其他" };
    private View mLetterView;
    private GridView mLetterGridView;

    @ViewById(R.id.header_center_text)
    TextView mTitle;
    /**
     * Default header title, replaced in initData when the request carries a singerName extra.
     */
    private String titleName = "歌手";
    @ViewById(R.id.fragment_frameLayout)
    FrameLayout mFragmentView;

    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;

    /**
     * Category id parsed from the singerID extra and passed to both list URLs.
     */
    private int sortid;//类别
    /**
     * Active filter. onLoadMore compares it with the first letter-list entry to choose which
     * request fetches the next page.
     */
    private String mCurrLetter = "全部";

    /**
     * Start index sent with each request. It begins at 1 and grows by the number of items
     * received, so after one full page of 20 it is 21. A new letter choice resets it to 1.
     */
    private int mListStart = 1;//开始的位置
    private SingerListAdapter mSingerListAdapter;
    private LetterAdapter mLetterAdapter;
    @AfterInject
    void initData(){
        Request request = getRequest();
        if (request.getStringExtra("singerName")!=null){
            titleName = request.getStringExtra("singerName");
        }
        sortid = Integer.parseInt(request.getStringExtra("singerID"));
        mSingerListAdapter = new SingerListAdapter(getActivity());
        mSingerListAdapter.setStyle(1);
        mLetterAdapter = new LetterAdapter(getActivity());
        mLetterAdapter.setData(mLetterlist);

        // The first unfiltered page is requested here. The loading dialog shown next is dismissed
        // by either callback in initRequest.
        initRequest();
        showLoadingDialog("加载数据...", true, null);
    }
    @AfterViews
    void initViews(){
        initLetterDiog();
        initMoreAndRefresh();
        mTitle.setText(titleName);
        mHeaderRightImage.setVisibility(View.VISIBLE);
        mHeaderRightImage.setImageResource(R.mipmap.btn_singer_letter);
        int padding = (int) getResources().getDimension(R.dimen.header_view_left_right_imgage_padding);
        mHeaderRightImage.setPadding(padding, 0, padding, 0);
        mSingerListView.setAdapter(mSingerListAdapter);

        mSingerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the adapter's data. The tapped artist's name,
                // id as text and picture URL are passed to the detail screen with the
                // "Style_Artist" style.
                ArtList.ArtInfo artInfo = mSingerListAdapter.getData().get(position);
                startDetailFragment("Style_Artist", artInfo.getArtname(), artInfo.getArtId()+"", artInfo.getPicurl());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both list requests go through cancelRequest before the base teardown. The by-letter
        // field is still null if no letter was ever picked.
        cancelRequest(mSingerListRequest);
        cancelRequest(mSingerListByLetterRequest);
        super.onDestroy();
    }

    private List<ArtList.ArtInfo> mArtInfos;
    /**
     * 按字母分类的
     */
    private StringRequest mSingerListByLetterRequest;
    /**
     * 请求
     */
    private StringRequest mSingerListRequest;
    private void initRequest() {
        // Builds and queues a request for the next unfiltered page of 20, starting at mListStart.
        // On success it appends the items, advances mListStart by their count and tells the
        // load-more container whether more may follow. Exactly 20 items means hasMore; fewer, for
        // example 13, ends paging and shows the end text. A null parse result leaves the list and
        // the cursor unchanged.
        mSingerListRequest = new StringRequest(
                ApiManager.newInstance().get_artlist_URL(sortid, mListStart, 20),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        ArtList artList = gson.fromJson(response, ArtList.class);
                        if (artList != null){
                            mArtInfos = artList.getData().getList().getItem();
                            mListStart += mArtInfos.size();
                            mSingerListAdapter.appendData(mArtInfos);
                            if (getLoadingDialog().isShowing()){
                                getLoadingDialog().dismiss();
                            }
                            refreshAdapter();
                            if (mArtInfos.size() == 20){
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }else{
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            }
                        }
                        // This also closes the dialog when Gson returns null, as it does for an
                        // empty response body.
                        if (getLoadingDialog().isShowing()){
                            getLoadingDialog().dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getLoadingDialog().isShowing()){
                    getLoadingDialog().dismiss();
                }
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        });
        // The field keeps the request so that letter selection and onDestroy can cancel it.
        getStringRequest(mSingerListRequest);
    }

    private int lastPosition1 = -3;
    private int lastPosition2 = -2;
    @Click(R.id.header_left_image)
    void ClickHeaderLeftImage(){
        finish();
    }

    @Click(R.id.header_right_image)
    void ClickHeaderRightImage(){
        // mDialog is created in initLetterDiog during initViews, so this click relies on initViews
        // having run.
        mDialog.show();
    }
    /**
     * 字母分类
     * @param letter
     */
    private void requestByLetter(String letter){
        // Same paging as initRequest, filtered by the letter and without touching the loading
        // dialog. A reply of exactly 20 items keeps load-more enabled.
        mSingerListByLetterRequest = new StringRequest(
                ApiManager.newInstance().get_artlist_sortpy(sortid,letter, mListStart, 20),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        ArtList artList = gson.fromJson(response,ArtList.class);
                        if (artList!=null){
                            mArtInfos = artList.getData().getList().getItem();
                            mListStart += mArtInfos.size();
                            mSingerListAdapter.appendData(mArtInfos);
                            refreshAdapter();
                            if (mArtInfos.size() == 20){
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }else{
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure keeps hasMore true and leaves mListStart unchanged, so the same page
                // can be retried.
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        });
        getStringRequest(mSingerListByLetterRequest);
    }

    @Click(R.id.fragment_singer_letter_close)
    void ClickLetterClose(){
        mDialog.cancel();
    }

    /**
     * Marked to run on the UI thread. The subclass posts it to a main-looper handler, so the list
     * redraw happens in a later main-thread pass even when it is called from that thread.
     */
    @UiThread
    void refreshAdapter(){
        mSingerListAdapter.notifyDataSetChanged();
    }
    /**
     * 初始化加载更多和刷新
     */
    public void initMoreAndRefresh(){
        //实现下拉刷新
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // The custom header spans the frame's width and wraps its height. setUp and
        // addPtrUIHandler tie it to the pull-to-refresh frame.
        PtrFrameLayout.LayoutParams layoutParams =
                new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);
        // The refresh indicator stays at least 3000 ms, and the header takes 1000 ms to close.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重新加载数据的时候
                long delayMillis = 3000;
                // No data is reloaded here. The refresh just completes after 3000 ms, leaving the
                // list and mListStart as they are.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePtrFrame.refreshComplete();
                    }
                }, delayMillis);

            }
            // A pull may start only when mSingerListView itself can be pulled down, meaning it is
            // scrolled to its top; the frame's content view is not what gets checked.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //检查可以刷新的事件
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mSingerListView, header);
            }
        });
        // The footer is inflated without a parent and starts hidden; it first appears when a load
        // finishes.
        final View mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        mLoadMoreView.setVisibility(View.GONE);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        // onLoading resets the text and shows the spinner, so a footer left showing the end text
        // from an earlier filter shows loading again. onLoadFinish reveals the footer and, when
        // hasMore is false, swaps in the end text and hides the spinner.
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                if(mLoadMoreView.getVisibility() == View.GONE){
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                if(!hasMore){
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
        // Each next page follows the current filter, continuing from mListStart: the first list
        // entry goes through initRequest, and any other letter through requestByLetter.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (mCurrLetter.equals("全部")){
                    initRequest();
                }else{
                    requestByLetter(mCurrLetter);
                }
            }
        });
    }

    /**
     * Builds the full-screen letter dialog once. Only the header button shows it; a pick or the
     * close button hides it.
     */
    public void initLetterDiog(){
        mDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen_windowTitle);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.view_letter_dialog, null);
        mDialog.setContentView(mView);

        mLetterView = mView.findViewById(R.id.fragment_singer_letter);
        mLetterGridView = (GridView) mView.findViewById(R.id.fragment_singer_letter_gridview);
        mDialogLetterClose = mView.findViewById(R.id.fragment_singer_letter_close);

        mLetterGridView.setAdapter(mLetterAdapter);
        mLetterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In-flight pages from the previous filter are cancelled first, so a late reply
                // for the old letter is not appended to the new list.
                if (mSingerListRequest != null)
                    mSingerListRequest.cancel();
                if (mSingerListByLetterRequest != null)
                    mSingerListByLetterRequest.cancel();
                mCurrLetter = mLetterlist[position];//根据拼音分类
                // State is reset before the new request: the cursor goes back to 1, the adapter is
                // cleared and the list scrolls to the top. Picking position 0 again also restarts
                // from the first page.
                mListStart = 1;
                mSingerListAdapter.clear();
                mSingerListView.setSelection(0);
                if (position == 0){
                    initRequest();
                }else{
                    requestByLetter(mLetterlist[position]);
                }
                mDialog.cancel();
            }
        });
        // The close view belongs to the dialog's own inflated layout, so its listener is attached
        // here on that view.
        mDialogLetterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
    }

    /**
     * Grid adapter over a plain string array. Each item's id is its position, and each cell shows
     * one string.
     */
    public class LetterAdapter extends BaseAdapter{
        /**
         * Starts as an empty array, so getCount is 0 until setData is called.
         */
        private String[] list = new String[0];
        private LayoutInflater inflater;

        public LetterAdapter(Activity mActivity){
            this.inflater = mActivity.getLayoutInflater();
        }

        public void setData(String[] list){
            this.list = list;
        }

        public String[] getData(){
            return list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; only the text and the height are reset for each position.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.view_letter_grid_item, null);
            }
            TextView letterText = (TextView) convertView.findViewById(R.id.item_letter);
            calculateCover(letterText, parent.getHeight());
            letterText.setText(list[position]);
            return convertView;
        }

        /**
         * Sets each cell's height to (parent height - 7) / 7, so a 707 px parent gives 100 px
         * cells. Before the grid is laid out its height is 0, which gives (0 - 7) / 7 = -1, the
         * value of MATCH_PARENT.
         */
        private void calculateCover(TextView view, int height ){
            int width = (height - 7) / 7;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            view.setLayoutParams(layoutParams);
        }
    }
}

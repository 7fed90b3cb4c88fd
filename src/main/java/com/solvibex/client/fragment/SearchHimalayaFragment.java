/*
 * Runs a search screen that queries the Ximalaya open SDK for sounds or albums, taking the keyword
 * from the text box, a history row or iFlytek speech recognition. Every search path calls
 * clearAllData and then search(), which reads the box and sends a paged request for the current
 * mSearchType. The SDK callbacks append the new page to the shared result lists and advance that
 * type's page counter. They then pass control to the @UiThread setters, which refill the adapter
 * and update the load-more footer and the tips line. The search history is kept in memory newest
 * first, loaded from SharedPreferences in initData and written back on every onStop.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.HimalayaTracksAdapter;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.adapter.XiaMiArtistsAdapter;
import com.solvibex.client.entity.iflytek.SoundResult;
import com.solvibex.client.entity.iflytek.ws.Ws;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.view.diog.VoiceDiog;
import com.solvibex.client.view.slidinguppanel.SlidingUpPanelLayout;
import com.selvanix.sdk.entities.OnlineArtist;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import pl.droidsonroids.gif.GifImageView;

/*******************************************************************************
 * 类描述:搜索界面
 ******************************************************************************/
@EFragment(R.layout.fragment_search_track)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class SearchHimalayaFragment extends BaseFragment {
    private static String TAG = SearchHimalayaFragment.class.getSimpleName();
    /**
     * Search type codes held in mSearchType; search() sends requests only for TAG_SONG and
     * TAG_ALBUM, while changeTips, changeTagUI and refreshAdapter also branch on TAG_SINGER.
     */
    private static final int TAG_SONG = 1;
    private static final int TAG_SINGER = 3;
    private static final int TAG_ALBUM = 2;
    /**
     * Name of the SharedPreferences file that stores the history as an int "size" plus string keys
     * history0, history1 and onward.
     */
    private static final String SEARCH_HISTORY = "searchhistory";

    @ViewById(R.id.fragment_search_track_fram)
    View mView;
    @ViewById(R.id.search_track_list)
    FrameLayout searchTrackView;
    @ViewById(R.id.search_track_history_list)
    ListView mHistoryList;
    @ViewById(R.id.search_result_tips)
    TextView tips;
    @ViewById(R.id.search_track_tagLayout)
    View searchTagLayout;
    @ViewById(R.id.search_track_tagLayout_song)
    TextView buttonSong;
    @ViewById(R.id.search_track_tagLayout_singer)
    TextView buttonSinger;
    @ViewById(R.id.search_track_tagLayout_album)
    TextView buttonAlbum;
    @ViewById(R.id.search_track_result_list)
    ListView mResultList;
    @ViewById(R.id.search_track_cancelorsearch)
    TextView mCancelOrSearch;//取消或者搜索
    @ViewById(R.id.search_track_keyword)
    EditText mSearchEditText;//输入框
    @ViewById(R.id.search_track_keyword_delete)
    ImageView mKeywordDelete;//清空输入框

    //更多刷新
    @ViewById(R.id.search_track_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    @ViewById(R.id.search_track_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Footer views of the load-more list; assigned in initMoreAndRefresh and changed by its
     * LoadMoreUIHandler.
     */
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;

    //搜索结果适配器
    private HimalayaTracksAdapter mAlbumAdapter;

    /**
     * Adapter for sound results, set on mResultList for TAG_SONG; it is fed mSongs, not the raw
     * SDK tracks.
     */
    private MyMusicSongListAdapter mMyMusicLatelyAdapter;

    private XiaMiArtistsAdapter mSingerListAdapter;

    private SearchHistoryAdapter searchHistoryAdapter;

    //科大讯飞
    private SpeechRecognizer mIat;

    //语音Dialog
    private VoiceDiog mVoiceDiog;
    /**
     * Child views taken from the voice dialog; the finish button's text also decides what its
     * click listener does.
     */
    private GifImageView mDialogImage;
    private TextView mDialogTips;
    private TextView mFinishButton;

    /**
     * Chooses the request, the adapter and the tips string; starts as TAG_SONG, matching the
     * adapter set in initViews.
     */
    private int mSearchType = TAG_SONG;
    /**
     * Collects recognized words across onResult calls of one listening session; cleared before
     * each startListening.
     */
    private String mRecognizerResult = "";

    /**
     * Next page to request per type, starting at 1, raised only in success callbacks and reset by
     * clearAllData; after an error the counter stays, so the next load-more asks for the same page
     * again.
     */
    private int mSongListStart = 1;
    private int mAlbumListStart = 1;
    private int mArtListStart = 1;

    private String keyword;

    /**
     * Volume that last changed the dialog image; -1 means no volume has been reported yet.
     */
    private int lastVolume = -1;

    //从喜马拉雅获取的歌曲和专辑数据
    private List<Track> mMySongs = new ArrayList<>();
    /**
     * Converted copy of the raw tracks held in mMySongs, rebuilt in full on each page; startPlay
     * and the row-click guard index this list.
     */
    private List<WifiTrack> mSongs = new ArrayList<>();
    private List<OnlineArtist> mArtInfos = new ArrayList<>();
    private List<Album> mAlbumInfos = new ArrayList<>();

    //保存在内存中的搜索历史
    private List<String> mSearchHistoryList = new LinkedList<>();
    /**
     * Host activity kept from onAttach.
     */
    private HomeActivity mActivity;
    private TextView emptyView;
    /**
     * Passed to the controller with every play queue; initData sets its belongTo to 10.
     */
    CurrentTrack mTempCurrentTrack = new CurrentTrack();
    /**
     * Holds a clicked sound row index that lies beyond mSongs.
     */
    private int position = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (HomeActivity) activity;
    }

    /**
     * Runs after injection and before the views are bound, so the adapters and the recognizer
     * exist by the time initViews and the click handlers use them; the history is read once per
     * fragment instance into the list that SearchHistoryAdapter reads directly.
     */
    @AfterInject
    void initData() {
        mMyMusicLatelyAdapter = new MyMusicSongListAdapter(getActivity());
        mSingerListAdapter = new XiaMiArtistsAdapter(getActivity());
        mAlbumAdapter = new HimalayaTracksAdapter(getActivity());

        readSearchHistory(getActivity(), mSearchHistoryList);
        searchHistoryAdapter = new SearchHistoryAdapter();

        // One recognizer is created and reused; ClickVoiceSearch and the dialog's retry both start
        // it with mRecoListener.
        mIat = SpeechRecognizer.createRecognizer(getActivity(), null);
        mIat.setParameter("domain","iat");
        mIat.setParameter("language","zh_cn");
        mIat.setParameter("accent","mandarin ");
        mTempCurrentTrack.setBelongTo(10); //设置当前编辑对象属于喜马拉雅
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("updateData", true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on every stop keeps history edits when the user leaves the screen, not only when
        // the fragment is destroyed.
        writeSearchHistory(getActivity(),mSearchHistoryList);
    }

    /**
     * Runs once the injected views exist; builds the dialog, the history list and the refresh
     * views before wiring the listeners that use them.
     */
    @AfterViews
    void initViews() {
        mSearchEditText.setHint("声音、专辑");
        initVoiceDialog();
        initHistoryListView();
        initMoreAndRefresh();
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label doubles as state for ClickCancelorSearch: an empty box shows
                // cancel, which closes the screen, and any text shows search.
                if (s.length() > 0) {
                    mKeywordDelete.setVisibility(View.VISIBLE);
                    mCancelOrSearch.setText("搜索");
                } else {
                    mKeywordDelete.setVisibility(View.GONE);
                    mCancelOrSearch.setText("取消");
                }

            }
        });
        // The song tab is relabelled and the singer tab hidden, so the UI only offers the sound
        // and album types.
        buttonSong.setText("声音");
        buttonSinger.setVisibility(View.GONE);
        mResultList.setAdapter(mMyMusicLatelyAdapter);
        mMyMusicLatelyAdapter.setIsShowTime(true);
        mMyMusicLatelyAdapter.setIsShowMore(false);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sound rows start playback; rows of any other type open the album detail screen.
                if (mSearchType == TAG_SONG) {
                    mMyMusicLatelyAdapter.setPlayLoad(position);
                    // setPlayLoad has already marked the row; an index past mSongs, such as a
                    // footer row, is only stored and nothing plays.
                    if (position <mSongs.size()) {
                        startPlay(position);
                    } else {
                        SearchHimalayaFragment.this.position = position;
                    }
                } else if (mAlbumInfos.size() > position) {
                    Album albumInfo = mAlbumInfos.get(position);
                    startNewDetailFragment("Himalaya",albumInfo.getAlbumTitle(),""+albumInfo.getId(),albumInfo.getCoverUrlLarge());
                }
            }
        });
        // Detects the soft keyboard by how far the fragment view is shorter than the root view,
        // and hides the bottom player while the keyboard is open.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout callbacks can arrive when there is no HomeActivity, and then nothing is
                // changed.
                if (getHomeActivity() != null ) {
                    // Example: root 1920 px and view 1000 px give 920, more than 200, so the
                    // bottom player and panel are hidden. A gap under 200 shows the player again,
                    // but only if it is gone and the panel is neither expanded nor dragging. A gap
                    // of exactly 200 changes nothing.
                    int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                    if (heightDiff < 200) {
                        if (getHomeActivity().getBottomPlayerVisibility() == View.GONE && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING) {
                            getHomeActivity().setBottomPlayerVisibility(View.VISIBLE);
                            getHomeActivity().closePanel();
                        }
                    } else if (heightDiff > 200) {
                        if(getHomeActivity().getBottomPlayerVisibility() == View.VISIBLE){
                            getHomeActivity().setBottomPlayerVisibility(View.GONE);
                            getHomeActivity().hiddenPanel();
                        }
                    }
                }
            }
        });
    }
    /**
     * Caller must pass an index below mSongs.size(); the whole list goes into the queue.
     */
    void startPlay(int position){
        Logs.i(position+"  position");
        List<WifiTrack> moretracks = this.mSongs;
        List<WifiTrack> tracks = moretracks;
        // Builds the queue XML from the full list and the chosen index. It also passes one more
        // than that index, the chosen track, no autoplay flag set and mTempCurrentTrack.
        getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, tracks,"WifiQueue", "喜马拉雅歌曲列表"), tracks,position + 1, tracks.get(position), false,mTempCurrentTrack);
    }
    /**
     * Builds the history list from a header row "搜索历史", an empty-state label, the adapter and a
     * click handler.
     */
    public void initHistoryListView() {
        LinearLayout mHistoryListHeader = new LinearLayout(getActivity());
        mHistoryListHeader.setBackgroundColor(Color.WHITE);
        mHistoryListHeader.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Margins are raw pixels, not dp, so their size on screen depends on the display density.
        layoutParams.setMargins(16, 20, 0, 20);

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.icon_search_history);
        TextView textView = new TextView(getActivity());
        textView.setText("搜索历史");
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);

        mHistoryListHeader.addView(imageView, layoutParams);
        mHistoryListHeader.addView(textView, layoutParams);

        emptyView = new TextView(getActivity());
        LinearLayout.LayoutParams emptyEmptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emptyView.setPadding(0,200,0,0);
        emptyView.setLayoutParams(emptyEmptyParams);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText("无搜索历史记录");
        emptyView.setTextColor(Color.BLACK);
        emptyView.setVisibility(View.GONE);

        ((ViewGroup) mHistoryList.getParent()).addView(emptyView);
        // The header takes position 0, so every history row is shifted by one in click positions.
        mHistoryList.addHeaderView(mHistoryListHeader, null, true);
        mHistoryList.setAdapter(searchHistoryAdapter);
        mHistoryList.setEmptyView(emptyView);
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored. Example: position 3 reads history index
                // 2.
                if(position>=1) {
                    String temp = searchHistoryAdapter.getItem(position - 1);
                    // Moves the entry to the front; the size does not change, so no trimming is
                    // needed here.
                    mSearchHistoryList.remove(temp);
                    mSearchHistoryList.add(0, temp);
                    // Setting the text fires the watcher, which switches the button to search;
                    // search() then reads the keyword from the box again.
                    mSearchEditText.setText(temp);
                    keyword = temp;
                    clearAllData();
                    search();
                }
            }
        });
    }

    public void initMoreAndRefresh() {
        // header
        final RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView,searchTrackView);
        // Keeps the loading animation up for at least 3000 ms and takes 1000 ms to close the
        // header.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mResultList instead of the content argument, so a pull only starts when
                // the result list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mResultList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull fetches no data; refreshComplete is posted with no delay, so the frame
                // closes on its own timing.
                long delay = 0;
                loadMorePtrFrame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadMorePtrFrame.refreshComplete();
                    }
                }, delay);
            }
        });

        View mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        // Drives the footer text and spinner while pages load.
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                // When more pages remain, the footer keeps its loading text until the next load
                // starts.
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

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Each scroll to the end calls search(), which requests the page in the current
                // type's counter and appends it to the loaded results.
                search();
            }
        });
    }

    /**
     * The dialog is built once and reused; the finish button's text marks whether it is listening
     * ("说完了") or failed ("再试一次").
     */
    private void initVoiceDialog() {
        mVoiceDiog = new VoiceDiog(getActivity());
        mVoiceDiog.setCanceledOnTouchOutside(false);
        mDialogImage = mVoiceDiog.getImage();
        mDialogTips = mVoiceDiog.getmTips();
        mFinishButton = mVoiceDiog.getFinishButton();

        //测量GIFImage层的高度和宽度并固定其布局大小
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED, so the measured size is the natural size of the image set on
        // the view at this moment.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        mDialogImage.measure(w, h);
        int height = mDialogImage.getMeasuredHeight();
        int width = mDialogImage.getMeasuredWidth();
        mDialogImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        mVoiceDiog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "说完了" stops capture so the recognizer sends its final result to onResult. "再试一次"
                // restarts listening. Any other text does nothing.
                if(mFinishButton.getText().toString().equals("说完了")) {
                    mIat.stopListening();
                } else if (mFinishButton.getText().toString().equals("再试一次")) {
                    // Resets the dialog to the same listening state that ClickVoiceSearch sets,
                    // clearing the old words so the new session does not append to them.
                    mVoiceDiog.cancel();
                    mDialogImage.setImageResource(R.mipmap.icon_voice_recognition);
                    mDialogTips.setText("请说话");
                    mFinishButton.setText("说完了");
                    mRecognizerResult = "";
                    mIat.startListening(mRecoListener);
                    mVoiceDiog.show();
                }
            }
        });
        mVoiceDiog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling drops any pending result, so no search follows.
                mIat.cancel();
                mVoiceDiog.cancel();
            }
        });
    }

    @Click(R.id.search_track_microphone)
    void ClickVoiceSearch(){
        // The UI and the collected text are reset before startListening, so words from an earlier
        // session are not prefixed to new ones.
        mDialogImage.setImageResource(R.mipmap.icon_voice_recognition);
        mDialogTips.setText("请说话");
        mFinishButton.setText("说完了");
        mRecognizerResult = "";
        mIat.startListening(mRecoListener);
        mVoiceDiog.show();
    }

    @Click(R.id.search_track_cancelorsearch)
    void ClickCancelorSearch(){
        // The label is set only by the text watcher, so this compares against its two exact
        // strings.
        if(mCancelOrSearch.getText().equals("取消")){
            hideKeyboardand();
            finish();
        }else if(mCancelOrSearch.getText().equals("搜索")){
            // Not empty here, because the button reads search only while the box has text.
            String temp = mSearchEditText.getText().toString();
            Log.v("lcr", "//"+mSearchHistoryList);
            // Removes every equal entry; i advances only when nothing was removed, because a
            // removal shifts the next entry into slot i. Example: ["a","b","a"] with "a" becomes
            // ["b"].
            for(int i = 0;i<mSearchHistoryList.size();){
                if(mSearchHistoryList.get(i).equals(temp)) {
                    mSearchHistoryList.remove(i);
                }else{
                    i++;
                }
            }
            // The list grows by at most one past its earlier size, so dropping the single oldest
            // entry keeps it at 10 or fewer. Example: 10 unrelated entries become 11 and then 10
            // again.
            mSearchHistoryList.add(0, temp);
            if(mSearchHistoryList.size()>10){
                mSearchHistoryList.remove(mSearchHistoryList.size()-1);
            }

            // Resets counters and lists so results start again from page 1.
            clearAllData();
            search();
        }
    }

    @Click(R.id.search_track_keyword_delete)
    void ClickDeleteKeyword(){
        mSearchEditText.setText("");
    }

    @Click(R.id.search_track_tagLayout_song)
    void ClickTagLayoutSong(){
        // mSearchType must be set before changeTagUI and search run, since both read it. Switching
        // tabs reruns the current keyword from page 1 in the new adapter.
        mSearchType = TAG_SONG;
        mResultList.setAdapter(mMyMusicLatelyAdapter);
        changeTagUI();
        clearAllData();
        search();
    }

    @Click(R.id.search_track_tagLayout_singer)
    void ClickTagLayoutSinger(){
        mSearchType = TAG_SINGER;
        mResultList.setAdapter(mSingerListAdapter);
        changeTagUI();
        clearAllData();
        search();
    }

    @Click(R.id.search_track_tagLayout_album)
    void ClickTagLayoutAlbum(){
        mSearchType = TAG_ALBUM;
        mResultList.setAdapter(mAlbumAdapter);
        changeTagUI();
        clearAllData();
        search();
    }

    /**
     * 搜索采用喜马拉雅接口
     */
    void search(){
        // Switches the screen from history to results and hides the keyboard before the request
        // goes out.
        searchTagLayout.setVisibility(View.VISIBLE);
        mHistoryList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadMorePtrFrame.setVisibility(View.VISIBLE);
        hideKeyboardand();
        // Read on every call, load-more included, so text edited in the box without pressing
        // search becomes the keyword for the next page.
        keyword = mSearchEditText.getText().toString();
        // Closes the voice dialog when the search came from speech.
        if(mVoiceDiog.isShowing()){
            mVoiceDiog.dismiss();
        }
        Logs.i("mSearchType  "+mSearchType +"   keyword"+keyword);
        // Only the sound and album types send a request; any other value leaves the lists and UI
        // unchanged.
        if (mSearchType == TAG_SONG) {
            Map<String, String> map = new HashMap<String, String>();
            //参数一：搜索的关键词

            map.put("q",keyword);
            //分类Id
            map.put("category_id","0");
            //第几页
            map.put("page",String.valueOf( mSongListStart));

            //每页的数量
            CommonRequest.getInstanse().setDefaultPagesize(20);
            // The SDK reports back through the callback; setSongsData is @UiThread, so view
            // updates run on the main thread.
            CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {

                @Override
                public void onSuccess(SearchTrackList back) {
                    //成功回调
                    Logs.i(back.getTagName()+"----"+back.getTotalCount()+"----"+back.getTotalPage());
                    boolean isMore = false;
                    // The page counter is advanced before comparing it with the total. For
                    // example, with 3 total pages, page 1 makes the counter 2 and 2 <= 3 reports
                    // more. Page 3 makes it 4 and 4 <= 3 reports no more.
                    mSongListStart++;
                    if (mSongListStart <= back.getTotalPage()) {
                        isMore = true;
                    }
                    // Tracks are appended to the pages already held in mMySongs.
                    List<Track> data = back.getTracks();
                    for (Track tracksearch : data) {
                        mMySongs.add(tracksearch);
                    }
                    // The total count, not the page size, goes to the tips line.
                    setSongsData(isMore,back.getTotalCount());
                }
                // On error the footer is told there is no more data and the tips show 0; the page
                // counter is not advanced.
                @Override
                public void onError(int code, String message) {
                    //错误回调;code：错误码；message：错误信息
                    setSongsData(false,0);
                }

            });
        } else if (mSearchType == TAG_ALBUM) {

            // The album request uses the same parameters and page size as the sound request, but
            // with the album page counter.
            Map<String, String> map = new HashMap<String, String>();
            //参数一：搜索的关键词
            map.put("q",keyword);
            //分类Id
            map.put("category_id","0");
            //第几页
            map.put("page",String.valueOf( mAlbumListStart).toString());
            //每页的数量
            CommonRequest.getInstanse().setDefaultPagesize(20);
            CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {

                @Override
                public void onSuccess(SearchAlbumList back) {
                    //成功回调
                    Logs.i(back.getTagName()+"----"+back.getTotalCount()+"----"+back.getTotalPage());
                    boolean isMore = false;
                    // Same page arithmetic as the sound branch: the counter is raised first, then
                    // compared with the total page count.
                    mAlbumListStart++;
                    if (mAlbumListStart <= back.getTotalPage()) {
                        isMore = true;
                    }
                    // Albums are appended to mAlbumInfos, the list the item click handler reads.
                    List<Album> albums = back.getAlbums();
                    for (Album album : albums) {
                        mAlbumInfos.add(album);
                    }
                    setAlbumsData(isMore,back.getTotalCount());
                }
                // An error reports no more data and a count of 0.
                @Override
                public void onError(int code, String message) {
                    //错误回调;code：错误码；message：错误信息
                    setAlbumsData(false,0);
                }

            });
        }
    }

    @UiThread
    void setSongsData(boolean isMore,int resultCount) {
        // Every page converts all of mMySongs again, so mSongs is a fresh list holding every
        // loaded page.
        mSongs = EntityConvertUtil.TrackListToWifiTrackList(mMySongs);
        mMyMusicLatelyAdapter.setData(mSongs);
        setUI(isMore, resultCount);
    }

    @UiThread
    void setAlbumsData(boolean isMore,int resultCount) {
        // Hands over the full accumulated album list, not just the new page.
        mAlbumAdapter.setData(mAlbumInfos);
        setUI(isMore,resultCount);
    }

    /**
     * The first argument of loadMoreFinish is always false here, and the second sets whether the
     * footer expects more pages. The result frame is shown only for a nonzero total, so an error
     * or zero total hides it even after earlier pages loaded.
     */
    void setUI(boolean isMore,int resultCount){
        if (isMore) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else {
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
        if (resultCount != 0) {
            searchTrackView.setVisibility(View.VISIBLE);
        } else {
            searchTrackView.setVisibility(View.GONE);
        }
        changeTips(resultCount);
    }

    /**
     * Each page counter goes back to 1 and the raw lists and all three adapters are emptied;
     * mSongs is rebuilt at the next setSongsData.
     */
    private void clearAllData(){
        mSongListStart = 1;
        mAlbumListStart = 1;
        mArtListStart = 1;

        mMySongs.clear();
        mArtInfos.clear();
        mAlbumInfos.clear();

        mMyMusicLatelyAdapter.clear();
        mSingerListAdapter.clear();
        mAlbumAdapter.clear();
    }

    /**
     * Fills the tip resource with the keyword and count; TAG_ALBUM and any unknown type use the
     * third string.
     */
    @UiThread
    void changeTips(int size){
        if (mSearchType == TAG_SONG) {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips1, keyword,size));
        } else if (mSearchType == TAG_SINGER) {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips2, keyword,size));
        } else {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips3, keyword,size));
        }
    }

    /**
     * Every tab is first reset to the unselected look, then only the current type's tab is
     * highlighted.
     */
    @UiThread
    void changeTagUI() {
        buttonSong.setBackgroundColor(Color.WHITE);
        // The singer tab's unselected background is a drawable, not plain white like the other
        // two.
        buttonSinger.setBackgroundResource(R.drawable.btn_group_vertical);
        buttonAlbum.setBackgroundColor(Color.WHITE);

        buttonSong.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        buttonSinger.setTextColor(getResources().getColor(R.color.seach_btn_bars));
        buttonAlbum.setTextColor(getResources().getColor(R.color.seach_btn_bars));

        if (mSearchType == TAG_SONG) {
            buttonSong.setBackgroundResource(R.drawable.btn_search_check);
            buttonSong.setTextColor(Color.WHITE);
        } else if (mSearchType == TAG_SINGER) {
            buttonSinger.setBackgroundResource(R.drawable.btn_search_check);
            buttonSinger.setTextColor(Color.WHITE);
        } else {
            buttonAlbum.setBackgroundResource(R.drawable.btn_search_check);
            buttonAlbum.setTextColor(Color.WHITE);
        }
    }

    /**
     * Only the adapter for the current type is notified.
     */
    @UiThread
    void refreshAdapter() {
        if (mSearchType == TAG_SONG) {
            mMyMusicLatelyAdapter.notifyDataSetChanged();
        } else if (mSearchType == TAG_SINGER) {
            mSingerListAdapter.notifyDataSetChanged();
        } else if (mSearchType == TAG_ALBUM) {
            mAlbumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public  void refreshAdapter(WifiTrack wifiTrack) {
        // Highlights the row whose track id matches the given track.
        mMyMusicLatelyAdapter.setPlaySongID(wifiTrack.getTrackid());
        mMyMusicLatelyAdapter.notifyDataSetChanged();
    }

    /**
     * Turns recognizer events into dialog states: volume images, the appended text, a search on
     * the last result, or the failure state.
     */
    public RecognizerListener mRecoListener = new RecognizerListener() {
        public void onVolumeChanged(int volume)
        {
            // The image changes only when volume moves by more than 3 and crosses 15. Example:
            // last 10, now 20 gives the large gif and stores 20. Last 20, now 18 changes nothing.
            if ((StrictMath.abs(volume - SearchHimalayaFragment.this.lastVolume) > 3) && (((volume > 15) && (SearchHimalayaFragment.this.lastVolume < 15)) || ((SearchHimalayaFragment.this.lastVolume > 15) && (volume < 15))))
            {
                SearchHimalayaFragment.this.mDialogTips.setText("正在录音");
                if ((15 > volume) && (volume > 0)) {
                    SearchHimalayaFragment.this.mDialogImage.setImageResource(R.drawable.gif_voice_recognition_xiao);
                } else if (15 < volume) {
                    SearchHimalayaFragment.this.mDialogImage.setImageResource(R.drawable.gif_voice_recognition_da);
                }
                SearchHimalayaFragment.this.lastVolume = volume;
            }
            else if ((SearchHimalayaFragment.this.lastVolume == -1) && (volume > 0))
            {
                // Handles the first reading that the branch above lets through, such as 10 against
                // -1, which crosses nothing. A volume of exactly 15 sets the text and stores 15
                // but leaves the image.
                if ((15 > volume) && (volume > 0)) {
                    SearchHimalayaFragment.this.mDialogImage.setImageResource(R.drawable.gif_voice_recognition_xiao);
                } else if (15 < volume) {
                    SearchHimalayaFragment.this.mDialogImage.setImageResource(R.drawable.gif_voice_recognition_da);
                }
                SearchHimalayaFragment.this.mDialogTips.setText("正在录音");
                SearchHimalayaFragment.this.lastVolume = volume;
            }
        }

        @Override
        public void onBeginOfSpeech() {

        }

        public void onResult(RecognizerResult results, boolean isLast)
        {
            // The result JSON is parsed into SoundResult; each Ws segment supplies the word of its
            // first candidate.
            SoundResult res = GsonUtil.getBean(results.getResultString(), SoundResult.class);
            List<Ws> resultList = res.getWs();
            for (int i = 0; i < resultList.size(); i++)
            {
                String result = resultList.get(i).getCw().get(0).getW();
                // Segments that are only full-width or ASCII punctuation are skipped. Example:
                // segments "你好" and "。" append just "你好".
                if ((!result.equals("。")) && (!result.equals("！")) && (!result.equals("，")) && (!result.equals("？")) && (!result.equals(".")) && (!result.equals("!")) && (!result.equals(",")) && (!result.equals("?"))) {
                    SearchHimalayaFragment.this.mRecognizerResult = (SearchHimalayaFragment.this.mRecognizerResult + resultList.get(i).getCw().get(0).getW());
                }
            }
            // Only the last chunk ends the session. Its text goes into the box, which flips the
            // button to search, and search() reads the box and dismisses the dialog.
            if (isLast)
            {
                SearchHimalayaFragment.this.mSearchEditText.setText(mRecognizerResult);
                SearchHimalayaFragment.this.mDialogImage.setImageResource(R.drawable.gif_recognition);
                SearchHimalayaFragment.this.mIat.cancel();
                SearchHimalayaFragment.this.clearAllData();
                SearchHimalayaFragment.this.search();
            }
        }

        public void onEndOfSpeech()
        {
            // Ending with no words collected switches to the failure state, and the "再试一次" text
            // makes the positive button restart listening. If words exist, the final onResult runs
            // the search.
            if (mRecognizerResult.length() == 0)
            {
                SearchHimalayaFragment.this.mIat.cancel();
                SearchHimalayaFragment.this.mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
                SearchHimalayaFragment.this.mDialogTips.setText("语音识别失败");
                SearchHimalayaFragment.this.mFinishButton.setText("再试一次");
            }
        }

        // Every recognizer error shows the same failure state and retry button.
        public void onError(SpeechError error)
        {
            Log.v("lcr", "error");
            SearchHimalayaFragment.this.mIat.cancel();
            SearchHimalayaFragment.this.mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
            SearchHimalayaFragment.this.mDialogTips.setText("语音识别失败");
            SearchHimalayaFragment.this.mFinishButton.setText("再试一次");
            // The description string is built but its value is not used.
            error.getPlainDescription(true);
        }

        // Events are only logged.
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
        {
            Log.v("lcr", "eventType:" + eventType + "arg1" + arg1 + "arg2obj" + obj);
        }
    };

    /*
    隐藏键盘
     */
    public void hideKeyboardand(){
        // Hides the keyboard through the focused view's window token; with no focused view nothing
        // happens.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 对搜索历史的适配器
     *
     */
    private class SearchHistoryAdapter extends BaseAdapter {

        /**
         * SearchHistoryAdapter shows mSearchHistoryList live, so any change to that list shows
         * after a notify, and onStop saves the same list.
         */
        private LayoutInflater inflater;

        /**
         * getActivity() must be non-null here; the adapter is built in initData while the fragment
         * is attached.
         */
        public SearchHistoryAdapter() {
            inflater = getActivity().getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The count excludes the header, which ListView adds itself.
            return mSearchHistoryList.size();
        }

        @Override
        public String getItem(int position) {
            return mSearchHistoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows; every field is set again below, so no stale text carries over.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_singer_item, null);
            }
            TextView mHistory = (TextView) convertView.findViewById(R.id.view_singer_item_name);
            ImageView del = (ImageView)convertView.findViewById(R.id.view_singer_item_next);
            // Reuses the singer row layout: the image is hidden and the trailing icon becomes a
            // delete button.
            convertView.findViewById(R.id.view_singer_item_image).setVisibility(View.GONE);

            del.setVisibility(View.VISIBLE);
            mHistory.setText(getItem(position));

            del.setImageResource(R.mipmap.icon_search_delete);
            // A new listener with the current position is set on every bind, so a recycled row
            // deletes the entry it now shows.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchHistoryList.remove(position);
                    SearchHistoryAdapter.this.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Appends to the given list rather than replacing it. A count of 0 or no stored file leaves
     * the list unchanged, and a missing key becomes "".
     */
    private void readSearchHistory(Context context, List<String> searchHistory) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, 0);
        int size = sp.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            searchHistory.add(new String(sp.getString("history" + i, "")));
        }
    }

    private void writeSearchHistory(Context context, List<String> searchHistory) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("size", searchHistory.size());
        // Android applies Editor.clear before the puts when committing, so the new size and
        // entries are kept and stale keys go. Example: 10 stored, 8 now means history8 and
        // history9 are removed.
        editor.clear();
        for (int i = 0; i < searchHistory.size(); i++) {
            editor.putString("history" + i, searchHistory.get(i));
        }
        // commit writes synchronously on the calling thread, here onStop on the main thread.
        editor.commit();
    }
}

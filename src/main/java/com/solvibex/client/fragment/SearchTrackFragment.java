/*
 * Runs a music search screen that takes a keyword, typed or spoken, and queries one of three
 * result kinds (songs, singers, albums) through a paged HTTP request. The rows appear in one list
 * whose adapter is swapped to match the chosen kind. search() reads the keyword and the start
 * offset of the current kind and sends the request. Its response handler appends the page,
 * advances that offset and tells the load-more container whether more remains; scrolling to the
 * end calls search() again for the next page. A new query or a kind change calls clearAllData()
 * before search(), so every offset returns to 1 and old rows are dropped. Spoken results fill the
 * keyword and start a search, and a keyword history is loaded from SharedPreferences on creation
 * and saved on every stop.
 */
package com.solvibex.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solvibex.client.R;
import com.solvibex.client.adapter.AlbumAdapter;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.adapter.SingerListAdapter;
import com.solvibex.client.entity.gson.ArtList;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.entity.gson.SearchArtList;
import com.solvibex.client.entity.iflytek.SoundResult;
import com.solvibex.client.entity.iflytek.ws.Ws;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.view.diog.VoiceDiog;
import com.solvibex.client.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

@EFragment(R.layout.fragment_search_track)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class SearchTrackFragment extends BaseFragment {

    private static String TAG = SearchTrackFragment.class.getSimpleName();

    /**
     * Name of the SharedPreferences file holding the history, stored as a "size" entry plus keys
     * history0, history1 and so on.
     */
    private static final String SEARCH_HISTORY = "searchhistory";

    /**
     * Kind codes. The current one is kept in mSearchType and is also passed as the type argument
     * of the search URL, so these values are part of the request.
     */
    private static final int TAG_SONG = 1;
    private static final int TAG_ALBUM = 2;
    private static final int TAG_SINGER = 3;


    private MyMusicSongListAdapter mMyMusicLatelyAdapter;
    private SingerListAdapter mSingerListAdapter;
    private AlbumAdapter mAlbumAdapter;
    private SearchHistoryAdapter searchHistoryAdapter ;

    private String keyword;
    private VoiceDiog mVoiceDiog;
    private GifImageView mDialogImage;
    private TextView mDialogTips;
    private TextView mFinishButton;
    private TextView emptyView ;
    /**
     * Starts as TAG_SONG (1), which matches the song adapter that initViews sets on the result
     * list.
     */
    private int mSearchType = 1;
    private String mRecognizerResult = ""; //语音识别结果
    /**
     * 1-based offsets of the next page for each kind. Each response adds the number of rows it
     * received, so 1 plus a 20-row page gives 21, and clearAllData() puts all three back to 1.
     */
    private int mSongListStart = 1;
    private int mAlbumListStart = 1;
    private int mArtListStart = 1;
    /**
     * Last microphone level used to choose the dialog animation; -1 means no level has been
     * recorded yet.
     */
    private int lastVolume = -1;

    /**
     * Holds the latest request built by search(); each call replaces it.
     */
    private StringRequest mChannelListRequest;

    /**
     * Rows from every received page, one list per kind. The singer and album lists are indexed by
     * click position, so they must grow in step with their adapters.
     */
    private List<WifiTrack> mMySongs = new ArrayList<>();
    private List<ArtList.ArtInfo> mArtInfos = new ArrayList<>();
    private List<SearchAlbumList.AlbumInfo> mAlbumInfos = new ArrayList<>();
    /**
     * Most recent keyword first. It is filled in initData, written in onStop, and shown through
     * SearchHistoryAdapter, which reads this list directly.
     */
    private List<String> mSearchHistoryList = new LinkedList<>();

    @ViewById(R.id.search_track_tagLayout)
    View searchTagLayout;

    @ViewById(R.id.fragment_search_track_fram)
    View mView;

    @ViewById(R.id.search_track_keyword)
    EditText mSearchEditText;

    @ViewById(R.id.search_track_keyword_delete)
    ImageView mKeywordDelete;

    @ViewById(R.id.search_track_tagLayout_song)
    TextView buttonSong;

    @ViewById(R.id.search_track_tagLayout_singer)
    TextView buttonSinger;

    @ViewById(R.id.search_track_tagLayout_album)
    TextView buttonAlbum;

    @ViewById(R.id.search_result_tips)
    TextView tips;

    @ViewById(R.id.search_track_result_list)
    ListView mResultList;

    @ViewById(R.id.search_track_history_list)
    ListView mHistoryList ;

    @ViewById(R.id.search_track_cancelorsearch)
    TextView mCancelOrSearch;

    @ViewById(R.id.search_track_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @ViewById(R.id.search_track_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;

    @ViewById(R.id.search_track_list)
    FrameLayout searchTrackView ;

    private SpeechRecognizer mIat;

    /**
     * Runs before the views are bound. It builds the three result adapters and loads the saved
     * history into mSearchHistoryList before the history adapter that reads that list is created.
     * It then sets up the speech recognizer for Mandarin dictation.
     */
    @AfterInject
    void initData() {
        mMyMusicLatelyAdapter = new MyMusicSongListAdapter(getActivity());
        mSingerListAdapter = new SingerListAdapter(getActivity());
        mAlbumAdapter = new AlbumAdapter(getActivity());
        mSingerListAdapter.setStyle(1);
        readSearchHistory(getActivity(), mSearchHistoryList);
        searchHistoryAdapter = new SearchHistoryAdapter();
        mIat = SpeechRecognizer.createRecognizer(getActivity(), null);
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");
    }


    /**
     * Dismisses an open voice dialog, then cancels and destroys the recognizer, so no listening
     * session outlives the fragment.
     */
    @Override
    public void onDestroy() {
        if (mVoiceDiog != null && mVoiceDiog.isShowing()) mVoiceDiog.dismiss();
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    /**
     * Saves the history on every stop, so deletions and reorderings made while the screen was
     * visible persist even if the fragment is never destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        writeSearchHistory(getActivity(), mSearchHistoryList);
    }

    /**
     * Runs after view binding. It sets up the voice dialog, the history list and the
     * refresh/load-more containers, then wires the keyword watcher, the result clicks and the
     * layout listener.
     */
    @AfterViews
    void initViews() {
        getStringRequest(mChannelListRequest);
        mSearchEditText.setHint("歌曲、歌手、专辑");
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

            // Switches the right-hand button between search (text present) and cancel (empty
            // text). ClickCancelorSearch() decides its action from this label, and the delete icon
            // only shows when there is text to clear.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mKeywordDelete.setVisibility(View.VISIBLE);
                    mCancelOrSearch.setText("搜索");
                } else {
                    mKeywordDelete.setVisibility(View.GONE);
                    mCancelOrSearch.setText("取消");
                }
            }
        });
        mResultList.setAdapter(mMyMusicLatelyAdapter);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The meaning of position depends on mSearchType, which must match the adapter
                // currently set; the tag click handlers always set both together.
                if (mSearchType == TAG_SONG) {
                    CurrentTrack mTempCurrentTrack = new CurrentTrack();
                    WifiTrack wifiTrack = mMyMusicLatelyAdapter.getItem(position);
                    mTempCurrentTrack.setBelongTo(wifiTrack.getBelongTo());
                    mTempCurrentTrack.setTrackId(wifiTrack.getTrackid());
                    // Builds a queue from the whole loaded song list, once as XML and once as the
                    // list itself. The index passed is position + 1, so it is 1-based: tapping the
                    // third row (position 2) passes 3. The tapped track's belongTo and id go into
                    // a CurrentTrack.
                    getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, mMyMusicLatelyAdapter.data, "WifiQueue", "歌曲列表"), mMyMusicLatelyAdapter.data, position + 1, mMyMusicLatelyAdapter.getItem(position), false, mTempCurrentTrack);
                } else if (mSearchType == TAG_SINGER) {
                    // The numeric artist id is turned into a string for the detail screen.
                    ArtList.ArtInfo artInfo = mArtInfos.get(position);
                    startDetailFragment("Style_Artist", artInfo.getArtname(), artInfo.getArtId() + "", artInfo.getPicurl());
                } else {
                    // mAlbumInfos accumulates every received page, so it matches the rows shown.
                    // A position beyond it is ignored.
                    if (mAlbumInfos.size() > position) {
                        SearchAlbumList.AlbumInfo albumInfo = mAlbumInfos.get(position);
                        startDetailFragment("Style_Album", albumInfo.getAlbumname(), albumInfo.getAlbumId(), albumInfo.getPicurl());
                    }
                }
            }
        });

        // Toggles the bottom player by comparing the fragment's view height with the root view
        // height on every layout pass; nothing happens while getHomeActivity() is null.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getHomeActivity() != null) {
                            // A large gap means something, such as a soft keyboard, is taking
                            // space from this view.
                            int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                            // Below a 200 px gap the hidden player is shown again and the panel is
                            // closed, but not while the sliding panel is expanded or being
                            // dragged. A gap of exactly 200 matches neither branch and changes
                            // nothing.
                            if (heightDiff < 200 && getHomeActivity().getBottomPlayerVisibility() == View.GONE && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING) {
                                getHomeActivity().setBottomPlayerVisibility(View.VISIBLE);
                                getHomeActivity().closePanel();
                            } else if (heightDiff > 200 && getHomeActivity().getBottomPlayerVisibility() == View.VISIBLE) {
                                getHomeActivity().setBottomPlayerVisibility(View.GONE);
                                getHomeActivity().hiddenPanel();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Builds the history list: a white header row with an icon and title, an empty-state text
     * added beside the list in its parent, and the history adapter.
     */
    public void initHistoryListView() {
        LinearLayout mHistoryListHeader = new LinearLayout(getActivity());
        mHistoryListHeader.setBackgroundColor(Color.WHITE);
        mHistoryListHeader.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(16,20,0,20);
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
        LinearLayout.LayoutParams emptyEmptyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setPadding(0,200,0,0);
        emptyView.setLayoutParams(emptyEmptyParams);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText("无搜索历史记录");
        emptyView.setTextColor(Color.BLACK);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)mHistoryList.getParent()).addView(emptyView);
        // The header takes position 0 of the list, so the item click handler below shifts
        // positions by one.
        mHistoryList.addHeaderView(mHistoryListHeader,null,true);
        mHistoryList.setAdapter(searchHistoryAdapter);
        mHistoryList.setEmptyView(emptyView);
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. A keyword row is moved to the front of the history,
                // written into the search box and searched from the first page. Unlike the search
                // button, this path does not trim the list, because it only reorders entries.
                if(position >= 1) {
                    String temp = searchHistoryAdapter.getItem(position - 1);
                    mSearchHistoryList.remove(temp);
                    mSearchHistoryList.add(0, temp);
                    mSearchEditText.setText(temp);
                    clearAllData();
                    search();
                }
            }
        });
    }

    /**
     * Configures pull-to-refresh and load-more around the result list.
     */
    public void initMoreAndRefresh() {
        RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView,searchTrackView);

        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while mResultList itself can be pulled down, checked on
                // that list rather than on the passed content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mResultList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull does not refetch anything; the refresh is marked complete 100 ms after it
                // begins.
                final long delay = 100;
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
        // Shows a spinner and loading text while a page loads, and switches to the no-more text
        // with the spinner hidden once loadMoreFinish reports hasMore as false.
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
            public void onWaitToLoadMore(LoadMoreContainer container) { }

            @Override
            public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) { }
        });

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the end of the list fetches the next page. search() reuses the current
                // kind's advanced start offset and does not clear the rows already loaded.
                SearchTrackFragment.this.search();
            }
        });
    }

    private ProgressBar mLoadMoreImage;
    private TextView mLoadMoreText;


    /**
     * Creates the voice dialog once and keeps its image, tips and finish button, which the
     * recognizer callbacks update later.
     */
    private void initVoiceDialog() {
        //voice dialog
        mVoiceDiog = new VoiceDiog(getActivity());
        mVoiceDiog.setCanceledOnTouchOutside(false);
        mDialogImage = mVoiceDiog.getImage();
        mDialogTips = mVoiceDiog.getmTips();
        mFinishButton = mVoiceDiog.getFinishButton();
        // Measures the image with unspecified specs, then fixes its layout size to that measured
        // width and height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 重新计算控件的宽高
        mDialogImage.measure(w, h);
        int height = mDialogImage.getMeasuredHeight();
        int width = mDialogImage.getMeasuredWidth();
        mDialogImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mVoiceDiog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button's label holds the dialog state. While listening it stops
                // recording so final results can arrive. After a failure it restarts a fresh
                // session with the recognized text cleared, the same way ClickVoiceSearch() does.
                if (mFinishButton.getText().toString().equals("说完了")) {
                    mIat.stopListening();
                } else if (mFinishButton.getText().toString().equals("再试一次")) {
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
                // Cancel drops the session and any partial text without searching.
                mIat.cancel();
                mVoiceDiog.cancel();
            }
        });
    }

    /**
     * Resets the dialog to its listening state and clears earlier recognized text before starting,
     * because onResult appends to mRecognizerResult.
     */
    @Click(R.id.search_track_btn_voice)
    void ClickVoiceSearch() {
        mDialogImage.setImageResource(R.mipmap.icon_voice_recognition);
        mDialogTips.setText("请说话");
        mFinishButton.setText("说完了");
        mRecognizerResult = "";
        mIat.startListening(mRecoListener);
        mVoiceDiog.show();
    }

    /**
     * The button label, set by the text watcher, picks the action. Cancel hides the keyboard and
     * leaves. Search records the keyword in the history and runs a fresh search.
     */
    @Click(R.id.search_track_cancelorsearch)
    void ClickCancelorSearch() {
        if (mCancelOrSearch.getText().equals("取消")) {
            hideKeyboardand();
            finish();
        } else if (mCancelOrSearch.getText().equals("搜索")) {
            String temp = mSearchEditText.getText().toString() ;
            Log.v("lcr","//"+mSearchHistoryList);
            // Removes every earlier copy of the keyword. The index only advances when nothing was
            // removed, because a removal shifts the next element into slot i. For example, [a, b,
            // a] with keyword a becomes [b].
            int i = 0;
            while (i < mSearchHistoryList.size()) {
                if(mSearchHistoryList.get(i).equals(temp)){
                    mSearchHistoryList.remove(i);
                    continue;
                }
                i++;
            }
            // The keyword goes first, and the last entry is dropped once there are more than ten.
            // With ten stored and a new keyword, the list reaches eleven and the oldest one is
            // removed.
            mSearchHistoryList.add(0, temp);
            if (mSearchHistoryList.size() > 10) mSearchHistoryList.remove(mSearchHistoryList.size() - 1);
            clearAllData();
            search();
        }
    }

    @Click(R.id.search_track_keyword_delete)
    void ClickDeleteKeyword() {
        mSearchEditText.setText("");
    }

    /**
     * Each tag switch sets the kind and its adapter together, restyles the tags, and restarts the
     * search from page one for the current keyword.
     */
    @Click(R.id.search_track_tagLayout_song)
    void ClickTagLayoutSong() {
        mSearchType = TAG_SONG;
        mResultList.setAdapter(mMyMusicLatelyAdapter);
        changeTagUI();
        clearAllData();
        search();
    }

    @Click(R.id.search_track_tagLayout_singer)
    void ClickTagLayoutSinger() {
        mSearchType = TAG_SINGER;
        mResultList.setAdapter(mSingerListAdapter);
        changeTagUI();
        clearAllData();
        search();
    }

    @Click(R.id.search_track_tagLayout_album)
    void ClickTagLayoutAlbum() {
        mSearchType = TAG_ALBUM;
        mResultList.setAdapter(mAlbumAdapter);
        changeTagUI();
        clearAllData();
        search();
    }

    /**
     * Shows the result area in place of the history, hides the keyboard, and requests one page for
     * the current kind starting at that kind's offset. The keyword is read from the edit box on
     * every call, load-more calls included.
     */
    private void search() {
        searchTagLayout.setVisibility(View.VISIBLE);
        mHistoryList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadMorePtrFrame.setVisibility(View.VISIBLE);
        hideKeyboardand();
        keyword = mSearchEditText.getText().toString();
        // Stays 0 only for a kind code other than the three tags.
        int mStart = 0;
        if (mSearchType == TAG_SONG) {
            mStart = mSongListStart;
        } else if (mSearchType == TAG_SINGER) {
            mStart = mArtListStart;
        } else if (mSearchType == TAG_ALBUM) {
            mStart = mAlbumListStart;
        }
        // The URL carries the kind code, keyword, start offset and a page size of 20.
        mChannelListRequest = new StringRequest(ApiManager.newInstance().SearchTracks_URL(mSearchType, keyword, mStart, 20),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // Any response closes the voice dialog, which stays open while a search
                        // started by speech is in flight.
                        if (mVoiceDiog.isShowing()) mVoiceDiog.dismiss();
                        if (mSearchType == TAG_SONG) {
                            SearchTrack searchTrack = null;
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response);
                                    searchTrack = EntityConvertUtil.searchTracksNew(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // An empty or unparseable song response returns here. The tips and the
                            // list visibility stay as they were, and load-more is released.
                            if (searchTrack == null) {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                                return;
                            }
                            // The count in the response is the total number of matches. The tips
                            // show it, and a total of 0 hides the result list.
                            changeTips(searchTrack.getCount());
                            if (searchTrack.getCount() == 0) {
                                searchTrackView.setVisibility(View.GONE);
                            } else {
                                // A non-empty page is appended to mMySongs, which becomes the
                                // adapter's data, and the offset advances by the page size. An
                                // empty page with a non-zero total ends load-more.
                                if (searchTrack.getItems() != null && searchTrack.getItems().size() != 0) {
                                    searchTrackView.setVisibility(View.VISIBLE);
                                    ArrayList<WifiTrack> searchSongList = searchTrack.getItems();
                                    for (int i = 0; i < searchSongList.size(); i++) {
                                        mMySongs.add(searchSongList.get(i));
                                    }
                                    mMyMusicLatelyAdapter.setData(mMySongs);
                                    refreshAdapter();
                                    mSongListStart = mSongListStart + searchSongList.size();
                                    loadMoreListViewContainer.loadMoreFinish(false, true);
                                } else {
                                    loadMoreListViewContainer.loadMoreFinish(false, false);
                                }
                            }
                            // Once the adapter holds as many rows as the total, load-more stops. A
                            // total of 45 is reached after pages of 20, 20 and 5, which leaves the
                            // offset at 46.
                            if (searchTrack.getCount() == mMyMusicLatelyAdapter.getCount())
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else if (mSearchType == TAG_SINGER) {
                            // Singer responses are parsed straight into SearchArtList with Gson.
                            // The same flow as for songs follows, with each page appended to both
                            // mArtInfos and the adapter.
                            SearchArtList artList = gson.fromJson(response, SearchArtList.class);
                            changeTips(artList.getListCount());
                            if (artList.getListCount() == 0) {
                                searchTrackView.setVisibility(View.GONE);
                            } else {
                                if (artList.getList() != null && artList.getList().size() != 0) {
                                    searchTrackView.setVisibility(View.VISIBLE);
                                    // mArtInfos accumulates every page, like the rows the adapter
                                    // appends to.
                                    mArtInfos.addAll(artList.getList());
                                    mSingerListAdapter.appendData(artList.getList());
                                    refreshAdapter();
                                    mArtListStart = mArtListStart + artList.getList().size();
                                    loadMoreListViewContainer.loadMoreFinish(false, true);
                                } else {
                                    loadMoreListViewContainer.loadMoreFinish(false, false);
                                }
                            }
                            // The stop check uses the adapter count, so it relies on appendData
                            // holding the same rows that mArtInfos accumulates.
                            if (artList.getListCount() == mSingerListAdapter.getCount())
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                        } else if (mSearchType == TAG_ALBUM) {
                            // Album responses follow the same flow with SearchAlbumList, feeding
                            // mAlbumInfos and the album adapter.
                            SearchAlbumList searchAlbumList = gson.fromJson(response, SearchAlbumList.class);
                            changeTips(searchAlbumList.getListCount());
                            Log.v("lcr", "数量：" + (searchAlbumList.getList() == null ? 0 : searchAlbumList.getList().size()) + ":  ");
                            if (searchAlbumList.getListCount() == 0) {
                                searchTrackView.setVisibility(View.GONE);
                            } else {
                                if (searchAlbumList.getList() != null && searchAlbumList.getList().size() != 0) {
                                    searchTrackView.setVisibility(View.VISIBLE);
                                    mAlbumInfos.addAll(searchAlbumList.getList());
                                    mAlbumAdapter.appendData(searchAlbumList.getList());
                                    refreshAdapter();
                                    // Offset advance for albums. For example, 1 plus a 20-row page
                                    // gives 21 as the next start.
                                    mAlbumListStart = mAlbumListStart + searchAlbumList.getList().size();
                                    loadMoreListViewContainer.loadMoreFinish(false, true);
                                } else {
                                    loadMoreListViewContainer.loadMoreFinish(false, false);
                                }
                            }
                            if (searchAlbumList.getListCount() == mAlbumAdapter.getCount())
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network failure the dialog closes and loading is released with hasMore true.
            // Scrolling can then retry the same offset, which was not advanced.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mVoiceDiog.isShowing()) mVoiceDiog.dismiss();
                loadMoreListViewContainer.loadMoreFinish(false, true);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "搜索失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getStringRequest(mChannelListRequest);
    }

    /**
     * Resets all three kinds, not just the current one, so offsets, row lists and adapters are
     * cleared together; the next search() then starts at 1.
     */
    private void clearAllData() {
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
     * Formats the result line from the keyword of the last search() and the total count, with one
     * string resource per kind. Any kind other than song or singer uses the album text.
     */
    @UiThread
    void changeTips(int size) {
        if (mSearchType == TAG_SONG) {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips1, keyword, size));
        } else if (mSearchType == TAG_SINGER) {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips2, keyword, size));
        } else {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips3, keyword, size));
        }
    }

    /**
     * Resets all three tags to their unselected look, then marks the current kind with the checked
     * background and white text.
     */
    @UiThread
    void changeTagUI() {
        buttonSong.setBackgroundColor(Color.WHITE);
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
     * Refreshes only the adapter of the current kind, since it is the only one attached to the
     * list.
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

    /**
     * Marks the given track as the one playing in the song list and redraws the rows.
     */
    @Override
    public void refreshAdapter(WifiTrack wifiTrack) {
        mMyMusicLatelyAdapter.setPlaySongID(wifiTrack.getTrackid());
        mMyMusicLatelyAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard through the focused view's window token; nothing happens when no view has
     * focus.
     */
    public void hideKeyboardand() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Speech callbacks drive the voice dialog. Results are appended as they arrive, and the last
     * one is put into the search box and searched.
     */
    public RecognizerListener mRecoListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {

        }

        // If speech ends before any text was recognized, the session is cancelled and the dialog
        // switches to the retry state that the finish button reads.
        @Override
        public void onEndOfSpeech() {
            if(mRecognizerResult.length() == 0 ) {
                mIat.cancel();
                mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
                mDialogTips.setText("语音识别失败");
                mFinishButton.setText("再试一次");
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            List<Ws> resultList;
            resultList = GsonUtil.getBean(results.getResultString(), SoundResult.class).getWs();
            // Takes the first candidate word of each segment and skips it when it is one of the
            // listed full-width or ASCII punctuation marks, so the words "hello" and "?" add only
            // "hello".
            for (int i = 0; i < resultList.size(); i++) {
                String result = resultList.get(i).getCw().get(0).getW() ; //去掉讯飞识别自动加的标点符号误差
                if(!result.equals("。") && !result.equals("！") && !result.equals("，") && !result.equals("？") && !result.equals(".") && !result.equals("!") && !result.equals(",") && !result.equals("?"))
                    mRecognizerResult = mRecognizerResult + resultList.get(i).getCw().get(0).getW();
            }
            // On the last result, the text replaces the keyword and a fresh search starts from
            // page one. The dialog stays open with the recognition animation until the response or
            // error handler dismisses it.
            if (isLast) {
                mSearchEditText.setText(mRecognizerResult);
                mDialogImage.setImageResource(R.drawable.gif_recognition);
                mIat.cancel();
                clearAllData();
                search();
            }
        }

        // Any recognizer error cancels the session and puts the dialog into the retry state.
        @Override
        public void onError(SpeechError error) {
            Log.v("lcr","error>"+error);
            mIat.cancel();
            mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
            mDialogTips.setText("语音识别失败");
            mFinishButton.setText("再试一次");
            error.getPlainDescription(true);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.v("lcr","eventType:"+eventType+",arg1:"+arg1+",arg2:"+arg2+",obj:"+obj);
        }

        @Override
        public void onVolumeChanged(int volume) {
            // Changes the animation only when the level clearly crosses 15: the jump must exceed 3
            // and move from one side of 15 to the other. From 10 to 18 shows the large animation,
            // 14 to 16 is ignored because the jump is 2, and a level of exactly 15 never counts as
            // a crossing.
            if (StrictMath.abs(volume - lastVolume) > 3 && ((volume > 15 && lastVolume < 15) || (lastVolume > 15 && volume < 15))) {
                mDialogTips.setText("正在录音");
                // A crossing down to 0 updates the text and lastVolume but leaves the image
                // unchanged.
                if (15 > volume && volume > 0) {
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_xiao);
                } else if (15 < volume) {
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_da);
                }
                lastVolume = volume;
            } else if (lastVolume == -1 && volume > 0) {
                if (15 > volume && volume > 0) {
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_xiao);
                } else if (15 < volume) {
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_da);
                }
                mDialogTips.setText("正在录音");
                lastVolume = volume;
            }
        }
    };


    /**
     * Reads mSearchHistoryList directly, so any change to that list appears once
     * notifyDataSetChanged runs.
     */
    private class SearchHistoryAdapter extends BaseAdapter{
        private LayoutInflater inflater = getActivity().getLayoutInflater();

        public SearchHistoryAdapter(){

        }

        @Override
        public int getCount() {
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

        /**
         * Reuses the singer row layout, hiding its image and turning its trailing icon into a
         * delete button.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_singer_item, null);
            }
            TextView mHistory = (TextView) convertView.findViewById(R.id.view_singer_item_name);
            ImageView del = (ImageView)convertView.findViewById(R.id.view_singer_item_next);
            convertView.findViewById(R.id.view_singer_item_image).setVisibility(View.GONE);
            del.setVisibility(View.VISIBLE);
            mHistory.setText(getItem(position));
            del.setImageResource(R.mipmap.icon_search_delete);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the entry at the position captured when the row was bound; the
                    // removal is saved at the next onStop.
                    mSearchHistoryList.remove(position) ;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Reads "size" and then keys history0 to history(size-1), adding each to the list; a missing
     * key yields an empty string. Mode 0 is private mode.
     */
    private void readSearchHistory(Context context, List<String> searchHistory) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, 0);
        int size = sp.getInt("size", 0);
        for (int i = 0; i < size; i++){
            searchHistory.add(new String(sp.getString("history" + i, "")));
        }
    }

    /**
     * Writes the count and one key per entry in list order, the layout readSearchHistory expects.
     */
    private void writeSearchHistory(Context context, List<String> searchHistory) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("size", searchHistory.size());
        // clear() is applied first on commit wherever it sits in the chain. The size and entries
        // put here therefore survive, while stale keys left from a longer earlier list are
        // removed.
        editor.clear();
        for (int i = 0; i < searchHistory.size(); i++){
            editor.putString("history" + i, searchHistory.get(i));
        }
        // commit() writes synchronously on the calling thread before onStop returns.
        editor.commit();
    }
}

/*
 * Drives a search screen that queries the activity's online music SDK for songs, singers or albums
 * by keyword, pages the results into one list and keeps a saved search history. A typed keyword, a
 * history tap or a finished voice recognition each end in clearAllData followed by search. search
 * runs on the background serial queue "search", asks for the next page of 20 for the current type,
 * appends it to that type's list and posts the UI update. For songs, updateData then turns each
 * new result into a playable WifiTrack in mSongs on the same queue, and a tap on a row whose track
 * is not ready yet is replayed once that work ends. History is read from SharedPreferences at
 * injection and written back in onStop.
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
import android.util.Pair;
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
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.adapter.XiaMiAlbumAdapter;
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
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import pl.droidsonroids.gif.GifImageView;

@EFragment(R.layout.fragment_search_track)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class SearchXiaMiFragment extends BaseFragment {

    private static String TAG = SearchXiaMiFragment.class.getSimpleName();
    @ViewById(R.id.fragment_search_track_fram)
    View mView;
    @ViewById(R.id.search_track_keyword)
    EditText mSearchEditText;
    @ViewById(R.id.search_track_tagLayout_song)
    TextView buttonSong;
    @ViewById(R.id.search_track_tagLayout_singer)
    TextView buttonSinger;
    @ViewById(R.id.search_track_tagLayout_album)
    TextView buttonAlbum;
    @ViewById(R.id.search_track_keyword_delete)
    ImageView mKeywordDelete;
    @ViewById(R.id.search_track_cancelorsearch)
    TextView mCancelOrSearch;
    @ViewById(R.id.search_track_result_list)
    ListView mResultList;
    @ViewById(R.id.search_track_history_list)
    ListView mHistoryList;
    @ViewById(R.id.search_track_tagLayout)
    View searchTagLayout;
    /**
     * Pull-to-refresh frame around the result list; it stays hidden until uiUpdate shows it on the
     * first search.
     */
    @ViewById(R.id.search_track_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    /**
     * Shown by setUI only when the last reported result count is non-zero.
     */
    @ViewById(R.id.search_track_list)
    FrameLayout searchTrackView;
    /**
     * Its load-more handler calls search again, which fetches the next page of the current type.
     */
    @ViewById(R.id.search_track_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private SpeechRecognizer mIat;
    private GifImageView mDialogImage;
    private TextView mDialogTips;
    private TextView mFinishButton;
    private VoiceDiog mVoiceDiog;
    /**
     * Holds TAG_SONG, TAG_ALBUM or TAG_SINGER and picks the SDK call in search, the list a tapped
     * row indexes and the tips string; it starts as songs to match the adapter set in initViews.
     */
    private int mSearchType = 1;
    private static final int TAG_SONG = 1;
    private static final int TAG_ALBUM = 2;
    private static final int TAG_SINGER = 3;
    /**
     * Collects the recognized words across onResult calls; it is reset to empty before every
     * listening session.
     */
    private String mRecognizerResult = "";
    private MyMusicSongListAdapter mMyMusicLatelyAdapter;
    /**
     * Page numbers sent to the SDK, one per type so each type pages on its own; search adds one
     * after each request, even when the request returns null, and clearAllData sets all three back
     * to 1.
     */
    private int mSongListStart = 1;
    private int mAlbumListStart = 1;
    private int mArtListStart = 1;
    private XiaMiAlbumAdapter mAlbumAdapter;
    private XiaMiArtistsAdapter mSingerListAdapter;
    /**
     * Starts at -1 so the first positive reading takes the second branch of onVolumeChanged; it is
     * not set back to -1 afterwards.
     */
    private int lastVolume = -1;
    /**
     * Raw song results from every page so far, with mSongs holding the resolved tracks at the same
     * indexes; mSongs can be shorter while updateData is still working.
     */
    private List<OnlineSong> mMySongs = new ArrayList<>();
    private List<WifiTrack> mSongs = new ArrayList<>();
    private List<OnlineArtist> mArtInfos = new ArrayList<>();
    private List<OnlineAlbum> mAlbumInfos = new ArrayList<>();
    /**
     * Newest keyword first; the search button path removes duplicates and trims the list to 10,
     * and the adapter reads this list directly.
     */
    private List<String> mSearchHistoryList = new LinkedList<>();

    private SearchHistoryAdapter searchHistoryAdapter;
    private TextView emptyView;
    //搜索关键字
    private String keyword;
    /**
     * Passed to createQueue on each play; initData sets its owner value once.
     */
    CurrentTrack mTempCurrentTrack = new CurrentTrack();
    private static final String SEARCH_HISTORY = "searchhistory";
    private HomeActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity or this cast throws; mActivity supplies the SDK that
        // search and updateData call.
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        mMyMusicLatelyAdapter = new MyMusicSongListAdapter(getActivity());
        mSingerListAdapter = new XiaMiArtistsAdapter(getActivity());
        mAlbumAdapter = new XiaMiAlbumAdapter(getActivity());
        readSearchHistory(getActivity(), mSearchHistoryList);
        searchHistoryAdapter = new SearchHistoryAdapter();
        // One recognizer serves the whole fragment, so the parameters set here apply to every
        // startListening call.
        mIat = SpeechRecognizer.createRecognizer(getActivity(), null);
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");
        mTempCurrentTrack.setBelongTo(10);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending and running tasks with id "updateData" so track lookups stop with
        // the fragment; tasks with id "search" are not cancelled here.
        BackgroundExecutor.cancelAll("updateData",true);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Saved on every stop, so deletions and new searches outlive the process.
        writeSearchHistory(getActivity(), mSearchHistoryList);
    }

    @AfterViews
    void initViews() {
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

            @Override
            public void afterTextChanged(Editable s) {
                // The right-hand label doubles as state: ClickCancelorSearch reads "搜索" or "取消" to
                // decide whether to search or close.
                if (s.length() > 0) {
                    mKeywordDelete.setVisibility(View.VISIBLE);
                    mCancelOrSearch.setText("搜索");
                } else {
                    mKeywordDelete.setVisibility(View.GONE);
                    mCancelOrSearch.setText("取消");
                }
            }
        });
        // The song adapter is attached first to match the default mSearchType.
        mResultList.setAdapter(mMyMusicLatelyAdapter);
        mMyMusicLatelyAdapter.setIsShowTime(true);
        mMyMusicLatelyAdapter.setIsShowMore(false);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The song is played at once only if updateData has already resolved its track;
                // otherwise the row is stored, for example a tap on row 30 with 25 tracks ready
                // sets position to 30, and updateData plays it when its loop ends.
                if (mSearchType == TAG_SONG) {
                    mMyMusicLatelyAdapter.setPlayLoad(position);
                    if (position < mSongs.size()) {
                        startPlay(position);
                    } else {
                        SearchXiaMiFragment.this.position = position;
                    }
                } else if (mSearchType == TAG_SINGER) {
                    // Opens the artist detail screen with the artist's name, id as text and image
                    // URL.
                    OnlineArtist artInfo = mArtInfos.get(position);
                    startNewDetailFragment("XiaMi_Artists", artInfo.getName(), artInfo.getId() + "", artInfo.getImageUrl(500));
                } else {
                    if (mAlbumInfos.size() > position) {
                        OnlineAlbum albumInfo = mAlbumInfos.get(position);
                        startNewDetailFragment("XiaMi_Album", albumInfo.getAlbumName(), albumInfo.getAlbumId() + "", albumInfo.getImageUrl(500));
                    }
                }
            }
        });


        // Treats a gap of more than 200 px between the root view and this view as the soft
        // keyboard being open and hides the bottom player and panel; under 200 px it brings them
        // back unless the panel is expanded or being dragged, and exactly 200 changes nothing.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getHomeActivity() != null) {
                    int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                    if (heightDiff < 200 && getHomeActivity().getBottomPlayerVisibility() == View.GONE && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && getHomeActivity().getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING) {
                        getHomeActivity().setBottomPlayerVisibility(View.VISIBLE);
                        getHomeActivity().closePanel();
                    } else if (heightDiff > 200 && getHomeActivity().getBottomPlayerVisibility() == View.VISIBLE) {
                        getHomeActivity().setBottomPlayerVisibility(View.GONE);
                        getHomeActivity().hiddenPanel();
                    }
                }
            }
        });

    }

    /**
     * Row tapped before its track was resolved; -1 means no play is pending.
     */
    private int position = -1;

    /**
     * Builds the play queue from every resolved track; the XML gets the index as is, while
     * createQueue gets position + 1 and the track at position, so position must be below
     * mSongs.size().
     */
    void startPlay(int position) {
        Logs.i(position + "  position");
        List<WifiTrack> tracks = mSongs;
        getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, tracks, "WifiQueue", "虾米歌曲列表"), tracks, position + 1, tracks.get(position), false, mTempCurrentTrack);
    }

    public void initHistoryListView() {
        // The header row is built in code: an icon and a label side by side.
        LinearLayout mHistoryListHeader = new LinearLayout(getActivity());
        mHistoryListHeader.setBackgroundColor(Color.WHITE);
        mHistoryListHeader.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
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

        // Added next to the history list and registered as its empty view, so the ListView shows
        // it while the history count is zero; uiUpdate hides it once results are shown.
        emptyView = new TextView(getActivity());
        LinearLayout.LayoutParams emptyEmptyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setPadding(0, 200, 0, 0);
        emptyView.setLayoutParams(emptyEmptyParams);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText("无搜索历史记录");
        emptyView.setTextColor(Color.BLACK);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) mHistoryList.getParent()).addView(emptyView);

        // The header takes list position 0, so the click handler checks position >= 1 and
        // subtracts one to reach the history entry.
        mHistoryList.addHeaderView(mHistoryListHeader, null, true);
        mHistoryList.setAdapter(searchHistoryAdapter);
        mHistoryList.setEmptyView(emptyView);
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the tapped keyword to the front, for example [a, b, c] with c tapped
                // becomes [c, a, b], then puts it in the search box and runs a new search; setText
                // also flips the label to "搜索".
                if (position >= 1) {
                    String temp = searchHistoryAdapter.getItem(position - 1);
                    mSearchHistoryList.remove(temp);
                    mSearchHistoryList.add(0, temp);

                    mSearchEditText.setText(temp);
                    keyword = temp;
                    clearAllData();
                    search();
                }
            }
        });
    }

    public void initMoreAndRefresh() {
        RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        final GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, searchTrackView);
        // A refresh shows for at least 3000 ms and the header takes 1000 ms to close.
        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
                // A pull starts a refresh only when the result list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mResultList, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // A refresh fetches nothing; it is marked complete on the next message loop turn,
                // and the minimum loading time still applies.
                long delay = 0l;
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePtrFrame.refreshComplete();
                    }
                }, delay);
            }
        });

        final View mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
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
                // The footer text changes only when the last page reports no more results; while
                // more remain it keeps the loading text.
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

                // search reuses the current keyword and page counter without clearing, so each
                // trigger appends the next page.
                SearchXiaMiFragment.this.search();

            }
        });
    }

    private void initVoiceDialog() {
        mVoiceDiog = new VoiceDiog(getActivity());
        mVoiceDiog.setCanceledOnTouchOutside(false);
        mDialogImage = mVoiceDiog.getImage();
        mDialogTips = mVoiceDiog.getmTips();
        mFinishButton = mVoiceDiog.getFinishButton();
        // Measures the image with unspecified specs to get its natural size, then fixes that width
        // and height so later image swaps keep the same box.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mDialogImage.measure(w, h);
        int height = mDialogImage.getMeasuredHeight();
        int width = mDialogImage.getMeasuredWidth();
        mDialogImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mVoiceDiog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button acts on its own label: "说完了" stops listening so the
                // recognizer delivers its final result, and "再试一次" starts a new session with the
                // dialog and the collected text reset.
                if (mFinishButton.getText().toString().equals("说完了")) {
                    mIat.stopListening();
                } else if (mFinishButton.getText().toString().equals("再试一次")) {
                    //再试一次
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
                // Cancels recognition and closes the dialog; nothing is searched.
                mIat.cancel();
                mVoiceDiog.cancel();

            }
        });
    }


    @Click(R.id.search_track_voice)
    void ClickVoiceSearch() {
        // Each voice search resets the dialog to its listening state and clears the collected
        // text; results then arrive in mRecoListener.
        mDialogImage.setImageResource(R.mipmap.icon_voice_recognition);
        mDialogTips.setText("请说话");
        mFinishButton.setText("说完了");
        mRecognizerResult = "";
        mIat.startListening(mRecoListener);
        mVoiceDiog.show();
    }

    @Click(R.id.search_track_cancelorsearch)
    void ClickCancelorSearch() {
        // The label was set by the TextWatcher: "取消" while the box is empty closes the screen
        // after hiding the keyboard.
        if (mCancelOrSearch.getText().equals("取消")) {

            hideKeyboardand();
            finish();
        } else if (mCancelOrSearch.getText().equals("搜索")) {
            String temp = mSearchEditText.getText().toString();
            Log.v("lcr", "//" + mSearchHistoryList);
            // Removes every stored copy of the keyword, stepping i back so the element that slid
            // into slot i is also checked; the keyword then goes to the front and an eleventh
            // entry drops the oldest, so a full list of 10 stays at 10.
            for (int i = 0; i < mSearchHistoryList.size(); i++) {
                if (mSearchHistoryList.get(i).equals(temp)) {
                    mSearchHistoryList.remove(i);
                    i--;
                }
            }
            mSearchHistoryList.add(0, temp);
            if (mSearchHistoryList.size() > 10) {
                mSearchHistoryList.remove(mSearchHistoryList.size() - 1);
            }
            clearAllData();
            search();
        }
    }

    @Click(R.id.search_track_keyword_delete)
    void ClickDeleteKeyword() {
        // Emptying the box makes the TextWatcher hide this icon and switch the label back to "取消".
        mSearchEditText.setText("");
    }

    @Click(R.id.search_track_tagLayout_song)
    void ClickTagLayoutSong() {
        // Switching tabs sets the type, swaps the list adapter, restyles the tabs and runs a fresh
        // search for the text in the box; the other two tab handlers follow the same order.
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

    @UiThread
    void uiUpdate() {
        searchTagLayout.setVisibility(View.VISIBLE);
        mHistoryList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadMorePtrFrame.setVisibility(View.VISIBLE);
        hideKeyboardand();
        if (mVoiceDiog.isShowing()) {
            mVoiceDiog.dismiss();
        }

    }

    //按当前类型搜索歌曲、歌手或专辑
    @Background(id = "search", serial = "search")
    void search() {
        uiUpdate();
        // The keyword is read again on each call, so a load-more page uses whatever text is in the
        // box then.
        keyword = mSearchEditText.getText().toString();
        Logs.i("mSearchType  " + mSearchType + "   keyword" + keyword);
        // All three branches share one shape: request 20 items at that type's page counter, add
        // one to the counter, append the items and post a UI setter; a null pair is shown as zero
        // results with no more pages.
        if (mSearchType == 1) {
            Pair<QueryInfo, List<OnlineSong>> pair = mActivity.getXiamiSDK().searchSongSync(keyword, 20, mSongListStart);
            mSongListStart++;
            if (pair != null) {
                int resultCount = pair.first.getResultCount();
                Logs.i(" searchSongSync  mSongListStart:" + mSongListStart + " resultCount:" + resultCount + "   isMore:" + pair.first.isMore());
                List<OnlineSong> data = pair.second;
                for (OnlineSong mobile : data) {
                    mMySongs.add(mobile);
                }
                // isMore drives the load-more footer and resultCount drives the tips text and
                // whether the list frame is shown.
                setSongsData(pair.first.isMore(), resultCount);

            } else {
                setSongsData(false, 0);
            }

        } else if (mSearchType == TAG_SINGER) {
            Pair<QueryInfo, List<OnlineArtist>> pair = mActivity.getXiamiSDK().searchArtistsSync(keyword, 20, mArtListStart);
            mArtListStart++;
            if (pair != null) {
                int resultCount = pair.first.getResultCount();
                Logs.i(" searchArtistsSync  mSongListStart:" + mSongListStart + " resultCount:" + resultCount + "   isMore:" + pair.first.isMore());
                List<OnlineArtist> data = pair.second;
                for (OnlineArtist mobile : data) {
                    mArtInfos.add(mobile);
                }
                setArtsData(pair.first.isMore(), resultCount);
            } else {
                setArtsData(false, 0);
            }

        } else if (mSearchType == TAG_ALBUM) {
            Pair<QueryInfo, List<OnlineAlbum>> pair = mActivity.getXiamiSDK().searchAlbumsSync(keyword, 20, mAlbumListStart);
            mAlbumListStart++;
            if (pair != null) {
                int resultCount = pair.first.getResultCount();
                Logs.i("searchAlbumsSync  mSongListStart:" + mSongListStart + " resultCount:" + resultCount + "   isMore:" + pair.first.isMore());
                List<OnlineAlbum> data = pair.second;
                for (OnlineAlbum mobile : data) {
                    mAlbumInfos.add(mobile);
                }
                setAlbumsData(pair.first.isMore(), resultCount);
            } else {
                setAlbumsData(false, 0);
            }

        }
    }

    @UiThread
    void setSongsData(boolean isMore, int resultCount) {
        // The display list is converted from every raw song so far; the playable tracks in mSongs
        // are filled later by updateData.
        List<WifiTrack> wifiTracks = EntityConvertUtil.onlineSongToWifiTrack(mMySongs);
        mMyMusicLatelyAdapter.setData(wifiTracks);
        // updateData is queued on the "search" serial queue, so it runs after the search that
        // called this and before any later search or reset.
        updateData();
        setUI(isMore, resultCount);
    }

    @UiThread
    void setArtsData(boolean isMore, int resultCount) {
        mSingerListAdapter.setData(mArtInfos);
        setUI(isMore, resultCount);
    }

    @UiThread
    void setAlbumsData(boolean isMore, int resultCount) {
        mAlbumAdapter.setData(mAlbumInfos);
        setUI(isMore, resultCount);
    }

    void setUI(boolean isMore, int resultCount) {
        // Marks the load finished as non-empty and passes isMore on as hasMore.
        if (isMore) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else {
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }

        // With zero results the result frame is hidden, but the tips still show the zero count.
        if (resultCount != 0) {
            searchTrackView.setVisibility(View.VISIBLE);
        } else {
            searchTrackView.setVisibility(View.GONE);
        }
        changeTips(resultCount);
    }

    /**
     * Id "updateData" lets onDestroy cancel it, and serial "search" keeps it from running
     * alongside search or clearAllData's reset; each song gets a blocking lookup by id at quality
     * H.
     */
    @Background(id = "updateData", serial = "search")
    void updateData() {
        Logs.i("updateData开始刷新数据");
        List<OnlineSong> songs = mMySongs;
        // This resolves only the songs not yet turned into tracks: mSongs is the prefix already
        // done, so after a second page of 20 it starts at index 20 of mMySongs. A song whose
        // resolved conversion returns null falls back to the search result, so indexes stay aligned.
        for (int i = mSongs.size(); i < songs.size(); i++) {
            OnlineSong next = mActivity.getXiamiSDK().findSongByIdSync(songs.get(i).getSongId(), OnlineSong.Quality.H);
            WifiTrack wifiTrack = EntityConvertUtil.onlineSongToWifiTrack(next);
            if (wifiTrack == null) {
                wifiTrack = EntityConvertUtil.onlineSongToWifiTrack(songs.get(i));
            }
            mSongs.add(wifiTrack);
        }
        // The stored tap is replayed only after the whole batch is resolved, then cleared so it
        // plays once.
        if (position != -1) {
            startPlay(position);
            position = -1;
        }
    }

    /**
     * position is cleared at once on the calling thread, while the lists and page counters are
     * reset on the "search" queue, so the reset runs after any queued search or updateData and
     * before the search that callers start next.
     */
    private void clearAllData() {
        position = -1;
        // The task has an empty id, no delay and serial "search", which puts it in the same queue
        // as search and updateData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "search") {
            @Override
            public void execute() {
                mSongListStart = 1;
                mAlbumListStart = 1;
                mArtListStart = 1;
                mMySongs.clear();
                mSongs.clear();
                mArtInfos.clear();
                mAlbumInfos.clear();
            }
        });
        // The adapters are cleared right away so old rows vanish before the queued reset runs.
        mMyMusicLatelyAdapter.clear();
        mSingerListAdapter.clear();
        mAlbumAdapter.clear();
    }

    @UiThread
    void changeTips(int size) {
        // Picks the format string by type and fills in the keyword and count; any type other than
        // song or singer uses the album string.
        if (mSearchType == 1) {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips1, keyword, size));
        } else if (mSearchType == TAG_SINGER) {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips2, keyword, size));
        } else {
            tips.setText(getResources().getString(R.string.fgt_search_result_tips3, keyword, size));
        }

    }


    /**
     * Reads mSearchHistoryList itself, not a copy, so changes show after notifyDataSetChanged.
     */
    private class SearchHistoryAdapter extends BaseAdapter {
        private LayoutInflater inflater = getActivity().getLayoutInflater();

        public SearchHistoryAdapter() {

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

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Rows reuse the singer item layout, with its image hidden and its trailing icon used
            // as a delete button.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_singer_item, null);
            }

            TextView mHistory = (TextView) convertView.findViewById(R.id.view_singer_item_name);
            ImageView del = (ImageView) convertView.findViewById(R.id.view_singer_item_next);
            convertView.findViewById(R.id.view_singer_item_image).setVisibility(View.GONE);
            del.setVisibility(View.VISIBLE);
            mHistory.setText(getItem(position));
            del.setImageResource(R.mipmap.icon_search_delete);
            // The listener is rebuilt on each bind so it captures the row's current index; the
            // ListView passes adapter positions here, with the header already excluded.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchHistoryList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    @UiThread
    void changeTagUI() {
        // All three tabs are reset to the unselected look first, with the singer tab keeping its
        // group drawable, and then only the current type is highlighted.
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


    @ViewById(R.id.search_result_tips)
    TextView tips;

    @UiThread
    void refreshAdapter() {
        // Refreshes only the adapter of the current search type.
        if (mSearchType == TAG_SONG) {
            mMyMusicLatelyAdapter.notifyDataSetChanged();
        } else if (mSearchType == TAG_SINGER) {
            mSingerListAdapter.notifyDataSetChanged();
        } else if (mSearchType == TAG_ALBUM) {
            mAlbumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAdapter(WifiTrack wifiTrack) {
        // Marks the track with this id as playing in the song list.
        mMyMusicLatelyAdapter.setPlaySongID(wifiTrack.getTrackid());
        mMyMusicLatelyAdapter.notifyDataSetChanged();
    }


    public void hideKeyboardand() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * History is stored as a "size" count plus keys "history0" to "history" + (size - 1); entries
     * are appended to the given list, which is not cleared first.
     */
    private void readSearchHistory(Context context, List<String> searchHistory) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, context.MODE_PRIVATE);
        int size = sp.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            searchHistory.add(new String(sp.getString("history" + i, "")));
        }
    }

    private void writeSearchHistory(Context context, List<String> searchHistory) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("size", searchHistory.size());
        // Android applies an editor's clear() first at commit no matter when it is called, so the
        // size put above survives while stale keys go away: 10 saved entries then a save of 3
        // leaves "size" = 3 and history0 to history2.
        editor.clear();
        for (int i = 0; i < searchHistory.size(); i++) {
            editor.putString("history" + i, searchHistory.get(i));
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    public RecognizerListener mRecoListener = new RecognizerListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Parses the result JSON into SoundResult and takes the first candidate word of each
            // segment, dropping the listed Chinese and ASCII punctuation; for example segments
            // "你", "好", "。" add "你好".
            List<Ws> resultList = GsonUtil.getBean(results.getResultString(), SoundResult.class).getWs();
            for (int i = 0; i < resultList.size(); i++) {
                String result = resultList.get(i).getCw().get(0).getW();
                if (!result.equals("。") && !result.equals("！") && !result.equals("，") && !result.equals("？") && !result.equals(".") && !result.equals("!") && !result.equals(",") && !result.equals("?")) {

                    mRecognizerResult = mRecognizerResult + resultList.get(i).getCw().get(0).getW();
                }
            }
            // On the last piece, the text goes into the search box, which flips the label to "搜索",
            // and a fresh search runs whose uiUpdate closes the dialog; a voice search is not
            // added to the history.
            if (isLast) {
                mSearchEditText.setText(mRecognizerResult);
                mDialogImage.setImageResource(R.drawable.gif_recognition);
                mIat.cancel();
                clearAllData();
                search();

            }
        }

        @Override
        public void onError(SpeechError error) {
            Log.v("lcr", "error");
            // Puts the dialog into its retry state; the "再试一次" label is what the positive button
            // checks to restart.
            mIat.cancel();
            mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
            mDialogTips.setText("语音识别失败");
            mFinishButton.setText("再试一次");
            error.getPlainDescription(true);
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onVolumeChanged(int volume) {
            // The animation changes only when the volume crosses 15 with a jump of more than 3, or
            // on the first positive reading; for example 12 to 19 shows the loud image, 16 to 14
            // changes nothing, and a reading of exactly 15 sets no image.
            if (StrictMath.abs(volume - lastVolume) > 3 && (volume > 15 && lastVolume < 15 || lastVolume > 15 && volume < 15)) {
                mDialogTips.setText("正在录音");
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

        @Override
        public void onEndOfSpeech() {
            // If no words have been collected when speech ends, the session is treated as failed
            // and the dialog offers a retry.
            if (mRecognizerResult.length() == 0) {
                mIat.cancel();
                mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
                mDialogTips.setText("语音识别失败");
                mFinishButton.setText("再试一次");

            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // Events are only logged; nothing acts on them.
            Log.v("lcr", "eventType:" + eventType + "arg1" + arg1 + "arg2obj" + obj);
        }
    };

}

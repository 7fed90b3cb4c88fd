/*
 * Shows a detail list of tracks, and for the XiaMi_Artists style also an album tab and a
 * description tab, chosen by the "Style" extra of the incoming Request. initData runs after
 * injection, reads the extras, builds the adapters and starts the loader for that style. Each
 * loader fetches in the background, fills mTempDatas or mAlbums, then posts to setData,
 * setAlbumsData or setTrackData on the UI thread, which feed the adapters and close the loading
 * dialog. Playback reads mSongs: on DeviceUtil.isPt() devices, updateData fills it by re-fetching
 * each track; otherwise it is pointed at mTempDatas. The flag field, cleared in onDestroy, stops
 * UI work once the fragment is gone.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import bean.WifiTrack;

import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsSunHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.adapter.XiaMiAlbumAdapter;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.WindowUtil;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.OnlineArtist;
import com.selvanix.sdk.entities.OnlineCollect;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;
import com.selvanix.sdk.entities.RankListItem;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_detail)
public class NewDetailFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Values of the "Style" extra. initData, changeUIByStyle, onLoadMore and onScroll compare
	 * mStyle against them with equals.
	 */
	public static final String STYLE_HIMALAYA = "Himalaya";
	public static final String STYLE_XIA_MI_ALBUM = "XiaMi_Album";
	public static final String STYLE_XIA_MI_ARTISTS = "XiaMi_Artists";
	public static final String STYLE_XIA_MI_OMNIBUS = "XiaMi_Omnibus";
	public static final String STYLE_XIA_MI_RADIO = "XiaMi_Radio";
	public static final String STYLE_XIA_MI_RANK = "XiaMi_Rank";

	/**
	 * Extra keys read from the Request in initData, alongside the literal keys "Style",
	 * "rankListItem" and "onlineRadio".
	 */
	public static final String TITLE = "title";
	public static final String PICTURE_URL = "Picture_URL";
	public static final String KEY_ID = "id";
	/**
	 * Last QueryInfo.isMore() from the artist songs and albums loaders. showCheckUI reapplies them
	 * so the footer matches the tab being switched to.
	 */
	private boolean artistSongsIsMore;
	private boolean artistAlbumsIsMore;
	// title
	@ViewById(R.id.header_left_image)
	View back;
	/**
	 * Title text in the header bar. onScroll raises its alpha to 1 once the list header passes
	 * under the bar.
	 */
	@ViewById(R.id.header_center_text)
	TextView mTitle;
	//第一行右边编辑
	@ViewById(R.id.header_right_image)
	ImageView mSongEditImg;
	/**
	 * Header bar whose height is the threshold onScroll compares the floating tab row's Y against.
	 */
	@ViewById(R.id.view_header)
	View mTitleView;
	@ViewById(R.id.view_header_background_image)
	ImageView mBackgroundView;

	// detail
	private TextView mCollect2;
	/**
	 * Cover views inside the list header, found in initListView. They stay null until that runs.
	 */
	private ImageView mCoverImage;
	private TextView mCoverTitle;
	private TextView mCoverText1;
	private TextView mCoverText2;

	// detail_suspend
	private TextView mButtonSong2;
	private TextView mButtonAlbum2;
	private TextView mButtonRecommed2;
	private View mButtonTabsView2;
	private View mPlayAll2;
	private View mPlayAllView2;
	@ViewById(R.id.detail_suspend)
	View mDetailSuspend;

	// mlistview
	@ViewById(R.id.detail_listview)
	ListView mLatelyListView;
	/**
	 * Cover container whose width and height initListView sets from mScreenWidth.
	 */
	private View mCover;
	/**
	 * Footer given to loadMoreListViewContainer. It stays hidden until the first onLoadFinish.
	 */
	private View mLoadMoreView;
	private TextView mLoadMoreText;
	private ProgressBar mLoadMoreImage;
	/**
	 * Scrolling tab row. Its Y drives the fading and pinning in onScroll.
	 */
	private View mListViewSuspend;
	private ImageView imageView;
	private View mListViewheader;
	private Dialog mImageDialog;
	// data
	private HomeActivity mActivity;
	private String mTitleText;
	private String mID;
	private String mPicurl;
	private String mStyle;
	private MyMusicSongListAdapter mSongListAdapter;
	private XiaMiAlbumAdapter miAlbumAdapter;
	private SimpleAdapter simpleAdapter;
	/**
	 * Backing list for simpleAdapter. It gets one map per initArtistInfoData run, keyed "text".
	 */
	private List<HashMap<String, String>> mRecommedtext = new ArrayList<HashMap<String, String>>();
	/**
	 * Passed to createQueue on every play. initData sets belongTo to 9 for STYLE_HIMALAYA and to
	 * 10 for every other style.
	 */
	private CurrentTrack mTempCurrentTrack = new CurrentTrack();
	private int mScreenWidth;
	/**
	 * mSongs is the list handed to the player. mTempDatas is the list shown in the song adapter.
	 * Off Pt devices the click handlers make them the same list.
	 */
	private List<WifiTrack> mSongs = new ArrayList<WifiTrack>();
	private List<WifiTrack> mTempDatas = new ArrayList<WifiTrack>();
	/**
	 * Distance between the tab row and the bottom of the title bar, measured once. -1 means not
	 * measured yet.
	 */
	private float mFirstMinusY = -1;
	/**
	 * Selected tab: 0 songs, 1 albums, 2 description text.
	 */
	private int curCheck = 0;
	private List<OnlineSong> onlineSongs = null;
	private RankListItem rank = null;
	private OnlineRadio radio = null;
	/**
	 * Song index waiting until updateData has resolved that far. -1 means none is waiting.
	 */
	private int position = -1;
	/**
	 * 1-based page number for the STYLE_HIMALAYA and artist song loaders. It advances after each
	 * fetched page.
	 */
	private int mListStart = 1;
	/**
	 * True until onDestroy. UI-thread methods and callbacks check it before touching views or
	 * showing toasts.
	 */
	private boolean flag = true;

	/**
	 * Accumulated artist albums. Each page is appended, and setAlbumsData hands the whole list to
	 * miAlbumAdapter.
	 */
	private List<OnlineAlbum> mAlbums = new ArrayList<OnlineAlbum>();
	// Artist
	private int mAlbumListStart = 1;

	/**
	 * Tab buttons in the pinned row. initViews gives them the same click handling as their
	 * scrolling copies.
	 */
	@ViewById(R.id.detail_listview_suspend_song)
	TextView mButtonSong;

	@ViewById(R.id.detail_listview_suspend_album)
	TextView mButtonAlbum;

	@ViewById(R.id.detail_listview_suspend_recommend)
	TextView mButtonRecommed;

	@ViewById(R.id.detail_listview_suspend_tabs)
	View mButtonTabsView;

	@ViewById(R.id.mymusice_top_play)
	View mPlayAll;
	@ViewById(R.id.mymusice_collect)
	TextView mCollect;
	@ViewById(R.id.view_mymusice_bodytop)
	View mPlayAllView;

	/**
	 * Wraps the ListView and reports scrolling to the end through the load-more handler set in
	 * initMoreAndRefresh.
	 */
	@ViewById(R.id.detail_load_more_list_view_container)
	LoadMoreListViewContainer loadMoreListViewContainer;
	@ViewById(R.id.detail_load_more_ptr_frame)
	PtrFrameLayout loadMorePtrFrame;

	/**
	 * The cast throws ClassCastException if the host is not a HomeActivity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (HomeActivity) activity;

	}

	/**
	 * Runs after injection and before initViews, so it may use only extras and adapters, never
	 * views. It dispatches on mStyle to the loaders.
	 */
	@AfterInject
	void initData() {
		// Cancels any loaders still running from an earlier fetch before new ones start.
		cancleBack();
		showLoadingDialog("加载数据...", true, null);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Request request = getRequest();
		mStyle = request.getStringExtra("Style");
		mTitleText = request.getStringExtra(TITLE);

		mID = request.getStringExtra(KEY_ID);
		Logs.i("mId:" + mID);
		mPicurl = request.getStringExtra(PICTURE_URL);

		rank = (RankListItem) request.getSerializableExtra("rankListItem");
		radio = (OnlineRadio) request.getSerializableExtra("onlineRadio");
		// Only the artist style needs the album adapter. showCheckUI case 1 and AlbumsClick use
		// it.
		if (mStyle.equals(STYLE_XIA_MI_ARTISTS)) {
			miAlbumAdapter = new XiaMiAlbumAdapter(getActivity());
		}
		mSongListAdapter = new MyMusicSongListAdapter(getActivity());
		mSongListAdapter.setIsShowMore(true);
		mSongListAdapter.setIsShowTime(false);
		// Stored here because initListView needs it to size the cover.
		mScreenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		if (mStyle.equals(STYLE_HIMALAYA)) {
			mTempCurrentTrack.setBelongTo(9);
			// The id extra is parsed as int here and as long for the XiaMi styles, so it must hold
			// digits only, or parsing throws.
			initHimalayaRequest(Integer.parseInt(mID));

		} else if (mStyle.equals(STYLE_XIA_MI_OMNIBUS)) {
			mTempCurrentTrack.setBelongTo(10);
			initOmnibusData(Integer.parseInt(mID));
		} else if (mStyle.equals(STYLE_XIA_MI_RANK)) {
			mTempCurrentTrack.setBelongTo(10);
			// With no rankListItem or onlineRadio extra, nothing is fetched for these styles.
			if (rank != null) {
				initRankData(rank);
			}

		} else if (mStyle.equals(STYLE_XIA_MI_RADIO)) {
			mTempCurrentTrack.setBelongTo(10);
			if (radio != null) {
				Logs.i("虾米电台");
				initRadioData(radio);
			}

		} else if (mStyle.equals(STYLE_XIA_MI_ALBUM)) {
			mTempCurrentTrack.setBelongTo(10);
			initAlbumsData(Long.parseLong(mID));
		} else if (mStyle.equals(STYLE_XIA_MI_ARTISTS)) {
			mTempCurrentTrack.setBelongTo(10);
			// The song loader shares the serial "updateData" with the other song loaders and
			// updateData, so these run one after another. The album and info loaders have their
			// own serials and can run alongside them.
			initArtistSongsData(Long.parseLong(mID));
			initArtistAlbumsData(Long.parseLong(mID));
			initArtistInfoData(Long.parseLong(mID));
		}
		// Binds each map's "text" value to view_text_item. showCheckUI shows this adapter on tab
		// 2.
		simpleAdapter = new SimpleAdapter(getActivity(), mRecommedtext, R.layout.view_text_item,
				new String[] { "text" }, new int[] { R.id.view_text_item });

	}

	/**
	 * initListView must come first: changeUIByStyle, the cover title and the lookups in
	 * mListViewSuspend below all use the views it inflates.
	 */
	@AfterViews
	void initViews() {
		initTitleView();
		initListView();
		initImageDialog();
		changeUIByStyle();
		initMoreAndRefresh();
		mLatelyListView.setAdapter(mSongListAdapter);
		mTitle.setText(mTitleText);
		mCoverTitle.setText(mTitleText);
		mButtonSong2 = (TextView) mListViewSuspend.findViewById(R.id.detail_listview_suspend_song);
		mButtonAlbum2 = (TextView) mListViewSuspend.findViewById(R.id.detail_listview_suspend_album);
		mButtonRecommed2 = (TextView) mListViewSuspend.findViewById(R.id.detail_listview_suspend_recommend);
		Picasso.with(getActivity()).load(mPicurl).into(mCoverImage);
		// The pinned row and pinned play-all bar start hidden. onScroll shows them once the
		// scrolling copy slides under the title bar.
		mButtonTabsView.setVisibility(View.GONE);
		mPlayAllView.setVisibility(View.GONE);
		mButtonSong.setOnClickListener(this);
		mButtonAlbum.setOnClickListener(this);
		mButtonRecommed.setOnClickListener(this);
		mButtonSong2.setOnClickListener(this);
		mButtonAlbum2.setOnClickListener(this);
		mButtonRecommed2.setOnClickListener(this);
		mPlayAll.setOnClickListener(this);
		mCollect.setOnClickListener(this);
		mPlayAll.setLayoutParams(WindowUtil.getWHSize(getActivity(), 12.0f, 16.0f));
	}

	/**
	 * Only the three tabs and the play-all buttons are handled. Clicks on the cover image and the
	 * collect views reach default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_listview_suspend_song:

			// mListStart has already advanced, so this fetches the next artist page and appends it
			// to mTempDatas before the tab is redrawn.
			initArtistSongsData(Long.parseLong(mID));
			curCheck = 0;
			showCheckUI();
			break;

		case R.id.detail_listview_suspend_album:
			curCheck = 1;
			showCheckUI();
			break;

		case R.id.detail_listview_suspend_recommend:
			curCheck = 2;
			showCheckUI();
			break;
		case R.id.mymusice_top_play:
			clickPlayAll();
			break;

		default:
			break;
		}
	}

	/**
	 * With no tracks shown it only toasts. On Pt devices, if updateData has not added anything to
	 * mSongs yet, index 0 is stored in position so updateData starts it after resolving.
	 */
	void clickPlayAll() {
		if (mTempDatas.size() < 1)
			Toast.makeText(getActivity(), "没有可以播放的歌曲", Toast.LENGTH_SHORT).show();
		else {
			mSongListAdapter.setPlayLoad(0);
			if (DeviceUtil.isPt()) {
				if (mSongs.size() > 0) {
					startPlay(0);
				} else {
					position = 0;
				}
			} else {
				// From here mSongs and mTempDatas are the same list, so later pages appended to
				// one appear in both.
				mSongs = mTempDatas;
				startPlay(0);
			}
		}

	}

	@Click({ R.id.header_left_image })
	void clickBack() {
		finish();
	}

	/**
	 * Drops list and adapter references. Background work that may still be running checks for
	 * null: updateData, the CommonRequest callback and initArtistInfoData.
	 */
	@Override
	public void finish() {
		mSongListAdapter = null;
		mRecommedtext = null;
		mTempCurrentTrack = null;
		mSongs = null;
		mTempDatas = null;
		mAlbums = null;
		miAlbumAdapter = null;
		mSongListAdapter = null;
		mLatelyListView = null;
		Logs.i(" 删除了！！！！");
		super.finish();
	}

	/**
	 * Clearing flag first makes pending UI-thread posts skip their work. cancleBack then cancels
	 * the background tasks.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		flag = false;
		cancleBack();
	}

	/**
	 * cancelAll(id, true) cancels queued tasks with that id and interrupts running ones.
	 */
	void cancleBack() {
		BackgroundExecutor.cancelAll("updateData", true);
		BackgroundExecutor.cancelAll("initOmnibusData", true);
		BackgroundExecutor.cancelAll("initRankData", true);
		BackgroundExecutor.cancelAll("initRadioData", true);
		BackgroundExecutor.cancelAll("initAlbumsData", true);
		BackgroundExecutor.cancelAll("initArtistSongsData", true);
		BackgroundExecutor.cancelAll("initArtistAlbumsData", true);
		BackgroundExecutor.cancelAll("initArtistInfoData", true);
	}

	/**
	 * The bar starts transparent over a half-opaque background image. onScroll moves that alpha
	 * between 0.5 and 1.
	 */
	void initTitleView() {
		mTitleView.setBackgroundColor(0x00000000);
		mBackgroundView.setBackgroundResource(R.mipmap.fragment_home_title_background);
		ViewHelper.setAlpha(mBackgroundView, 0.5f);
	}

	/**
	 * Adds two headers, the cover and the scrolling tab row. SongsClick and AlbumsClick subtract
	 * getHeaderViewsCount() to turn a list position into an adapter index.
	 */
	void initListView() {
		mListViewheader = View.inflate(getActivity(), R.layout.view_detail_listview_header, null);
		mListViewSuspend = View.inflate(getActivity(), R.layout.view_detail_listview_suspend, null);
		mCover = mListViewheader.findViewById(R.id.detail_cover);
		mCoverImage = (ImageView) mListViewheader.findViewById(R.id.detail_cover_image);
		mCoverTitle = (TextView) mListViewheader.findViewById(R.id.detail_cover_title);
		mCoverText1 = (TextView) mListViewheader.findViewById(R.id.detail_cover_text1);
		mCoverText2 = (TextView) mListViewheader.findViewById(R.id.detail_cover_text2);
		mButtonTabsView2 = mListViewSuspend.findViewById(R.id.detail_listview_suspend_tabs);
		mPlayAllView2 = mListViewSuspend.findViewById(R.id.view_mymusice_bodytop);
		mCollect2 = (TextView) mListViewSuspend.findViewById(R.id.mymusice_collect);
		mPlayAll2 = mListViewSuspend.findViewById(R.id.mymusice_top_play);
		mPlayAll2.setLayoutParams(WindowUtil.getWHSize(getActivity(), 12.0f, 16.0f));
		mCoverImage.setOnClickListener(this);
		mPlayAll2.setOnClickListener(this);
		mCollect2.setOnClickListener(this);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCover.getLayoutParams();
		params.width = mScreenWidth;
		// Cover height is 65% of screen width, for example 1080 px wide gives (int)(702.0) = 702
		// px.
		params.height = (int) (mScreenWidth * 0.65);
		mLatelyListView.addHeaderView(mListViewheader);
		mLatelyListView.addHeaderView(mListViewSuspend);
		mLatelyListView.setAdapter(mSongListAdapter);
		mSongListAdapter.setLoveSong(new MyMusicSongListAdapter.LoveSong() {

			@Override
			public void loveSong(WifiTrack wifiTrack) {
				// Opens a channel fragment for the track with code 7.
				NewDetailFragment.this.startChannelFragment(wifiTrack, 7);
			}
		});

		// 播放
		mLatelyListView.setOnItemClickListener(new SongsClick());

	}

	/**
	 * Maps a list position to a song index. For example, with 2 headers position 5 is index 3. On
	 * Pt devices an index that mSongs has not reached yet is stored in position for updateData;
	 * elsewhere mSongs is pointed at mTempDatas and played at once.
	 */
	class SongsClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < mLatelyListView.getHeaderViewsCount())
				return;

			int mPosition = position - mLatelyListView.getHeaderViewsCount();
			mSongListAdapter.setPlayLoad(mPosition);
			if (DeviceUtil.isPt()) {

				if (mPosition < mSongs.size()) {
					startPlay(mPosition);
				} else {
					NewDetailFragment.this.position = mPosition;
				}
			} else {
				if (mPosition < mTempDatas.size()) {
					mSongs = mTempDatas;
					startPlay(mPosition);
				}

			}
		}

	}

	/**
	 * Opens a new NewDetailFragment in STYLE_XIA_MI_ALBUM for the tapped album, passing its name,
	 * id and 720-size image URL as the extras initData reads.
	 */
	class AlbumsClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < mLatelyListView.getHeaderViewsCount())
				return;

			int mPosition = position - mLatelyListView.getHeaderViewsCount();
			OnlineAlbum item = miAlbumAdapter.getItem(mPosition);
			NewDetailFragment.this.startNewDetailFragment(NewDetailFragment.STYLE_XIA_MI_ALBUM, item.getAlbumName(), item.getAlbumId() + "", item.getImageUrl(720));

		}

	}

	/**
	 * Builds the queue XML from the whole list and passes position + 1 to createQueue along with
	 * the track itself. For example, index 0 is sent as 1. position must be below tracks.size(),
	 * or get throws.
	 */
	void startPlay(int position) {
		Logs.i(position + "  position");
		List<WifiTrack> tracks = this.mSongs;
		if (tracks != null && !tracks.isEmpty()) {
			WifiTrack wifiTrack = tracks.get(position);
			Logs.i("wifiTrack.getPic_url():" + wifiTrack.getPic_url());
			getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, tracks, "WifiQueue", "虾米歌曲列表"), tracks, position + 1, tracks.get(position), false,
					mTempCurrentTrack);
		}
	}

	/**
	 * The tab rows appear only for the artist style. Both cover text lines are hidden for every
	 * style.
	 */
	private void changeUIByStyle() {
		if (mStyle.equals(STYLE_XIA_MI_ARTISTS)) {
			mButtonTabsView2.setVisibility(View.VISIBLE);
			mButtonTabsView.setVisibility(View.VISIBLE);
		} else {
			mButtonTabsView2.setVisibility(View.GONE);
			mButtonTabsView.setVisibility(View.GONE);
		}
		mCoverText1.setVisibility(View.GONE);
		mCoverText2.setVisibility(View.GONE);
	}

	/**
	 * Resets all six tab buttons in both rows to the unselected look, then highlights the pair for
	 * curCheck. It swaps the adapter and click listener and restores that tab's more/no-more
	 * footer state.
	 */
	@UiThread
	void showCheckUI() {
		mPlayAllView.setVisibility(View.GONE);
		mPlayAllView2.setVisibility(View.GONE);
		mButtonTabsView.setVisibility(View.GONE);
		// -1 as a color int is 0xFFFFFFFF, opaque white.
		mButtonSong2.setBackgroundColor(-1);
		mButtonAlbum2.setBackgroundResource(R.drawable.btn_group_vertical);
		mButtonRecommed2.setBackgroundColor(-1);
		mButtonSong.setBackgroundColor(-1);
		mButtonAlbum.setBackgroundResource(R.drawable.btn_group_vertical);
		mButtonRecommed.setBackgroundColor(-1);
		mButtonSong2.setTextColor(getResources().getColor(R.color.seach_btn_bars));
		mButtonAlbum2.setTextColor(getResources().getColor(R.color.seach_btn_bars));
		mButtonRecommed2.setTextColor(getResources().getColor(R.color.seach_btn_bars));
		mButtonSong.setTextColor(getResources().getColor(R.color.seach_btn_bars));
		mButtonAlbum.setTextColor(getResources().getColor(R.color.seach_btn_bars));
		mButtonRecommed.setTextColor(getResources().getColor(R.color.seach_btn_bars));
		switch (curCheck) {
		case 0:
			mPlayAllView2.setVisibility(View.VISIBLE);
			mLatelyListView.setOnItemClickListener(new SongsClick());
			mLatelyListView.setAdapter(mSongListAdapter);
			mButtonSong2.setBackgroundResource(R.drawable.btn_search_check);
			mButtonSong.setBackgroundResource(R.drawable.btn_search_check);
			mButtonSong2.setTextColor(-1);
			mButtonSong.setTextColor(-1);
			// 显示更多
			if (artistSongsIsMore) {
				// First argument is empty, second is hasMore. It drives onLoadFinish in
				// initMoreAndRefresh.
				loadMoreListViewContainer.loadMoreFinish(false, true);
			} else {
				loadMoreListViewContainer.loadMoreFinish(false, false);
			}
			break;
		case 1:
			mLatelyListView.setAdapter(miAlbumAdapter);
			mLatelyListView.setOnItemClickListener(new AlbumsClick());
			mButtonAlbum2.setBackgroundResource(R.drawable.btn_search_check);
			mButtonAlbum.setBackgroundResource(R.drawable.btn_search_check);
			mButtonAlbum2.setTextColor(-1);
			mButtonAlbum.setTextColor(-1);
			if (artistAlbumsIsMore) {
				loadMoreListViewContainer.loadMoreFinish(false, true);
			} else {
				loadMoreListViewContainer.loadMoreFinish(false, false);
			}
			break;
		case 2:
			mLatelyListView.setAdapter(simpleAdapter);
			// 不显示更多
			mLoadMoreView.setVisibility(View.GONE);
			mButtonRecommed2.setBackgroundResource(R.drawable.btn_search_check);
			mButtonRecommed.setBackgroundResource(R.drawable.btn_search_check);
			mButtonRecommed2.setTextColor(-1);
			mButtonRecommed.setTextColor(-1);
			break;

		default:
			break;
		}

	}

	/**
	 * The id lets cancleBack cancel this task. The shared serial queues it behind other song
	 * loaders and updateData.
	 */
	@Background(id = "initOmnibusData", serial = "updateData")
	void initOmnibusData(int listId) {
		try {
			OnlineCollect onlineCollect = mActivity.getXiamiSDK().getCollectDetailSync(listId);
			onlineSongs = onlineCollect.getSongs();
			// Replaces mTempDatas with a new list, so if mSongs was pointing at the old one it no
			// longer follows later changes.
			mTempDatas = EntityConvertUtil.onlineSongToWifiTrack(onlineSongs);
			setData(false);
		} catch (Exception e) {

			e.printStackTrace();
			showToastError();

		}
	}

	@Background(id = "initRankData", serial = "updateData")
	public void initRankData(RankListItem rank) {
		try {
			onlineSongs = mActivity.getXiamiSDK().getRankSongsSync(rank);
			mTempDatas = EntityConvertUtil.onlineSongToWifiTrack(onlineSongs);
			setData(false);
		} catch (Exception e) {
			e.printStackTrace();
			showToastError();
		}
	}

	@Background(id = "initRadioData", serial = "updateData")
	public void initRadioData(OnlineRadio onlineRadio) {
		try {
			// Fetches 20 songs and replaces the list, so loading more gives a fresh batch instead
			// of appending. mSongs is emptied so updateData resolves the new batch from index 0;
			// if finish has set it to null, it stays null.
			onlineSongs = mActivity.getXiamiSDK().fetchRadioDetailSync(onlineRadio, 20);
			mTempDatas = EntityConvertUtil.onlineSongToWifiTrack(onlineSongs);
			if (mSongs != null) {
				mSongs = new ArrayList<WifiTrack>();
			}
			setData(false);
		} catch (Exception e) {
			e.printStackTrace();
			showToastError();
		}
	}

	@Background(id = "initAlbumsData", serial = "updateData")
	public void initAlbumsData(long albumId) {
		try {
			OnlineAlbum albumsDetail = mActivity.getXiamiSDK()
					.getAlbumsDetailSync(albumId);
			onlineSongs = albumsDetail.getSongs();
			mTempDatas = EntityConvertUtil.onlineSongToWifiTrack(onlineSongs);
			setData(false);

		} catch (Exception e) {
			e.printStackTrace();
			showToastError();
		}
	}

	/**
	 * Appends one page of 20 artist songs to mTempDatas. The page counter advances before
	 * conversion, so a failure while converting still skips that page next time.
	 */
	@Background(id = "initArtistSongsData", serial = "updateData")
	public void initArtistSongsData(long artistId) {
		try {

			Pair<QueryInfo, List<OnlineSong>> fetchSongsByArtistIdSync = mActivity
					.getXiamiSDK().fetchSongsByArtistIdSync(artistId, 20,
							mListStart);

			onlineSongs = fetchSongsByArtistIdSync.second;
			// 页数+1
			mListStart += 1;
			for (OnlineSong song : onlineSongs) {
				WifiTrack wifiTrack = EntityConvertUtil
						.onlineSongToWifiTrack(song);
				// Songs that convert to null are skipped.
				if (wifiTrack != null)
					mTempDatas.add(wifiTrack);
			}
			artistSongsIsMore = fetchSongsByArtistIdSync.first.isMore();
			setData(fetchSongsByArtistIdSync.first.isMore());

		} catch (Exception e) {
			e.printStackTrace();
			showToastError();
		}
	}

	/**
	 * Runs on the UI thread because the loaders call it from background threads. It is silent
	 * after onDestroy.
	 */
	@UiThread
	void showToastError() {
		if (flag) {
			Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses its own serial, so album pages load alongside song pages, not behind them.
	 */
	@Background(id = "initArtistAlbumsData", serial = "initArtistAlbumsData")
	public void initArtistAlbumsData(long artistId) {
		try {
			Pair<QueryInfo, List<OnlineAlbum>> fetchAlbumsByArtistIdSync = mActivity
					.getXiamiSDK().fetchAlbumsByArtistIdSync(artistId, 20,
							mAlbumListStart);

			List<OnlineAlbum> albums = fetchAlbumsByArtistIdSync.second;
			// 页数+1
			mAlbumListStart++;
			for (OnlineAlbum album : albums) {
				String description = album.getDescription();
				// Removes line breaks from each album description before storing it.
				String replace = description.replace("\n", "");
				album.setDescription(replace);
				mAlbums.add(album);
			}
			artistAlbumsIsMore = fetchAlbumsByArtistIdSync.first.isMore();
			setAlbumsData(fetchAlbumsByArtistIdSync.first.isMore());

		} catch (Exception e) {
			e.printStackTrace();
			showToastError();
		}
	}

	/**
	 * The artist description goes into mRecommedtext on the UI thread. The null checks skip it if
	 * finish has already cleared the list.
	 */
	@Background(id = "initArtistInfoData", serial = "initArtistInfoData")
	public void initArtistInfoData(long artistId) {
		try {
			OnlineArtist fetchArtistDetailSync = mActivity.getXiamiSDK()
					.fetchArtistDetailSync(artistId);
			final HashMap<String, String> map = new HashMap<String, String>();
			map.put("text", fetchArtistDetailSync.getDescription());
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mRecommedtext != null && simpleAdapter != null) {
						mRecommedtext.add(map);
						simpleAdapter.notifyDataSetChanged();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			showToastError();
		}
	}

	/**
	 * Posted 500 ms later on the UI thread. It shows mTempDatas, sets the footer, and on Pt
	 * devices queues updateData. Any exception is printed and swallowed, so the dialog can stay
	 * open.
	 */
	@UiThread(delay = 500)
	void setData(boolean isMore) {
		if (flag) {
			try {
				mSongListAdapter.setData(mTempDatas);
				if (isMore) {
					loadMoreListViewContainer.loadMoreFinish(false, true);
				} else {
					loadMoreListViewContainer.loadMoreFinish(false, false);
				}
				if (DeviceUtil.isPt()) {
					// updateData shares the loaders' serial, so it runs after any loader already
					// queued.
					updateData();
				}
				if (getLoadingDialog().isShowing()) {
					getLoadingDialog().dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike setData it is posted with no delay, and it never triggers updateData.
	 */
	@UiThread
	void setAlbumsData(boolean isMore) {
		if (flag) {
			try {
				if (getLoadingDialog().isShowing()) {
					getLoadingDialog().dismiss();
				}
				miAlbumAdapter.setData(mAlbums);
				if (isMore) {
					loadMoreListViewContainer.loadMoreFinish(false, true);
				} else {
					loadMoreListViewContainer.loadMoreFinish(false, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resumes at mSongs.size(), so each run resolves only tracks added since the last run. For
	 * example, with 20 resolved and 40 listed it fetches indices 20 to 39. Each track is
	 * re-fetched at Quality.H; on error or a null conversion the listed track is used. A stored
	 * click is played afterwards.
	 */
	@Background(id = "updateData", serial = "updateData")
	void updateData() {
		List<WifiTrack> tracks = mTempDatas;
		for (int i = mSongs.size(); i < tracks.size(); i++) {
			// mSongs is checked before and after the network call because finish can set it to
			// null at any time.
			if (mSongs == null) {
				break;
			}
			WifiTrack wifiTrack = tracks.get(i);
			try {
				OnlineSong onlineSong = mActivity.getXiamiSDK()
						.findSongByIdSync(
								Long.parseLong(tracks.get(i).getTrackid()),
								OnlineSong.Quality.H);
				WifiTrack resolved = EntityConvertUtil
						.onlineSongToWifiTrack(onlineSong);
				if (resolved != null) {
					wifiTrack = resolved;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mSongs == null) {
				break;
			}
			mSongs.add(wifiTrack);
		}
		if (position != -1) {
			// Cleared before playing so a later updateData run does not replay it.
			int pending = position;
			position = -1;
			startPlay(pending);
		}
	}

	void initHimalayaRequest(int albumId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("album_id", String.valueOf(albumId));
		map.put("sort", "ASC");
		// 下一个分页

		map.put("page", String.valueOf(mListStart));
		CommonRequest.getInstanse().setDefaultPagesize(20);
		CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
			@Override
			public void onSuccess(TrackList object) {
				List<Track> tracks = object.getTracks();
				for (Iterator<Track> iter = tracks.iterator(); iter.hasNext();) {
					Track track = iter.next();
					WifiTrack wifiTrack = EntityConvertUtil.TrackToWifiTrack(track);
					if (mTempDatas != null)
						mTempDatas.add(wifiTrack);
					// When mSongs is the same list as mTempDatas, adding again would insert each
					// track twice. When it is a separate list, it mirrors mTempDatas directly,
					// since this style has no updateData step.
					if (mSongs != null && mSongs != mTempDatas)
						mSongs.add(wifiTrack);
				}
				// 是否还有更多
				boolean isMore = false;
				// For example, with 3 total pages: pages 1 and 2 report more, and after page 3 the
				// check is 3 > 3, which is false.
				if (object.getTotalPage() > mListStart) {
					isMore = true;
				}
				mListStart += 1;
				setTrackData(isMore);

			}

			@Override
			public void onError(int code, String err) {
				if (flag) {
					Toast.makeText(getActivity(), "错误：" + err, Toast.LENGTH_SHORT).show();
					if (getLoadingDialog().isShowing()) {
						getLoadingDialog().dismiss();
					}
				}
			}
		});
	}

	/**
	 * Same as setData but without updateData, used only by the STYLE_HIMALAYA path.
	 */
	@UiThread(delay = 500)
	void setTrackData(boolean isMore) {
		if (flag) {
			try {
				mSongListAdapter.setData(mTempDatas);
				if (isMore) {
					loadMoreListViewContainer.loadMoreFinish(false, true);
				} else {
					loadMoreListViewContainer.loadMoreFinish(false, false);
				}
				if (getLoadingDialog().isShowing()) {
					getLoadingDialog().dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Marks the playing track by id, then redraws so the row highlight follows playback. A null
	 * track only redraws.
	 */
	@Override
	public void refreshAdapter(WifiTrack wifiTrack) {
		if (mSongListAdapter != null) {
			if (wifiTrack != null) {
				mSongListAdapter.setPlaySongID(wifiTrack.getTrackid());
			}
			mSongListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a full-screen dialog showing mPicurl. Tapping the image cancels it.
	 */
	@UiThread(delay = 200)
	public void initImageDialog() {
		if (mImageDialog != null) {

			try {
				mImageDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen_windowTitle);
				imageView = new ImageView(getActivity());
				Picasso.with(getActivity()).load(mPicurl).into(imageView);
				mImageDialog.setContentView(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mImageDialog.cancel();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void initMoreAndRefresh() {
		RentalsSunHeaderView header = new RentalsSunHeaderView(getActivity());
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
		header.setUp(loadMorePtrFrame);
		loadMorePtrFrame.setLoadingMinTime(1000);
		loadMorePtrFrame.setDurationToCloseHeader(1500);
		loadMorePtrFrame.setHeaderView(header);
		loadMorePtrFrame.addPtrUIHandler(header);
		loadMorePtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
				// Returning false means the pull gesture never starts a refresh, so onRefreshBegin
				// only closes the header after 1.5 s.
				return false;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				loadMorePtrFrame.postDelayed(new Runnable() {

					@Override
					public void run() {
						loadMorePtrFrame.refreshComplete();
					}
				}, 1500);
			}
		});
		// load more container
		mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
		mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
		mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
		// 开始隐藏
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
				// The first loadMoreFinish after setup reveals the footer, except on the
				// description tab.
				if ((mLoadMoreView.getVisibility() == View.GONE) && (curCheck != 2)) {
					mLoadMoreView.setVisibility(View.VISIBLE);
				}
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
		// Paging exists only for song tab 0 in the STYLE_HIMALAYA, artist and radio styles, and
		// album tab 1 in the artist style. Other styles and tabs ignore the request.
		loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				if (flag) {
					switch (curCheck) {
					case 0:
						if (mStyle.equals(STYLE_HIMALAYA)) {
							Logs.i("加载喜马拉雅歌曲");
							initHimalayaRequest(Integer.parseInt(mID));
						} else if (mStyle.equals(STYLE_XIA_MI_ARTISTS)) {
							Logs.i("加载歌手歌曲");
							initArtistSongsData(Long.parseLong(mID));
						} else if (mStyle.equals(STYLE_XIA_MI_RADIO)) {
							Logs.i("加载虾米电台歌曲");
							initRadioData(radio);
						}
						break;
					case 1:
						// 歌手的其他专辑可以分页
						if (mStyle.equals(STYLE_XIA_MI_ARTISTS)) {
							Logs.i("加载歌手专辑");
							initArtistAlbumsData(Long.parseLong(mID));
						}
						break;

					default:
						break;
					}
				}
			}
		});
		loadMoreListViewContainer.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Once the scrolling tab row is above the title bar's bottom edge, the pinned row
				// and, on tab 0, the pinned play bar replace it and the title becomes fully
				// opaque.
				if (mListViewSuspend.getY() < mTitleView.getHeight()) {
					ViewHelper.setAlpha(mBackgroundView, 1f);
					ViewHelper.setAlpha(mTitle, 1f);
					if (mStyle.equals(STYLE_XIA_MI_ARTISTS)) {
						mButtonTabsView.setVisibility(View.VISIBLE);
					}
					if (curCheck == 0) {
						mPlayAllView.setVisibility(View.VISIBLE);
					}
				} else {
					// Measured once, after layout has given the title bar a height.
					if ((mFirstMinusY == -1) && (mTitleView.getHeight() != 0)) {
						mFirstMinusY = mListViewSuspend.getY() - mTitleView.getHeight();
					} // 开始偏移的Y轴位置
					float minusY = 0.5f;
					if (mFirstMinusY != -1) {
						// alpha = 1 - (current distance / first distance) / 2. For example, with a
						// first distance of 400 and 200 now, minusY is 0.25 and alpha is 0.75; at
						// the start alpha is 0.5.
						minusY = (mListViewSuspend.getY() - mTitleView.getHeight()) / mFirstMinusY / 2.0f;
					} // 偏移的Y轴距离
					ViewHelper.setAlpha(mBackgroundView, 1 - minusY);
					mButtonTabsView.setVisibility(View.GONE);
					mPlayAllView.setVisibility(View.GONE);
				}
			}
		});

	}
}

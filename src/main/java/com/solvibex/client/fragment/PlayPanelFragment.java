package com.solvibex.client.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.entity.gson.TrackInfo;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.manager.UpnpControllerManager;
import com.solvibex.client.util.Constant;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.view.lrc.LyricLoadHelper;
import com.solvibex.client.view.lrc.adapter.LyricAdapter;
import com.solvibex.client.view.lrc.model.LyricSentence;
import com.solvibex.client.view.morewindow.PanelMoreWindow;
import com.squareup.picasso.Picasso;
import com.torvira.comm.Caller;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import bean.BaseBean;
import bean.WifiTrack;

/**
 * 播放面板：首页上拉面板展开后的正在播放界面。翻页显示播放列表、封面和歌词，下方是喜欢、音效、进度条和播放控制。
 */
@EFragment(R.layout.fragment_play_panel)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class PlayPanelFragment extends BaseFragment {

    /** 循环模式（与队列循环模式的序号一致）：列表循环、单曲循环、随机 */
    public static final int LOOP_LIST = 0;
    public static final int LOOP_SINGLE = 1;
    public static final int LOOP_SHUFFLE = 2;

    @App
    CrazyboaApplication mApp;

    @ViewById(R.id.fragment_play_panel_pre)
    LinearLayout mPlayPre;
    @ViewById(R.id.fragment_play_panel_linear)
    LinearLayout mLinear;
    @ViewById(R.id.view_main_panel_dps_linear)
    LinearLayout mMainPanelDpsLinear;
    @ViewById(R.id.fragment_play_panel_setting)
    LinearLayout mPlaySettingt;
    @ViewById(R.id.fragment_play_panel_next)
    LinearLayout mPlayNext;
    @ViewById(R.id.view_main_panel_like_linear)
    LinearLayout mMainPanelLikeLinear;
    @ViewById(R.id.fragment_play_panel_mode_ll)
    LinearLayout mPlayModeLinear;
    @ViewById(R.id.fragment_play_panel_mode)
    ImageView mPlayMode;
    @ViewById(R.id.view_main_panel_like)
    ImageView mMainPanelLikeIma;
    @ViewById(R.id.view_main_panel_dps)
    ImageView mMainPanelDpsIma;
    @ViewById(R.id.fragment_play_panel_playOrPause)
    ImageView mPlayOrPause;
    @ViewById(R.id.panel_img_one)
    ImageView mPanelImg;
    @ViewById(R.id.panel_relative)
    RelativeLayout mRelativer;
    @ViewById(R.id.view_main_panel_currentTime)
    TextView mMainPanelCurrentTime;
    @ViewById(R.id.view_main_panel_maxTime)
    TextView mMainPanelMaxTime;
    @ViewById(R.id.fragment_play_panel_viewpager)
    ViewPager mViewPager;
    @ViewById(R.id.view_main_panel_seekbar)
    SeekBar mMainPanelSeekBar;
    @ViewById(R.id.fragment_play_panel_indicator)
    CirclePageIndicator mLinePageIndicator;

    /** 翻页：0播放列表，1封面，2歌词 */
    private View mMusicPanel;
    private View mCoverPanel;
    private View mLyricPanel;
    private ListView mMusicPanelListView;
    private ListView mLyricListView;
    private ImageView mCover;
    private TextView mSongName;
    private TextView mArtistName;

    private MyMusicSongListAdapter mPlayListAdapter;
    private LyricAdapter mLyricAdapter;
    private LyricLoadHelper mLyricLoadHelper;
    private PanelMoreWindow mMoreWindow;

    private WifiTrack mCurrentTrack;
    private boolean mPlayStatus;
    private boolean mDpsStatus;
    private boolean mLikeStatus;
    private int mLoopMode = LOOP_LIST;
    /** 拖动进度条时不被播放进度覆盖 */
    private boolean mSeeking;
    /** UPnP 音箱不推送当前歌曲和进度：面板在前台时每秒读一次（结果经 HomeSongStatusEvent、PlayPositionEvent、PlayListEvent 回到界面） */
    private final Handler mPositionHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPositionPoll = new Runnable() {
        @Override
        public void run() {
            if (mApp.getController() instanceof UpnpControllerManager) {
                ((UpnpControllerManager) mApp.getController()).getPositionInfo();
            }
            mPositionHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mPositionHandler.post(mPositionPoll);
    }

    @Override
    public void onPause() {
        mPositionHandler.removeCallbacks(mPositionPoll);
        super.onPause();
    }

    @AfterInject
    void initData() {
        mPlayListAdapter = new MyMusicSongListAdapter(getActivity(), true);
        mLyricAdapter = new LyricAdapter(getActivity());
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setLyricListener(new LyricLoadHelper.LyricListener() {
            @Override
            public void onLyricLoaded(List<LyricSentence> lyricSentences, int index) {
                mLyricAdapter.setLyric(lyricSentences);
                mLyricAdapter.setCurrentSentenceIndex(index);
                mLyricAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLyricSentenceChanged(int index) {
                mLyricAdapter.setCurrentSentenceIndex(index);
                mLyricAdapter.notifyDataSetChanged();
                if (index >= 0) {
                    mLyricListView.setSelectionFromTop(index, mLyricListView.getHeight() / 2);
                }
            }
        });
    }

    @AfterViews
    void initView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        mMusicPanel = inflater.inflate(R.layout.view_music_panel, null);
        mMusicPanelListView = (ListView) mMusicPanel.findViewById(R.id.view_playmusic_playlist);
        mCoverPanel = inflater.inflate(R.layout.view_panel_cover, null);
        mCover = (ImageView) mCoverPanel.findViewById(R.id.view_main_panel_cover);
        mSongName = (TextView) mCoverPanel.findViewById(R.id.view_main_panel_song);
        mArtistName = (TextView) mCoverPanel.findViewById(R.id.view_main_panel_artist);
        mCoverPanel.findViewById(R.id.view_main_panel_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMainPanelEmpty();
            }
        });
        mLyricPanel = inflater.inflate(R.layout.view_panel_lyric, null);
        mLyricListView = (ListView) mLyricPanel.findViewById(R.id.view_main_panel_lyric);
        mLyricListView.setAdapter(mLyricAdapter);
        mLyricPanel.findViewById(R.id.view_lyric_panel_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLyricPanelEmpty();
            }
        });

        mMusicPanelListView.setAdapter(mPlayListAdapter);
        mMusicPanelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 队列序号从1开始
                mPlayListAdapter.setPlayLoad(position);
                if (DeviceUtil.isSocket()) {
                    mApp.getController().createQueue(null, mPlayListAdapter.data, position + 1, mPlayListAdapter.getItem(position), false, SocketControllerManager.getCurrentTrack());
                } else {
                    mApp.getController().playQueueWithIndex(mPlayListAdapter.getItem(position), "WifiQueue", position + 1);
                }
            }
        });

        mViewPager.setAdapter(new PlayPagerAdapter(mMusicPanel, mCoverPanel, mLyricPanel));
        mLinePageIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(1);

        mMainPanelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mMainPanelCurrentTime.setText(formatTime(progress * 1000L));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeeking = false;
                mApp.getController().seek(seekBar.getProgress());
            }
        });
        mMainPanelLikeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLikeStatusByNet(!mLikeStatus);
            }
        });
        mMainPanelDpsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDpsStatusByNet(!mDpsStatus);
            }
        });
        changePlayStatusInUi(DeviceUtil.isPlayStatus(), false);
        changeLoopModeInUi(DeviceUtil.getLoopMode());
        changeDpsStatusInUi(DeviceUtil.isDpsSwitch());
        initUI();
    }

    /**
     * 页面固定为三个View，反复使用
     */
    private static class PlayPagerAdapter extends PagerAdapter {
        private final View[] views;

        PlayPagerAdapter(View... views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views[position]);
            return views[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position]);
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private static String formatTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ========================= 点击 =========================

    void clickPre() {
        mApp.getController().previous();
    }

    void clickNext() {
        mApp.getController().next();
    }

    void clickPlayOrPause() {
        changePlayStatusByNet(!mPlayStatus);
    }

    void clickMode() {
        changeLoopModeByNet((mLoopMode + 1) % 3);
    }

    /**
     * 音量弹窗
     */
    void clickSetting() {
        if (mMoreWindow == null) {
            mMoreWindow = new PanelMoreWindow(getActivity());
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(mRelativer, 0);
        mMoreWindow.getSoundSB().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setVolume(seekBar.getProgress());
            }
        });
        mApp.getController().getVolume();
    }

    /** 封面页点击：切到歌词 */
    void clickMainPanelEmpty() {
        mViewPager.setCurrentItem(2);
    }

    /** 歌词页点击：切回封面 */
    void clickLyricPanelEmpty() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * 音量变化（VolumeEvent），同步音量弹窗的进度条
     */
    public void updateSeekBar(int progress, int max) {
        if (mMoreWindow != null && mMoreWindow.getSoundSB() != null) {
            mMoreWindow.getSoundSB().setMax(max);
            mMoreWindow.getSoundSB().setProgress(progress);
        }
    }

    /**
     * 当前歌曲改变时标出播放列表中的歌曲
     */
    public void refreshPlayListAdapter(WifiTrack wifiTrack) {
        mPlayListAdapter.setPlaySongID(wifiTrack.getTrackid());
        mPlayListAdapter.notifyDataSetChanged();
    }

    // ========================= 界面 =========================

    @UiThread
    public void changePlayStatusInUi(boolean newPlayStatus, boolean hasChangeSucccess) {
        mPlayStatus = newPlayStatus;
        mPlayOrPause.setImageResource(newPlayStatus ? R.mipmap.bottom_pause : R.mipmap.bottom_play);
    }

    @UiThread
    public void updateUi(PlayState playState, boolean isUpnp) {
        // 时长为毫秒，进度为秒
        long duration = Long.parseLong(playState.getDuration());
        long progress = Long.parseLong(playState.getProgress()) * 1000;
        mMainPanelMaxTime.setText(formatTime(duration));
        mMainPanelSeekBar.setMax((int) (duration / 1000));
        if (!mSeeking) {
            mMainPanelCurrentTime.setText(formatTime(progress));
            mMainPanelSeekBar.setProgress((int) (progress / 1000));
        }
        if (!isUpnp && !TextUtils.isEmpty(playState.getBuffer())) {
            mMainPanelSeekBar.setSecondaryProgress((int) (duration / 1000 * Integer.parseInt(playState.getBuffer()) / 100));
        }
        mLyricLoadHelper.notifyTime(progress);
    }

    @UiThread
    public void changeLoopModeInUi(int newLoopMode) {
        mLoopMode = newLoopMode;
        mPlayMode.setImageResource(newLoopMode == LOOP_SINGLE ? R.mipmap.icon_play_mode_single
                : newLoopMode == LOOP_SHUFFLE ? R.mipmap.icon_play_mode_shuffle : R.mipmap.icon_play_mode_list);
    }

    @UiThread
    public void changeCurrentTrack(WifiTrack wifiTrack) {
        mCurrentTrack = wifiTrack;
        mSongName.setText(wifiTrack.getTrack());
        mArtistName.setText(wifiTrack.getArtname());
    }

    @UiThread
    public void changeLikeStatusInUi(boolean likeOrNot) {
        mLikeStatus = likeOrNot;
        mMainPanelLikeIma.setImageResource(likeOrNot ? R.mipmap.icon_panel_like : R.mipmap.icon_panel_unlike);
    }

    @UiThread
    public void loadImgAndLyric(String picurl) {
        if (TextUtils.isEmpty(picurl)) {
            mCover.setImageResource(R.mipmap.icon_default_album);
            setMPanelImg(false);
        } else {
            Picasso.with(getActivity()).load(picurl).placeholder(R.mipmap.icon_default_album)
                    .error(R.mipmap.icon_default_album).into(mCover);
            getPanelImg(picurl);
        }
    }

    @UiThread
    public void xiaMiloadLyric(String lrcFilePath) {
        mLyricLoadHelper.loadLyric(lrcFilePath);
    }

    /**
     * 只有自己曲库的歌曲能加入“喜欢”
     */
    @UiThread
    public void setUIShowOrHidden(WifiTrack wifiTrack) {
        mMainPanelLikeLinear.setVisibility(wifiTrack.getSource() == WifiTrack.CRAZY ? View.VISIBLE : View.INVISIBLE);
    }

    @UiThread
    public void setMPanelImg(boolean flag) {
        mPanelImg.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void refreshAdapter(List<WifiTrack> wifiTrackList) {
        mPlayListAdapter.setData(wifiTrackList);
        mPlayListAdapter.setPlaySongID(null);
    }

    @UiThread
    public void changeDpsStatusInUi(boolean newDpsStatus) {
        mDpsStatus = newDpsStatus;
        mMainPanelDpsIma.setImageResource(newDpsStatus ? R.mipmap.icon_playmode_dps_on : R.mipmap.icon_playmode_dps_off);
    }

    @UiThread
    public void setBlurredImg(Drawable blurredImageFromBitmap) {
        mPanelImg.setImageDrawable(blurredImageFromBitmap);
        setMPanelImg(true);
    }

    // ========================= 网络 =========================

    @Background
    public void checkDps() {
        mApp.getController().getDps();
    }

    @Background
    public void changeLoopModeByNet(int newLoopMode) {
        mApp.getController().setQueueLoopMode(newLoopMode);
    }

    /**
     * 打开面板时读取音箱当前的歌曲、列表、循环模式、音效
     */
    @Background
    public void initUI() {
        if (mApp.getController() == null) {
            return;
        }
        List<WifiTrack> songList = mApp.getController().getCurrentSongList();
        if (songList != null) {
            refreshAdapter(songList);
        }
        WifiTrack wifiTrack = mApp.getController().getCurrentWifiTrack();
        if (wifiTrack != null) {
            getMusicLrc(wifiTrack);
        }
        mApp.getController().getLoopMode();
        checkDps();
    }

    @Background
    public void changeDpsStatusByNet(boolean newDpsStatus) {
        mApp.getController().dpsSwitch(newDpsStatus);
    }

    /**
     * 读取歌曲的封面和歌词：自己曲库的歌曲从歌曲信息取，其他歌曲从歌词地址取，都没有时清空歌词
     */
    @Background
    public void getMusicLrc(WifiTrack wifiTrack) {
        changeCurrentTrack(wifiTrack);
        setUIShowOrHidden(wifiTrack);
        String picurl = wifiTrack.getPic_url();
        String lyric = null;
        if (wifiTrack.getSource() == WifiTrack.CRAZY && TextUtils.isDigitsOnly(wifiTrack.getTrackid())) {
            TrackInfo trackInfo = GsonUtil.getBean(Caller.doGet(ApiManager.newInstance().getTrackInfo(Integer.parseInt(wifiTrack.getTrackid())), null, null, false), TrackInfo.class);
            if (trackInfo != null && trackInfo.getData() != null) {
                lyric = trackInfo.getData().getLyric();
                if (!TextUtils.isEmpty(trackInfo.getData().getPicurl())) {
                    picurl = trackInfo.getData().getPicurl();
                }
            }
            getFavtrackIsexists(wifiTrack);
        } else if (!TextUtils.isEmpty(wifiTrack.getLyrics_url())) {
            lyric = Caller.doGet(wifiTrack.getLyrics_url(), null, null, false);
        }
        loadImgAndLyric(picurl);
        if (TextUtils.isEmpty(lyric)) {
            loadBaiduLyric();
            return;
        }
        File lrcFile = new File(Constant.DIR_LRC, wifiTrack.getSource() + "_" + wifiTrack.getTrackid().hashCode() + ".lrc");
        lrcFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(lrcFile)) {
            out.write(lyric.getBytes("UTF-8"));
            xiaMiloadLyric(lrcFile.getPath());
        } catch (IOException e) {
            Logger.i("写歌词失败:" + e.getMessage());
            loadBaiduLyric();
        }
    }

    private void getFavtrackIsexists(WifiTrack wifiTrack) {
        String result = Caller.doGet(ApiManager.newInstance().getFavtrackIsexists(Integer.parseInt(wifiTrack.getTrackid()), 0, wifiTrack.getCtype()), null, null, false);
        try {
            JsonObject json = new JsonParser().parse(result).getAsJsonObject();
            changeLikeStatusInUi(json.get("result").getAsInt() == 1 && json.get("data").getAsInt() == 1);
        } catch (RuntimeException e) {
            changeLikeStatusInUi(false);
        }
    }

    @Background(serial = "setVolume")
    public void setVolume(int volume) {
        mApp.getController().setVolume(volume);
    }

    @Background
    public void changeLikeStatusByNet(boolean likeOrNot) {
        WifiTrack track = mCurrentTrack;
        if (track == null || !TextUtils.isDigitsOnly(track.getTrackid())) {
            return;
        }
        int trkid = Integer.parseInt(track.getTrackid());
        boolean success;
        if (likeOrNot) {
            String result = Caller.doGet(ApiManager.newInstance().setLike(0, trkid, track.getCtype(), track.getTrack()), null, null, false);
            try {
                success = result != null && new JsonParser().parse(result).getAsJsonObject().get("result").getAsInt() == 1;
            } catch (RuntimeException e) {
                success = false;
            }
        } else {
            BaseBean result = ApiManager.newInstance().setUnLike(trkid, track.getTrack(), track.getArtname());
            success = result != null && result.getResult() == 1;
        }
        if (success) {
            changeLikeStatusInUi(likeOrNot);
            post(new MyMusicSongSingleEvent(3));
        } else {
            showErrorMessageDialog(likeOrNot ? "添加喜欢失败" : "取消喜欢失败");
        }
    }

    /**
     * 下载封面，缩小再放大得到模糊背景
     */
    @Background
    public void getPanelImg(String picurl) {
        try (InputStream in = new URL(picurl).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                setMPanelImg(false);
                return;
            }
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true);
            Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
            setBlurredImg(new BitmapDrawable(getResources(), blurred));
        } catch (IOException e) {
            setMPanelImg(false);
        }
    }

    /**
     * 没有歌词来源时清空歌词
     */
    @Background
    public void loadBaiduLyric() {
        xiaMiloadLyric(null);
    }

    @Background
    public void changePlayStatusByNet(boolean newPlayStatus) {
        if (newPlayStatus) {
            mApp.getController().play();
        } else {
            mApp.getController().pause();
        }
        changePlayStatusInUi(newPlayStatus, true);
    }
}

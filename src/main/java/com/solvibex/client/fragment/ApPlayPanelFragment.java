/*
 * Drives a playback panel made of two ViewPager pages: page 0 holds the play list, and page 1
 * holds the main panel with cover, lyric list, seek bar and times. The pager opens on page 1.
 * refreshAdapter fills the play list and the track list that is used to start a controller queue
 * when a row is tapped. The track-info response writes the lyric to a file under the lyric
 * directory, loads the cover and feeds the file to the lyric helper, whose listener updates and
 * scrolls the lyric list. updateUi turns a play state into times and seek-bar values and passes
 * the position to the lyric helper.
 */
package com.solvibex.client.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.WifiTrack;

import cn.trinea.android.common.util.FileUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.LinePageIndicator;
import com.solvibex.client.R;
import com.solvibex.client.adapter.PlayListAdapter;
import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.gson.TrackInfo;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.listener.DefaultVolleyErrorListener;
import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.util.Constant;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.view.lrc.LyricDownloadManager;
import com.solvibex.client.view.lrc.LyricLoadHelper;
import com.solvibex.client.view.lrc.adapter.LyricAdapter;
import com.solvibex.client.view.lrc.model.LyricSentence;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ap_play_panel)
@Configuration(theme = R.style.Theme_AppCompat_Light)
@SuppressLint("InflateParams")
public class ApPlayPanelFragment extends BaseFragment {

    @ViewById(R.id.fragment_ap_play_panel_viewpager)
    ViewPager mViewPager;

    @ViewById(R.id.fragment_ap_play_panel_indicator)
    LinePageIndicator mLinePageIndicator;

    @ViewById(R.id.fragment_ap_play_panel_mode)
    ImageView mPlayMode;

    @ViewById(R.id.fragment_ap_play_panel_pre)
    ImageView mPlayPre;

    @ViewById(R.id.fragment_ap_play_panel_playOrPause)
    ImageView mPlayOrPause;

    @ViewById(R.id.fragment_ap_play_panel_next)
    ImageView mPlayNext;

    /**
     * 播放列表的view
     */
    private View mMusicPanel;

    /**
     * 主控制面板的view
     */
    private View mMainPanel;

    /**
     * 播放图片
     */
    private ImageView mMainPanelCover;

    /**
     * 播放歌词
     */
    private ListView mMainPanelListView;

    private View mMainPanelEmptyView;

    /**
     * 进度条
     */
    private SeekBar mMainPanelSeekBar;

    /**
     * 当前播放时间
     */
    private TextView mMainPanelCurrentTime;

    /**
     * 最大持续时间
     */
    private TextView mMainPanelMaxTime;

    /**
     * 播放列表view
     */
    private ListView mMusicPanelListView;


    /**
     * 歌词下载请求
     */
    private StringRequest mTrackInfoRequest;

    /**
     * 播放列表适配器
     */
    private PlayListAdapter mPlayListAdapter;
    private List<WifiTrack> mSongList;

    /**
     * 歌词适配器
     */
    private LyricAdapter mLyricAdapter;
    /**
     * 获取歌词
     */
    private LyricDownloadManager mLyricDownloadManager;

    private LyricLoadHelper mLyricLoadHelper;

    /**
     * Stores the last selected page index in position. Index 0 is the play list and 1 the main
     * panel, following the order the pages are given to PlayPagerAdapter. The constructor calls
     * getActivity(), so it must be created while the fragment is attached.
     */
    @SuppressWarnings("deprecation")
    public class PagerListener implements ViewPager.OnPageChangeListener {
        int status;
        int position;

        public PagerListener() {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            position = index;
            switch (index) {
                case 0: //列表界面
                    break;
                case 1: //控制界面
                    break;
            }
        }
    }


    private class PlayPagerAdapter extends PagerAdapter {
        View[] views;

        /**
         * The pages are a fixed array built once, so the same View objects are added and removed
         * as the pager pages them in and out.
         */
        public PlayPagerAdapter(View... views) {
            super();
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            View v = views[position];
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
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

    @AfterInject
    void initData() {
        mLyricAdapter = new LyricAdapter(getActivity());
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setLyricListener(mLyricListener);
    }

    @AfterViews
    void initView() {

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Both pages are inflated without a parent because the pager attaches them itself in
        // instantiateItem.
        this.mMusicPanel = inflater.inflate(R.layout.view_music_panel, null);
        this.mMusicPanelListView = (ListView) this.mMusicPanel.findViewById(R.id.view_playmusic_playlist);


        this.mMainPanel = inflater.inflate(R.layout.view_ap_main_panel, null);
        mMainPanelListView = (ListView) this.mMainPanel.findViewById(R.id.view_main_panel_lyric);
        mMainPanelEmptyView = this.mMainPanel.findViewById(R.id.view_main_panel_empty);
        mMainPanelCover = (ImageView) this.mMainPanel.findViewById(R.id.view_main_panel_cover);
        mMainPanelSeekBar = (SeekBar) this.mMainPanel.findViewById(R.id.view_main_panel_seekbar);
        mMainPanelCurrentTime = (TextView) this.mMainPanel.findViewById(R.id.view_main_panel_currentTime);
        mMainPanelMaxTime = (TextView) this.mMainPanel.findViewById(R.id.view_main_panel_maxTime);
        // The lyric adapter comes from initData, which runs before this method, so it is non-null
        // here.
        mMainPanelListView.setAdapter(mLyricAdapter);


        // The indicator's height is known only after layout, so the padding is set at the first
        // pre-draw. The listener removes itself so it runs once, and returning false drops that
        // frame so the next one is drawn with the padding applied.
        mLinePageIndicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mLinePageIndicator.getViewTreeObserver().removeOnPreDrawListener(this);
                mMusicPanel.setPadding(0, mLinePageIndicator.getMeasuredHeight(), 0, 0);
                return false;
            }
        });

        mViewPager.setAdapter(new PlayPagerAdapter(mMusicPanel, mMainPanel));
        mViewPager.setOnPageChangeListener(new PagerListener());
        mViewPager.setCurrentItem(1);

        mPlayListAdapter = new PlayListAdapter(getActivity());
        mMusicPanelListView.setAdapter(mPlayListAdapter);
        // Rows map to mSongList by position, so refreshAdapter must have filled it in the
        // adapter's order before a tap. For example, tapping the third row gives i = 2, so the
        // queue starts at index 3 with mSongList.get(2).
        mMusicPanelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 队列序号从1开始
                getCrazyboaApplication().getController().createQueue(null, mSongList, i + 1, mSongList.get(i), false, SocketControllerManager.getCurrentTrack());
            }
        });


        mViewPager.setAdapter(new PlayPagerAdapter(mMusicPanel, mMainPanel));
        // Ties the indicator to the pager and gives it its own PagerListener for page events.
        mLinePageIndicator.setViewPager(mViewPager);
        mLinePageIndicator.setOnPageChangeListener(new PagerListener());
        // Page 1 is the main panel, so the screen opens on playback rather than on the list.
        mViewPager.setCurrentItem(1);


        initInstruction();
        initRequest();


    }

    private void initInstruction() {
    }

    private void initRequest() {
        // The response handler is built once here; the request is kept in mTrackInfoRequest to be
        // sent later.
        mTrackInfoRequest = new StringRequest("", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                TrackInfo wifiTrack = GsonUtil.getBean(s, TrackInfo.class);
                // A response without data leaves the cover, the lyric file and the lyric list as
                // they were.
                if (wifiTrack.getData() != null) {
                    String lrcFilePath = Constant.DIR_LRC + "/" + wifiTrack.getData().getTrkid() + ".lrc";
                    File lrcFile = new File(lrcFilePath);
                    // The file name comes from the track id in the response, so the path is
                    // checked against the lyric directory before writing or loading. A trkid such
                    // as "../x" resolves outside the directory, and both steps are skipped.
                    boolean inLrcDir = isInsideDir(new File(Constant.DIR_LRC + "/"), lrcFile);
                    if (inLrcDir) {
                        FileUtils.writeFile(lrcFilePath, wifiTrack.getData().getLyric());
                    }
                    // The cover is loaded even when the lyric path is rejected.
                    Picasso.with(getActivity()).load(wifiTrack.getData().getPicurl()).into(mMainPanelCover);
                    // Only a file that is inside the directory and present on disk reaches the
                    // helper, so a write that left no file is not loaded.
                    if (inLrcDir && lrcFile.exists()) {
                        mLyricLoadHelper.loadLyric(lrcFilePath);
                    }
                }
            }
        },

                new DefaultVolleyErrorListener());
    }

    /**
     * Compares canonical paths, which resolve "." and "..", and appends the separator so a sibling
     * sharing the prefix fails. With dir /d/lrc, /d/lrc/7.lrc passes and /d/lrcx/7.lrc does not.
     * An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {

        @Override
        public void onLyricLoaded(List<LyricSentence> lyric, int currentSentenceIndex) {
            // A null lyric list leaves the lyric that was already shown in place.
            if (lyric != null) {
                mLyricAdapter.setLyric(lyric);
                mLyricAdapter.setCurrentSentenceIndex(currentSentenceIndex);
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        // The timed smoothScrollToPositionFromTop overload needs Honeycomb. The given index
        // becomes the highlighted sentence and is scrolled to half the list's height from the top
        // over 500 ms.
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onLyricSentenceChanged(int oldIndex) {
            mLyricAdapter.setCurrentSentenceIndex(oldIndex);
            mLyricAdapter.notifyDataSetChanged();
            mMainPanelListView.smoothScrollToPositionFromTop(oldIndex, mMainPanelListView.getHeight() / 2, 500);
        }
    };

    @Click(R.id.fragment_ap_play_panel_mode)
    void clickMode() {
        // Always passes 0 as the loop mode, whatever mode is current.
        getCrazyboaApplication().getController().setQueueLoopMode(0);
    }

    @Click(R.id.fragment_ap_play_panel_pre)
    void clickPre() {
        getCrazyboaApplication().getController().previous();
    }

    @Click(R.id.fragment_ap_play_panel_playOrPause)
    void clickPlayOrPause() {
        // Play/pause is sent as a text message through ChatServiceManager, unlike the other
        // buttons, which call the controller.
        ChatServiceManager.sendMessage("-PlayOrPause");
    }

    @Click(R.id.fragment_ap_play_panel_next)
    void clickNext() {
        getCrazyboaApplication().getController().next();
    }

    /**
     * Runs on the main thread whatever thread calls it. Both the adapter data and mSongList are
     * set before notifyDataSetChanged, so row positions in the click handler match the list shown.
     */
    @UiThread
    void refreshAdapter(RecentlyPlayList wifiMusicList) {
        mPlayListAdapter.setData(wifiMusicList.getList());
        mSongList = EntityConvertUtil.recentlyPlayToWifiTrackList(wifiMusicList.getList());
        mPlayListAdapter.notifyDataSetChanged();
    }

    @UiThread
    public void updateUi(PlayState playState) {
        // Formatting in UTC makes mm:ss show elapsed minutes and seconds with no local time-zone
        // offset added.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Duration arrives in milliseconds and progress in seconds, so only progress is multiplied
        // by 1000. A non-numeric string throws NumberFormatException. For example, duration
        // "215000" and progress "75" show as 03:35 and 01:15.
        long currentTime = Long.parseLong(playState.getDuration());
        long progressTime = Long.parseLong(playState.getProgress()) * 1000;
        String currentTime2 = sdf.format(new Date(currentTime));
        mMainPanelMaxTime.setText(currentTime2);

        String ProgressTime = sdf.format(new Date(progressTime));
        mMainPanelCurrentTime.setText(ProgressTime);

        // The seek bar works in seconds: 215 and 75 in the example above. Buffer is a percentage
        // of the duration, so with buffer "40" the integer math gives 215 * 40 / 100 = 86.
        mMainPanelSeekBar.setMax((int)(currentTime/1000));
        mMainPanelSeekBar.setProgress((int) (progressTime / 1000));
        mMainPanelSeekBar.setSecondaryProgress((int) (currentTime / 1000 * Integer.parseInt(playState.getBuffer()) / 100));
        // The lyric helper receives the position in milliseconds.
        mLyricLoadHelper.notifyTime(progressTime);

    }

}

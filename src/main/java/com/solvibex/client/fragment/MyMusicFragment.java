package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicCustomCollectAdapter;
import com.solvibex.client.database.RecentlySongDao;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.CollectList;
import com.solvibex.client.entity.gson.CustomCollectList;
import com.solvibex.client.entity.gson.LikeSongs;
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.MusicLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 首页“我的”页签：最近播放(1)、收藏(2)、喜欢(3)、手机歌曲(4)、猜你喜欢(5)和自定义歌单(6)的入口与数量。
 * 数量的刷新方法由MyMusicSongSingleEvent调用。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_mymusic)
public class MyMusicFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.mymusic_lately_num)
    TextView mLatelyNum;
    @ViewById(R.id.mymusic_collect_num)
    TextView mCollectNum;
    @ViewById(R.id.mymusic_like_num)
    TextView mLikeNum;
    @ViewById(R.id.mymusic_local_num)
    TextView mLocalNum;
    @ViewById(R.id.mymusic_custom_num)
    TextView mCustomNum;
    @ViewById(R.id.mymusic_custom_listview)
    ListView mCustomListView;

    private static final int LATELY = 1;
    private static final int COLLECT = 2;
    private static final int LIKE = 3;
    private static final int LOCAL = 4;
    private static final int GUESSLIKE = 5;
    private static final int CUSTOM = 6;
    private static final int SONG_SINGLE = 7;

    private Activity mActivity;
    private MyMusicCustomCollectAdapter mCustomAdapter;
    private List<CustomCollectList.CustomCollects> mCustomData = new ArrayList<>();

    private StringRequest mCollectCountRequest;
    private StringRequest mAlbumCountRequest;
    private StringRequest mLikeRequest;
    private StringRequest mCustomRequest;

    private int mLatelyCount;
    private int mCollectCount;
    private int mLikeCount;
    private int mLocalCount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        mCustomAdapter = new MyMusicCustomCollectAdapter(mActivity);
        mCustomAdapter.setData(mCustomData);
        collectCountRequest();
        customRequest();
    }

    @AfterViews
    void initViews() {
        mCustomListView.setAdapter(mCustomAdapter);
        mCustomListView.setOnItemClickListener(this);
        if (DeviceUtil.isPt()) {
            loadPTLatelyData();
        } else {
            loadLateLyData();
        }
        // Requests cancelled by an earlier onDestroyView cannot be sent again, so build fresh ones.
        collectCountRequest();
        customRequest();
        getmCollectCountRequest();
        getLikeRequest();
        getStringCustomRequest();
        initLocalSong();
    }

    /**
     * PT：最近播放的数量取自本地数据库（当前音箱的记录）
     */
    @Background
    public void loadPTLatelyData() {
        try {
            RecentlySongDao recentlySongDao = CrazyboaApplication.getInstance().getDaoSession().getRecentlySongDao();
            long count = recentlySongDao.queryBuilder()
                    .where(RecentlySongDao.Properties.Duid.eq(ApiManager.newInstance().getDuid())).count();
            setLatelyNum((int) count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CS：最近播放的数量向音箱查询
     */
    public void loadLateLyData() {
        getCrazyboaApplication().getController().getCSAllHistory(mActivity, 1, new InstructionManager.InstructionCallback(mActivity) {
            @Override
            public void callback(String result) {
                setLatelyNum(RecentlyPlay.jsonToList(result).size());
            }
        });
    }

    @UiThread
    void setLatelyNum(int count) {
        mLatelyCount = count;
        if (mLatelyNum != null) {
            mLatelyNum.setText(count + "首");
        }
    }

    /**
     * 收藏数量 = 收藏频道数 + 收藏专辑数（频道请求返回后再请求专辑）
     */
    public void collectCountRequest() {
        mCollectCountRequest = new StringRequest(ApiManager.newInstance().getFavChannelList(1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        CollectList mCollects = new Gson().fromJson(response, CollectList.class);
                        mCollectCount = 0;
                        if (mCollects != null && mCollects.getData() != null && mCollects.getData().getList() != null) {
                            mCollectCount = (int) mCollects.getData().getList().getCount();
                        }
                        getStringRequest(mAlbumCountRequest);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
        mAlbumCountRequest = new StringRequest(ApiManager.newInstance().getFavAlbumList(1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AlbumList mAlbumLists = new Gson().fromJson(response, AlbumList.class);
                        if (mAlbumLists != null && mAlbumLists.getData() != null && mAlbumLists.getData().getList() != null) {
                            mCollectCount += (int) mAlbumLists.getData().getList().getCount();
                        }
                        if (mCollectNum != null) {
                            mCollectNum.setText(mCollectCount + "个");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
        mCollectCountRequest.setShouldCache(false);
        mAlbumCountRequest.setShouldCache(false);
    }

    public void getmCollectCountRequest() {
        getStringRequest(mCollectCountRequest);
    }

    /**
     * 喜欢的歌曲数量（频道0）
     */
    public void getLikeRequest() {
        mLikeRequest = new StringRequest(ApiManager.newInstance().getPlayList(0, 1, 1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LikeSongs mLikeSongs = new Gson().fromJson(response, LikeSongs.class);
                        if (mLikeSongs != null && mLikeSongs.getData() != null && mLikeSongs.getData().getList() != null) {
                            mLikeCount = (int) mLikeSongs.getData().getList().getCount();
                        }
                        if (mLikeNum != null) {
                            mLikeNum.setText(mLikeCount + "首");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
        mLikeRequest.setShouldCache(false);
        getStringRequest(mLikeRequest);
    }

    /**
     * 自定义歌单列表
     */
    public void customRequest() {
        mCustomRequest = new StringRequest(ApiManager.newInstance().getCustomChannelList(1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        CustomCollectList mCustomCollects = new Gson().fromJson(response, CustomCollectList.class);
                        if (mCustomCollects != null && mCustomCollects.getData() != null && mCustomCollects.getData().getList() != null) {
                            mCustomData.clear();
                            for (CustomCollectList.CustomCollects temp : mCustomCollects.getData().getList().getItem()) {
                                if ("".equals(temp.getPicUrl())) {
                                    temp.setPicUrl(null);
                                }
                                mCustomData.add(temp);
                            }
                            refCustomSongSingleAdapter();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
        mCustomRequest.setShouldCache(false);
    }

    public void getStringCustomRequest() {
        getStringRequest(mCustomRequest);
    }

    public void refCustomSongSingleAdapter() {
        mCustomAdapter.setData(mCustomData);
        if (mCustomNum != null) {
            mCustomNum.setText(mCustomData.size() + "个");
        }
    }

    @Background
    void initLocalSong() {
        loadLocalSong();
        setLoadSongsNum();
    }

    /**
     * 手机歌曲数量
     */
    public void loadLocalSong() {
        MusicLoader.instance().querySongs();
        mLocalCount = MusicLoader.musicList.size();
    }

    @UiThread
    public void setLoadSongsNum() {
        if (mLocalNum != null) {
            mLocalNum.setText(mLocalCount + "首");
        }
    }

    @Click(R.id.mymusic_lately)
    void clickLately() {
        if (mLatelyCount == 0) {
            startBlankFragment("最近播放", LATELY);
        } else {
            startMyMusicFragment(new Request(MyMusicLatelyPlayFragment_.class), "最近播放", LATELY, null);
        }
    }

    @Click(R.id.mymusic_collect)
    void clickCollect() {
        startMyMusicFragment(new Request(MyMusicCollectFragment_.class), "收藏", COLLECT, null);
    }

    @Click(R.id.mymusic_like)
    void clickLike() {
        startMyMusicFragment(new Request(MyMusicLikeFragment_.class), "喜欢", LIKE, "0");
    }

    @Click(R.id.mymusic_local)
    void clickLocal() {
        if (mLocalCount == 0) {
            startBlankFragment("手机歌曲", LOCAL);
        } else {
            Request request = new Request(MyMusicLocalSongFragment_.class);
            request.putExtra("songNum", mLocalCount + "");
            startMyMusicFragment(request, "手机歌曲", LOCAL, null);
        }
    }

    @Click(R.id.mymusic_guesslike)
    void clickGuessLike() {
        startMyMusicFragment(new Request(MyMusicGuessLikeFragment_.class), "猜你喜欢", GUESSLIKE, null);
    }

    /**
     * 新建歌单
     */
    @Click(R.id.mymusic_custom_add)
    void clickCustomAdd() {
        startFragmentForResult(new Request(MyMusicSongSingleFragment_.class), SONG_SINGLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomCollectList.CustomCollects collects = mCustomData.get(position);
        startMyMusicFragment(new Request(MyMusicSongListFragment_.class), collects.getName(), CUSTOM, collects.getId() + "");
    }

    private void startMyMusicFragment(Request request, String name, int item, String itemId) {
        request.putExtra("MyItemName", name);
        request.putExtra("ItemMenu", item + "");
        if (itemId != null) {
            request.putExtra("MyItemId", itemId);
        }
        startFragmentForResult(request, item);
    }

    private void startBlankFragment(String name, int item) {
        startMyMusicFragment(new Request(MyMusicBlankFragment_.class), name, item, null);
    }

    /**
     * 子页面返回后刷新对应的数量
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LATELY:
                if (DeviceUtil.isPt()) {
                    loadPTLatelyData();
                } else {
                    loadLateLyData();
                }
                break;
            case COLLECT:
                collectCountRequest();
                getmCollectCountRequest();
                break;
            case LIKE:
                getLikeRequest();
                break;
            case LOCAL:
                initLocalSong();
                break;
            case CUSTOM:
            case SONG_SINGLE:
                customRequest();
                getStringCustomRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCollectCountRequest != null) {
            mCollectCountRequest.cancel();
        }
        if (mAlbumCountRequest != null) {
            mAlbumCountRequest.cancel();
        }
        if (mLikeRequest != null) {
            mLikeRequest.cancel();
        }
        if (mCustomRequest != null) {
            mCustomRequest.cancel();
        }
    }
}

/*
 * Lets the user select songs in a track list and delete them, then hands the edited list back to
 * the caller. The list arrives as the "data" extra, and each track's selection is kept in its
 * songPlayImg field, where icon_mymusic_select means selected. Clicking the host activity's cancel
 * panel opens a confirm dialog. The delete then depends on mItemMenu: 4 deletes local files and
 * reloads device songs in the background, 1 removes recently played entries from the local store
 * or through the controller, and any other value sends a batch delete request. finish returns
 * isDelete, the item id and the current list with result code 3. The flag field stops late
 * callbacks from touching the UI after the view is destroyed.
 */
package com.solvibex.client.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.SearchTrack;
import bean.WifiTrack;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicSongEditAdapter;
import com.solvibex.client.animator.MyMusicAnimators;
import com.solvibex.client.database.RecentlySongDao;
import com.solvibex.client.entity.greenDao.RecentlySong;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.entity.oldbean.RecentlyPlay;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.util.DateUtils;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.MusicLoader;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.diog.DeleteSongSingleDiog;
import com.selvanix.sdk.entities.OnlineSong;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的音乐歌曲编辑页
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_mymusic_song_edit)
public class MyMusicSongEditFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener
{
    @ViewById(R.id.fragment_song_edit_listview)
    ListView mSongEditListView;
    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;
    @ViewById(R.id.no_expandable)
    LinearLayout expandable;

    private RelativeLayout mActivityHomePanelCancel;
    /**
     * Measured height of the panel, used as the slide distance for its show and hide animations.
     */
    private float mPanelCancelHeight;
    /**
     * Filled from MusicLoader.musicList in loadLocalSong and turned into WifiTrack entries.
     */
    private List<MusicInfo> songList = new ArrayList<>();
    /**
     * The list shown and edited. initData, the playlist response, loadLocalSong, loadPTLatelySongs
     * and CSLatelySongListRun each replace it, and finish returns it to the caller.
     */
    private List<WifiTrack> data;
    private HomeActivity mActivity;
    private MyMusicSongEditAdapter mSongEditAdapter;
    /**
     * Taken from the "MyItemId" extra, parsed as an int in deleteSongs, and sent back unchanged in
     * finish.
     */
    private String mItemId;
    /**
     * Taken from the "ItemMenu" extra. It picks the delete path in the dialog (4 for local songs,
     * 1 for recently played, anything else for batch delete) and goes into every
     * MyMusicSongSingleEvent.
     */
    private int mItemMenu;
    private DeleteSongSingleDiog mDelSongSingleDiog;
    private String titleName;
    private StringRequest mSongsRequest;
    private StringRequest mDeleteLikeSongsRequest;
    /**
     * Comma-separated "trackid:ctype" pairs for the selected tracks, built in initDelSongDialog
     * and sent by deleteSongs.
     */
    private StringBuffer delsb;
    /**
     * Set true by any successful delete and never reset, so the caller learns through the
     * "isDelete" result that the list changed.
     */
    private boolean isDelete = false;
    /**
     * Cleared in onDestroyView so a late history callback no longer posts CSLatelySongListRun.
     */
    private boolean loadCSLatelySongsFlag = true;
    /**
     * True while the view exists. Toasts, loading-dialog handling and most adapter updates check
     * it, because network and background callbacks can arrive after the view is gone.
     */
    private boolean flag = true;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast fails with ClassCastException unless the host is a HomeActivity. The panel, the
        // panel enable switch and the SDK are all reached through this reference.
        mActivity = (HomeActivity) activity;
    }

    @AfterViews
    void initViews()
    {
        // Runs after initData, because @AfterInject comes before @AfterViews, so data is already
        // filled when the adapter gets it below.
        getStringRequest(mSongsRequest);
        mActivityHomePanelCancel = getHomeActivity().getActivityHomePanelCancel();
        // Clicking the shared home panel opens the delete confirmation through onClick.
        mActivityHomePanelCancel.setOnClickListener(this);
        mPanelCancelHeight = mActivityHomePanelCancel.getMeasuredHeight();
        mActivityHomePanelCancel.setVisibility(View.VISIBLE);
        // Slides the panel up by its own height into place over 200 ms.
        mActivityHomePanelCancel.setAnimation(MyMusicAnimators.getTranslateAnimation(0, 0, mPanelCancelHeight, 0, 200));
        mSongEditAdapter = new MyMusicSongEditAdapter(mActivity);
        mSongEditAdapter.setData(data);
        mSongEditListView.setAdapter(mSongEditAdapter);
        mSongEditListView.setOnItemClickListener(this);
        Logger.i("titleName:" + titleName);
        mEditTopCenterText.setText(titleName);
        // Disables the home panel while editing; finish turns it back on.
        mActivity.setPanelEnable(false);
    }

    @AfterInject
    void initData()
    {
        Request request = getRequest();

        if (request.getStringExtra("MyItemName") != null)
        {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemMenu") != null)
        {
            // A non-numeric "ItemMenu" value throws NumberFormatException here.
            mItemMenu = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }
        if (request.getStringExtra("MyItemId") != null)
        {
            mItemId = request.getStringExtra("MyItemId");
        }
        // Empties the list kept from an earlier delivery before initData(request) replaces the
        // reference.
        if (data != null)
        {
            Logger.i("清空数据");
            data.clear();
        }
        initData(request);
    }

    public void initData(Request request)
    {
        // The "data" extra must be present; a null list throws NullPointerException in the loop.
        List<WifiTrack> mSongs = (List<WifiTrack>) request.getSerializableExtra("data");
        for (WifiTrack track : mSongs)
        {
            // Starts every track unselected, since selection is read from songPlayImg everywhere
            // else.
            track.setSongPlayImg(R.mipmap.icon_mymusic_not_select);
        }
        data = mSongs;
    }

    @Click(R.id.edit_left_text)
    void clickEditHeadLedtText()
    {
        // Toggles the select-all state through the adapter, which owns the per-row icon changes.
        mSongEditAdapter.changeAllSel();
    }

    @Click(R.id.edit_right_text)
    void clickEditHeadRightText()
    {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter flips the icon at this position, which is what marks a track for deletion.
        mSongEditAdapter.changeEditSelect(position);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Only the shared home panel reaches here; it acts as the delete button on this
            // screen.
            case R.id.activity_home_panel_cancel:
                initDelSongDialog();
                break;
            default:
                break;
        }
    }

    private void initDelSongDialog()
    {
        int count = 0;
        List<WifiTrack> list = new ArrayList<>();
        Iterator<WifiTrack> iter = data.iterator();
        delsb = new StringBuffer();
        // Collects the selected tracks. For tracks 12 and 34 it builds "12:<ctype>,34:<ctype>,"
        // and counts 2.
        while (iter.hasNext())
        {
            WifiTrack song = iter.next();
            if (song.getSongPlayImg() == R.mipmap.icon_mymusic_select)
            {
                count++;
                list.add(song);
                delsb.append(song.getTrackid() + ":" + StringUtils.changeCtype(song.getSource()) + ",");
            }
        }
        // Takes a copy of the menu type when the dialog is built, for the listener to switch on.
        final int item = mItemMenu;
        Logs.i(delsb.toString());
        // Any selected track adds at least ":" and ",", so a count above 0 always gives a length
        // above 1. With nothing selected, only the "请选择" toast appears.
        if (!(delsb.length() > 1 && count > 0))
        {
            // 提示没有选择歌曲
            Toast.makeText(mActivity, "请选择", Toast.LENGTH_SHORT).show();
        } else
        {
            // Drops the trailing comma, so "12:x,34:y," becomes "12:x,34:y".
            delsb.deleteCharAt(delsb.length() - 1);

            mDelSongSingleDiog = new DeleteSongSingleDiog(getActivity());
            mDelSongSingleDiog.mTitle.setText("删除歌曲");
            mDelSongSingleDiog.mContent.setText("删除选中的" + count + "首歌曲？");
            mDelSongSingleDiog.setOnPositiveListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (flag)
                    {
                        // Shows the loading dialog only while the view exists; each delete path
                        // dismisses it when its result arrives.
                        showLoadingDialog("删除中...", true, null);
                    }
                    switch (item)
                    {
                        case 4: //本地歌曲
                            Logger.i("本地歌曲的编辑删除");
                            // Passes the whole list, since deleteLoadSongFile checks the selection
                            // icon itself.
                            deleteLoadSongFile(data);
                            break;
                        case 1: //最近播放
                            Logger.i("MY_MUSICE_LATELY最近播放的编辑删除");
                            // Passes only the selected tracks. Because of @UiThread(delay = 300),
                            // the call runs on the UI thread 300 ms later, after the dialog has
                            // been cancelled.
                            deleteLatelySong(list);
                            break;
                        default:
                            // deleteSongs must run first so that mDeleteLikeSongsRequest holds the
                            // new request when it is passed to getStringRequest.
                            deleteSongs(delsb.toString());
                            getStringRequest(mDeleteLikeSongsRequest);
                            break;
                    }
                    mDelSongSingleDiog.cancel();
                }
            });
            mDelSongSingleDiog.setOnNegativeListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mDelSongSingleDiog.cancel();
                }
            });
            mDelSongSingleDiog.show();
        }
    }

    private void getPlayListRequest(int channelid)
    {
        // Builds the playlist request for channelid, with arguments 1 and -1, and keeps it in
        // mSongsRequest so onDestroyView can cancel it.
        mSongsRequest = new StringRequest(ApiManager.newInstance().getPlayList(channelid, 1, -1), new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Logger.i(response);
                SearchTrack searchTrack = null;
                if (!TextUtils.isEmpty(response))
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        Logger.i("进入转换");
                        // A JSONException leaves searchTrack null, so the list on screen stays as
                        // it was.
                        searchTrack = EntityConvertUtil.SearchTracks(jsonObject);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                if (searchTrack != null)
                {
                    Logger.i("searchTrack不等于空");

                    searchTrack.setXML(response);
                    // Replaces the list with the response items, reattaches the adapter and clears
                    // all selections.
                    data = searchTrack.getItems();
                    mSongEditAdapter.setData(data);
                    mSongEditListView.setAdapter(mSongEditAdapter);
                    mSongEditAdapter.changeAllNotSel();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Errors are only logged; the list is left as it was.
                Logger.i("==error==" + error);
            }
        });
    }

    /**
     * 加载本地
     */
    public void loadLocalSong()
    {
        // Runs on the background thread of MyLoadPhoneSongThread. querySongs fills the static
        // MusicLoader.musicList, which is read right after.
        MusicLoader.instance().querySongs();
        songList = MusicLoader.musicList;
        Logs.i(songList.size() + "--songList--");
        Iterator<MusicInfo> iter = songList.iterator();
        final List<WifiTrack> loaded = new ArrayList<>();
        while (iter.hasNext())
        {
            MusicInfo info = iter.next();
            WifiTrack song = new WifiTrack();
            String title = info.getTitle();
            // Strips the extension at the last dot: "song.mp3" becomes "song", "a.b.mp3" becomes
            // "a.b", and a title with no dot is kept whole.
            int index = title.lastIndexOf(".");
            // 去掉扩展名，没有扩展名时保留原标题
            song.setTrack(index < 0 ? title : title.substring(0, index));
            song.setArtname(info.getArtist());
            song.setTrackid(info.getId() + "");
            song.setDuration(StringUtils.setTimeStrMS(info.getDuration()));
            String url = info.getUrl();
            song.setPlayurl(url);
            song.setSource(1);
            File file = new File(url);
            // Keeps only tracks whose file is still on disk, so files deleted a moment earlier
            // drop out of the reloaded list.
            if (file.exists())
            {
                loaded.add(song);
            }
            Logger.i(info.getTitle() + "\n" + info.getUrl() + "\n" + info.getId() + "\n" + info.getSize() + "\n" + info.getArtist() + "\n" + info.getAlbum() + "\n" + info.getAlbumId() + "\n" + info.getDuration());
        }
        // The assignment is posted before doInBackground returns, so it runs on the main thread
        // ahead of onPostExecute, which reads data.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                data = loaded;
            }
        });
    }

    private void deleteLoadSongFile(List<WifiTrack> urlArr)
    {
        File file;
        boolean returnFalg = false;
        Iterator<WifiTrack> iter = urlArr.iterator();
        while (iter.hasNext())
        {
            WifiTrack wifiTrack = iter.next();
            // Skips tracks that are not selected; the caller passes the full list.
            if (wifiTrack.getSongPlayImg() != R.mipmap.icon_mymusic_select)
            {
                continue;
            }
            String url = wifiTrack.getPlayurl();
            if (url == null)
            {
                // A selected track with no play URL ends the method here, with no toast, reload or
                // event.
                return;
            }
            Logs.i("url:   " + url);
            file = new File(url);
            // 如果该文件存在，而且是一个文件,就删除
            if (file.isFile())
            {
                // returnFalg holds only the result of the last delete attempted. isDelete is a
                // field, so it stays true once any file has been deleted, including in an earlier
                // round.
                returnFalg = file.delete();
                if (returnFalg)
                    isDelete = true;
            }
            file.exists();
        }
        if (isDelete)
        {
            // Reloads device songs after a 500 ms pause and notifies listeners through the event.
            // The success toast depends on returnFalg, which reflects only the last file
            // attempted.
            new MyLoadPhoneSongThread().execute();
            EventManager.post(new MyMusicSongSingleEvent(mActivity, mItemMenu));
            if (returnFalg)
            {
                Toast.makeText(mActivity, "删除成功！", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            // On failure, the toast and dialog dismissal only happen while the view exists.
            if (flag)
            {
                Toast.makeText(mActivity, "删除失败！", Toast.LENGTH_SHORT).show();
                if (getLoadingDialog().isShowing())
                {
                    getLoadingDialog().dismiss();
                }
            }
        }
    }

    // trkId:要删除的"trkid:source"，以逗号分隔
    public void deleteSongs(String trkId)
    {
        // mItemId must be numeric, or parseInt throws before any request is built.
        String url = ApiManager.newInstance().set_like_batchdel(Integer.parseInt(mItemId), trkId);
        Logs.i("地址：" + url);
        mDeleteLikeSongsRequest = new StringRequest(url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Logs.i("删除结果：" + response);
                try
                {
                    JSONObject jp = new JSONObject(response);

                    // A missing "result" key or bad JSON throws JSONException and ends in the
                    // failure branch below.
                    int result = jp.getInt("result");
                    if (result == 1)
                    {
                        isDelete = true;
                        EventManager.post(new MyMusicSongSingleEvent(mActivity, mItemMenu));
                        Iterator<WifiTrack> iter = data.iterator();
                        Logs.i(data.size() + "   大小11");
                        while (iter.hasNext())
                        {
                            WifiTrack wifi = iter.next();
                            // Removes every track whose id matches the part before ":" in any
                            // pair. With "12:a,34:b", tracks with id "12" or "34" go.
                            String[] ids = trkId.split(",");
                            Logs.i(trkId + "   trkid");
                            for (int i = 0; i < ids.length; i++)
                            {
                                String[] id = ids[i].split(":");
                                Logs.i(wifi.getTrackid() + "------" + ids[i]);
                                if (wifi.getTrackid().equals(id[0]))
                                {
                                    Logs.i("匹配删除");
                                    iter.remove();
                                    break;
                                }
                            }
                        }
                        Logs.i(data.size() + "   大小22");
                        if (flag)
                            Toast.makeText(mActivity, "删除成功！", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        if (flag)
                            Toast.makeText(mActivity, "删除失败！", Toast.LENGTH_SHORT).show();
                    }
                    // The list is refreshed and selection cleared whether or not the server
                    // reported success.
                    if (flag)
                    {
                        Logs.i("数据：" + data.size());
                        mSongEditAdapter.setData(data);
                        mSongEditAdapter.changeAllNotSel();
                        if (getLoadingDialog().isShowing())
                        {
                            getLoadingDialog().dismiss();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    if (flag)
                    {
                        Toast.makeText(mActivity, "删除失败！", Toast.LENGTH_SHORT).show();
                        if (getLoadingDialog().isShowing())
                        {
                            getLoadingDialog().dismiss();
                        }
                    }
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logs.i("==error==" + error.getMessage());
                if (flag)
                {
                    // A network error only clears the selection and reports failure; data is left
                    // as it was.
                    mSongEditAdapter.changeAllNotSel();
                    Toast.makeText(mActivity, "删除失败！", Toast.LENGTH_SHORT).show();
                    if (getLoadingDialog().isShowing())
                    {
                        getLoadingDialog().dismiss();
                    }
                }
            }
        });
    }

    @UiThread(delay = 300)
    public void deleteLatelySong(List<WifiTrack> songs)
    {
        // Separate counters for the local-store path and the controller path decide which
        // follow-up runs below.
        int PTLatelySongFlag = 0;
        int CSLatelySongFlag = 0;
        Iterator<WifiTrack> iter = songs.iterator();
        Collection<String> strings = new ArrayList<>();
        RecentlySongDao recentlySongDao = CrazyboaApplication.getInstance().getDaoSession().getRecentlySongDao();
        while (iter.hasNext())
        {
            WifiTrack song = iter.next();
            if (song.getSongPlayImg() == R.mipmap.icon_mymusic_select)
            {
                // When DeviceUtil.isPt() is true, ids are gathered for one batch query. Otherwise
                // each track is removed through the controller right away and dropped from data.
                if (DeviceUtil.isPt())
                {
                    strings.add(song.getTrackid());
                } else
                {
                    String trackid = song.getTrackid();
                    // Integer.parseInt throws for a non-numeric track id.
                    getCrazyboaApplication().getController().delCSHistory(1, Integer.parseInt(trackid));
                    isDelete = true;
                    CSLatelySongFlag++;
                    Logger.i("删除成功：" + song.getTrack());
                    data.remove(song);
                }
            }
        }

        //批量删除
        if (DeviceUtil.isPt() && strings.size() > 0)
        {
            QueryBuilder<RecentlySong> recentlySongQueryBuilder = recentlySongDao.queryBuilder();
            // Fetches every RecentlySong whose TrackId is among the selected ids. Each row is
            // deleted, and the first track in data with the same id is removed.
            List<RecentlySong> list = recentlySongQueryBuilder.where(RecentlySongDao.Properties.TrackId.in(strings)).list();
            for (RecentlySong song : list)
            {
                recentlySongDao.delete(song);
                Iterator<WifiTrack> wifiiter = data.iterator();
                Logs.i(data.size() + "   大小11");
                while (wifiiter.hasNext())
                {
                    WifiTrack wifi = wifiiter.next();
                    if (wifi.getTrackid().equals(song.getTrackId()))
                    {
                        Logs.i("删除");
                        PTLatelySongFlag++;
                        wifiiter.remove();
                        break;
                    }
                }
            }
            Logs.i(data.size() + "   大小22");
        }
        if (PTLatelySongFlag > 0)
        {
            try
            {
                // This sleep blocks the UI thread for 150 ms, since the method runs there.
                Thread.sleep(150);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            EventManager.post(new MyMusicSongSingleEvent(mActivity, mItemMenu));
            isDelete = true;
            mSongEditAdapter.setData(data);
            mSongEditAdapter.changeAllNotSel();
            if (flag)
            {
                Toast.makeText(mActivity, "删除成功！", Toast.LENGTH_SHORT).show();
                if (getLoadingDialog().isShowing())
                {
                    getLoadingDialog().dismiss();
                }
            }
        }
        if (CSLatelySongFlag > 0)
        {
            Logger.i("删除成功");
            // On the controller path the list is fetched again; CSLatelySongListRun replaces data
            // and shows the success toast when the reply arrives.
            client_loadLatelySongs();
            EventManager.post(new MyMusicSongSingleEvent(mActivity, mItemMenu));
        }
        // Always pushes the current list to the adapter, including when nothing matched.
        mSongEditAdapter.setData(data);
        mSongEditAdapter.notifyDataSetChanged();
    }

    private void loadPTLatelySongs()
    {
        Logger.i("加载pt最近播放数据");
        // Builds a fresh list instead of adding to the old one.
        data = new ArrayList<>();
        RecentlySongDao recentlySongDao = CrazyboaApplication.getInstance().getDaoSession().getRecentlySongDao();
        List<RecentlySong> recentlySongList = recentlySongDao.queryBuilder().orderAsc(RecentlySongDao.Properties.Date).list();
        // Rows are sorted by ascending date and read backwards, so the newest comes first: dates
        // d1<d2<d3 give the order d3, d2, d1.
        for (int i = recentlySongList.size() - 1; i >= 0; i--)
        {
            RecentlySong recentlySong = recentlySongList.get(i);
            // Keeps only rows whose duid matches the current ApiManager duid.
            if (recentlySong.getDuid().intValue() == ApiManager.newInstance().getDuid())
            {
                if (recentlySong.getSource().intValue() == 2)
                {
                    Date nowTime = new Date();
                    Date time = recentlySong.getDate();
                    long between_days = DateUtils.daysBetween(time, nowTime);
                    // For source 2 rows where DateUtils.daysBetween reports more than 5, the play
                    // URL is fetched again with a synchronous SDK call. That is acceptable here
                    // because this runs on the background thread of LoadPTLatelySongsAsync.
                    if (between_days > 5)
                    {
                        Logs.i(recentlySong.getTrackName() + "--歌曲保存到现在超过了5小时，重新查找播放地址，只针对虾米");
                        OnlineSong next = mActivity.getXiamiSDK().findSongByIdSync(Integer.parseInt(recentlySong.getTrackId()), OnlineSong.Quality.H);
                        recentlySong.setPlayUrl(next.getListenFile());
                    }
                }
                WifiTrack wifiTrack = new WifiTrack();
                wifiTrack.setTrackid(recentlySong.getTrackId());
                wifiTrack.setTrack(recentlySong.getTrackName());
                wifiTrack.setArtname(recentlySong.getArtName());
                wifiTrack.setPlayurl(recentlySong.getPlayUrl());
                wifiTrack.setIsDra(recentlySong.getIsDra());
                wifiTrack.setPic_url(recentlySong.getPicUrl());
                wifiTrack.setSource(recentlySong.getSource());
                wifiTrack.setRemark(recentlySong.getRemark());
                wifiTrack.setIsCache(false);
                data.add(wifiTrack);
            }
        }
    }

    /**
     * C端或者S指令获取最近播放
     */
    private void client_loadLatelySongs()
    {
        // Asks the controller for type 1 history. The reply is posted to the UI thread because it
        // replaces data and updates the adapter.
        getCrazyboaApplication().getController().getCSAllHistory(mActivity, 1, new InstructionManager.InstructionCallback(mActivity)
        {
            @Override
            public void callback(String str)
            {
                if (loadCSLatelySongsFlag)
                    getActivity().runOnUiThread(new CSLatelySongListRun(str));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press of the back key hides the panel; repeated key events skip it. The
        // event always goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            Logger.i(mActivityHomePanelCancel.getVisibility() + "");
            if (mActivityHomePanelCancel.getVisibility() == View.VISIBLE)
            {
                mActivityHomePanelCancel.setClickable(false);
                mActivityHomePanelCancel.setAnimation(MyMusicAnimators.getTranslateAnimation(0, 0, 0, mPanelCancelHeight, 200));
                mActivityHomePanelCancel.setVisibility(View.GONE);
            }
            Logger.i(mActivityHomePanelCancel.getVisibility() + "");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroyView()
    {
        // Cleared first, so that callbacks arriving during or after teardown skip toasts, dialogs
        // and adapter updates.
        flag = false;
        super.onDestroyView();
        loadCSLatelySongsFlag = false;
        // Cancels any Volley request still pending so its listener does not run against a
        // destroyed view.
        if (mSongsRequest != null)
        {
            mSongsRequest.cancel();
        }
        if (mDeleteLikeSongsRequest != null)
        {
            mDeleteLikeSongsRequest.cancel();
        }
        // The panel belongs to the activity and outlives this fragment, so its listener is
        // detached and the panel is slid out of view.
        mActivityHomePanelCancel.setOnClickListener(null);
        if (mActivityHomePanelCancel.getVisibility() == View.VISIBLE)
        {
            mActivityHomePanelCancel.setClickable(false);
            mActivityHomePanelCancel.setAnimation(MyMusicAnimators.getTranslateAnimation(0, 0, 0, mPanelCancelHeight, 200));
            mActivityHomePanelCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish()
    {
        Request request = new Request();
        request.putExtra("isDelete", isDelete);
        request.putExtra("MyItemId", mItemId);
        Bundle extras = new Bundle();
        // Switches each track back to list display (index shown, play image hidden) before it is
        // returned.
        for (WifiTrack mSong : data)
        {
            mSong.setShowIndex(true);
            mSong.setShowPlayImg(false);
        }
        // The cast throws ClassCastException if the current list implementation is not
        // Serializable.
        extras.putSerializable("data", (Serializable) data);
        request.putExtras(extras);
        // Result code 3 carries isDelete, MyItemId and the edited list back to the caller.
        setResult(3, request);
        mActivityHomePanelCancel.setAnimation(MyMusicAnimators.getTranslateAnimation(0, 0, 0, mPanelCancelHeight, 200));
        mActivityHomePanelCancel.setVisibility(View.GONE);
        mActivity.setPanelEnable(true);
        super.finish();
    }

    class LoadPTLatelySongsAsync extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            // Reloads the local-store recently played list off the UI thread; onPostExecute shows
            // it and reports success.
            loadPTLatelySongs();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            mSongEditAdapter.setData(data);
            mSongEditAdapter.changeAllNotSel();
            if (flag)
            {
                Toast.makeText(mActivity, "删除成功！", Toast.LENGTH_SHORT).show();
                if (getLoadingDialog().isShowing())
                {
                    getLoadingDialog().dismiss();
                }
            }
            super.onPostExecute(aVoid);
        }
    }

    class MyLoadPhoneSongThread extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // Waits 500 ms before reloading device songs after a file delete.
                Thread.sleep(500);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            loadLocalSong();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            // Updates the adapter only when a list exists. The loading dialog is dismissed only
            // while the view is alive.
            if (data != null)
            {
                mSongEditAdapter.setData(data);
                mSongEditAdapter.changeAllNotSel();
            }
            if (flag)
                if (getLoadingDialog().isShowing())
                {
                    getLoadingDialog().dismiss();
                }
            super.onPostExecute(aVoid);
        }
    }

    class CSLatelySongListRun implements Runnable
    {

        /**
         * Raw history reply from the controller callback, converted in run.
         */
        String json = null;

        public CSLatelySongListRun(String json)
        {
            this.json = json;
        }

        @Override
        @TargetApi(11)
        public void run()
        {
            Logger.i("编辑页面中获取到最近播放的歌曲列表");
            // data is replaced even after the view is destroyed; only the adapter update, toast
            // and dialog handling check flag.
            data = RecentlyPlay.jsonToWifiList(json);
            if (flag)
            {
                mSongEditAdapter.setData(data);
                mSongEditAdapter.changeAllNotSel();
                Toast.makeText(mActivity, "删除成功！", Toast.LENGTH_SHORT).show();
                if (getLoadingDialog().isShowing())
                {
                    getLoadingDialog().dismiss();
                }
            }
            Log.i("shu", " sh-1/c1s系列音响" + String.valueOf(data));
        }
    }
}

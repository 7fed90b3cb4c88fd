/*
 * Shows an indexed, letter-sorted list of online artists for one region chosen by the ItemId
 * request extra. After injection it first reads artists cached in the local database for that
 * region; only when none are stored does it fetch from the online SDK on a background thread, sort
 * by pinyin initial, show them and store them. The four region buttons restart the fetch for
 * another region, and tapping an artist opens its detail page. mItem, mArtists and flag are shared
 * between the UI thread and the background loaders.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiArtistsAdapter;
import com.solvibex.client.database.XiaMiArtistsDao;
import com.solvibex.client.entity.greenDao.XiaMiArtists;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.PinYin;
import com.solvibex.client.view.index.IndexableListView;
import com.selvanix.sdk.entities.ArtistBook;
import com.selvanix.sdk.entities.ArtistRegion;
import com.selvanix.sdk.entities.OnlineArtist;

import java.util.Collections;
import java.util.Comparator;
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

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiami_artists)
public class XiaMiArtistsFragment extends BaseFragment{

    @ViewById(R.id.header_center_text)
    TextView header;

    @ViewById(R.id.index_listview)
    IndexableListView indexListview;

    private HomeActivity mActivity;
    private String tag;
    private String titleName;

    /**
     * Local cache of artists, keyed by region via Artist_type and ordered by Artist_index.
     */
    private XiaMiArtistsDao xiaMiArtistsDao;
    @ViewById(R.id.fragment_mymusic_remind_frameLayout)
    FrameLayout mFragmentView;
    private XiaMiArtistsAdapter xiaMiArtistsAdapter;
    /**
     * Index into both regionArr and regionStr; it selects the cached rows and the region to fetch,
     * so it must stay within 0..12.
     */
    private int mItem;
    private View mLoadMoreView ;
    private ArtistRegion region;
    /**
     * True until onDestroy; guards the loading dialog so it is not shown or dismissed after the
     * fragment is destroyed.
     */
    private  boolean flag=true;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = (HomeActivity) context;
    }

    /**
     * Passed as the page argument of the first, total-counting fetch; reset to 1 by loadArtist and
     * incremented after each fetch.
     */
    private int mListStart =1;

    /**
     * Parallel to regionStr: position i in both arrays names the same region, and position 0 is
     * the hot list.
     */
    ArtistRegion[] regionArr={ArtistRegion.musician,
            ArtistRegion.chinese_M,
            ArtistRegion.chinese_F,
            ArtistRegion.chinese_B,
            ArtistRegion.english_M,
            ArtistRegion.english_F,
            ArtistRegion.english_B,
            ArtistRegion.japanese_M,
            ArtistRegion.japanese_F,
            ArtistRegion.japanese_B,
            ArtistRegion.korea_M,
            ArtistRegion.korea_F,
            ArtistRegion.korea_B,
    };

    String[] regionStr={"remen","chinese_M","chinese_F","chinese_B","english_M","english_F","english_B","japanese_M","japanese_F",
            "japanese_B","korea_M","korea_F","korea_B"};

    @AfterInject
    void initData(){
        xiaMiArtistsDao = CrazyboaApplication.getInstance().getDaoSession().getXiaMiArtistsDao();
        xiaMiArtistsAdapter = new XiaMiArtistsAdapter(mActivity);
        Request request = getRequest();
        // Each extra is read only if present, so absent extras keep the field defaults (null
        // title, mItem 0).
        if (request.getStringExtra("tag")!=null){
            tag  = request.getStringExtra("tag");
        }
        if (request.getStringExtra("MyItemName")!=null){
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemId")!=null){
            // ItemId arrives as a string, e.g. "3" selects regionArr[3], english_M.
            mItem = Integer.parseInt(request.getStringExtra("ItemId"));
        }
        List<XiaMiArtists> xiaMiArtistses = loadDBArtists();

        int size = xiaMiArtistses.size();
        // A non-empty cache is shown directly with no network call; the cache is only filled by
        // addData after a successful region fetch.
        if (size>0)
        {
            mArtists= EntityConvertUtil.XiaMiArtistsToonlineArtist(xiaMiArtistses);
            setArtistsData(false);
        }else
        {
            if (flag){
                showLoadingDialog("加载数据...", true, null);
            }
            // Position 0 uses the hot-artists request rather than an artist book; the others map
            // through regionArr, e.g. mItem 4 loads english_M.
            if (mItem == 0) { //热门
                loadHotArtists();
            }else{
                loadArtists(regionArr[mItem]);
            }
        }
    }

    @AfterViews
    void initView(){
        header.setText(titleName);
        indexListview.setAdapter(xiaMiArtistsAdapter);
        indexListview.setOnItemClickListener(new ItemClick());
        // Fast scrolling goes with the indexed list, whose entries are grouped by first pinyin
        // letter.
        indexListview.setFastScrollEnabled(true);//开启快速滚动条
    }

    private List<XiaMiArtists> loadDBArtists(){
        // Rows are filtered by the region string stored by addData, so the same regionStr entry
        // must be used when writing and reading.
        List<XiaMiArtists> xiaMiArtistses = xiaMiArtistsDao.queryBuilder().
                where(XiaMiArtistsDao.Properties.Artist_type.eq(regionStr[mItem])).
                orderAsc(XiaMiArtistsDao.Properties.Artist_index).list();
        return xiaMiArtistses;
    }
    @Background
    void loadHotArtists() {
        // Requests up to 100 hot artists, then sorts and shows them; this path does not write to
        // the database.
        List<OnlineArtist> artistList = mActivity.getXiamiSDK().getHotArtistsSync(100);
        mArtists = artistList;
        sortArtists();
        setArtistsData(false);
    }

    /**
     * Serial execution under one key means a newly requested region waits for any running load;
     * onDestroy cancels tasks with this id.
     */
    @Background(id="loadArtists",serial = "loadArtists")
    void loadArtists(ArtistRegion artistRegion){
        region = artistRegion;
        // Keeps mItem in step with the region so addData tags rows with the matching regionStr
        // entry; e.g. korea_B sets mItem to 12.
        for (int i = 0; i < regionArr.length; i++) {
            if (regionArr[i] == artistRegion) {
                mItem = i;
            }
        }
        try {
        // The first request asks for one artist only to learn the total count from getTotal.
        ArtistBook artistBook = mActivity.getXiamiSDK().fetchArtistBookSync(artistRegion,1,mListStart);

        int mAllData = artistBook.getTotal();
        mListStart = mListStart+1 ;

        int page_size ;
        // The full list is then fetched as one page capped at 2000: a total of 3500 gives 2000, a
        // total of 150 gives 150.
        if (mAllData>2000)
        {
            page_size = 2000;
        }else {
            page_size = mAllData;
        }
            artistBook =  mActivity.getXiamiSDK().fetchArtistBookSync(artistRegion,page_size,1);
            if (artistBook.getArtists()!=null){
                mArtists = artistBook.getArtists();
                sortArtists();
                // Shown before addData stores the rows, so the list appears without waiting for
                // the database writes.
                setArtistsData(artistBook.isMore());
                addData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the loading dialog is still dismissed and whatever mArtists holds is
            // shown.
            setArtistsData(false);
        }
    }
    @UiThread
    void setArtistsData(boolean isMore){
        if (flag){
            // Runs on the UI thread via @UiThread; the dialog is dismissed only if still showing,
            // and only while the fragment is alive.
            if (getLoadingDialog().isShowing())
            {
                getLoadingDialog().dismiss();
            }
        }

        xiaMiArtistsAdapter.setData(mArtists);
    }

    /**
     * Runs on the background thread of loadArtists, writing each artist tagged with its region and
     * first pinyin letter; insertOrReplace overwrites a row with the same key rather than adding a
     * duplicate.
     */
    void addData(){
        List<OnlineArtist> artists = mArtists;
        String type = regionStr[mItem];
        for (int i = 0; i < artists.size(); i++) {
            OnlineArtist song= artists.get(i);
            XiaMiArtists xiaMiArtists = EntityConvertUtil.onlineSongToWifiTrack(song);
            xiaMiArtists.setArtist_type(type);
            xiaMiArtists.setArtist_index(PinYin.getPinYinHeadOneChar(xiaMiArtists.getArtist_name()));
            xiaMiArtistsDao.insertOrReplace(xiaMiArtists);
        }
    }

    private List<OnlineArtist> mArtists = new LinkedList<>();


    void sortArtists(){
        // Compares only the first character of each name's pinyin initial, so "B..." sorts before
        // "C..." and names sharing a letter compare equal; Collections.sort is stable, so those
        // keep their fetched order.
        Collections.sort(mArtists, new Comparator<OnlineArtist>() {
            @Override
            public int compare(OnlineArtist lhs, OnlineArtist rhs) {
                char l = PinYin.getPinYinHeadOneChar(lhs.getName()).charAt(0);
                char r = PinYin.getPinYinHeadOneChar(rhs.getName()).charAt(0);
                if (l<r)
                    return -1;
                else if (l>r){
                    return 1;
                }else {
                    return 0;
                }

            }
        });
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }

    @Click(R.id.item_one)
    void clickChinese(){
        loadArtist(ArtistRegion.chinese_B);
    }

    @Click(R.id.item_two)
    void clickEnglish(){
        loadArtist(ArtistRegion.english_B);
    }

    @Click(R.id.item_three)
    void clickJapanese(){
        loadArtist(ArtistRegion.japanese_B);
    }

    @Click(R.id.item_four)
    void clickKorea(){
        loadArtist(ArtistRegion.korea_B);
    }
    /**
     * Resets paging, shows the dialog and starts from a new empty list before the background load;
     * the list is scrolled back to its top first.
     */
    private void loadArtist(ArtistRegion region){
        mListStart = 1;
        showLoadingDialog("加载数据...",true,null);
        mArtists = new LinkedList<>();
        indexListview.setSelectionAfterHeaderView();
        loadArtists(region);
    }
    class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            OnlineArtist item = xiaMiArtistsAdapter.getItem(pos);
            // Requests the 500-size image URL and passes name, id as a string and that URL to the
            // detail page.
            String imgUrl = item.getImageUrl(500);
            startNewDetailFragment("XiaMi_Artists",item.getName(),String.valueOf(item.getId()),imgUrl);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        flag=false;
        // The true argument allows running loadArtists tasks to be interrupted, not just dropped
        // from the queue.
        BackgroundExecutor.cancelAll("loadArtists",true);
    }
}

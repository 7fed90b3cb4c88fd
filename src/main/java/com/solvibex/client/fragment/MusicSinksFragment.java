/*
 * Shows a page of entry views and a channel list, filling the list from a cached server response
 * or from a fresh network request. During creation initData builds the adapter, reads the screen
 * width and calls initRequest. initRequest either parses the cached JSON from the activity's
 * preferences or builds a Volley request whose response is shown, stored and timestamped. Once the
 * views exist, initViews attaches the adapter, sizes linearLayout, hands over the request and
 * applies the crazyClassify flag. Click handlers open other fragments through Request objects,
 * several of them with fixed extras, and the request is cancelled in onDestroyView and again in
 * onDestroy.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.ChannelAdapter;
import com.solvibex.client.entity.gson.ChannelList;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.util.DateUtils;
import com.solvibex.client.util.Logs;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MusicSinksFragment extends BaseFragment {
    @ViewById(R.id.fragment_musicsinks)
    ScrollView scrollView;

    @ViewById(R.id.fragment_musicsinks_radio)
    View mRadioItem;
    /**
     * 排行榜
     */
    @ViewById(R.id.fragment_musicsinks_ranking)
    View mRankingItem;

    @ViewById(R.id.fragment_musicsinks_album)
    View mAlbumMusic;

    @ViewById(R.id.fragment_musicsinks_channel)
    View mChannelItem;

    @ViewById(R.id.close_music)
    ImageView mClosePanel;

    @ViewById(R.id.fragment_musicsinks_linearLayout)
    View linearLayout;

    /**
     * Keys for the raw channel JSON and its save time in the activity's private preferences;
     * initRequest reads both and onResponse writes both.
     */
    public final String CRAZT_CONTENT = "CRAZT_CONTENT";
    public final String DATETIME = "DATETIME";

    @ViewById(R.id.fragment_musicsinks_listview)
    ListView mListView;

    @ViewById(R.id.fragment_musicsinks_singer)
    View mSingerItem;

    /**
     * Created in initData, before any view exists, so initRequest can already fill it from the
     * cache while the ListView is not yet inflated.
     */
    private ChannelAdapter musicSinksHotAdapter;

    /**
     * The filtered list given to the adapter; list item clicks index into it, so it has to stay in
     * step with what the adapter shows.
     */
    private List<ChannelList.ChannelInfo> mChannelInfos;

    private View mPanel;

    @ViewById(R.id.header_center_text)
    TextView headerCenterText;

    @ViewById(R.id.header_left_image)
    ImageView mOpenSide;

    /**
     * Only the network path in initRequest assigns this; it stays null when the cache was used.
     */
    private StringRequest mChannelListRequest;

    private StringRequest mAlbumListRequest;

    private String result;// 缓存返回值
    private Activity mActivity;
    private int mScreenWidth;
    SharedPreferences sharedpf;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity, or this cast throws; mActivity is set here because
        // initRequest, which runs during onCreate, needs it for getPreferences.
        mActivity = (HomeActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_musicsinks, null);
        View searchLinear = fragment.findViewById(R.id.fragment_musicsinks_search);
        View fragment_musicsinks_back = fragment.findViewById(R.id.fragment_musicsinks_back);

        Logs.i("crazySearch:" + CrazyboaApplication.crazySearch + "   crazyClassify" + CrazyboaApplication.crazyClassify);
        // Only the exact string "0" hides the search bar and shows the back view; null or any
        // other value leaves both as the layout declares them.
        if (CrazyboaApplication.crazySearch != null) {
            if (CrazyboaApplication.crazySearch.equals("0")) {
                searchLinear.setVisibility(View.GONE);
                fragment_musicsinks_back.setVisibility(View.VISIBLE);
            }
        }
        return fragment;
    }

    @AfterInject
    void initData() {
        // Built before the views because initRequest below may already hand it cached channels.
        musicSinksHotAdapter = new ChannelAdapter(getActivity(), "style_channel");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Saved for initViews, which sizes linearLayout from it.
        mScreenWidth = dm.widthPixels;

        initRequest();

    }

    @AfterViews
    void initViews() {
        headerCenterText.setText("电蟒云音乐");

        mOpenSide.setImageResource(R.mipmap.icon_settings);

        mClosePanel.setImageResource(R.mipmap.icon_title_cancel);
        mClosePanel.setVisibility(View.VISIBLE);

        mListView.setFocusable(false);

        mListView.setAdapter(musicSinksHotAdapter);
        musicSinksHotAdapter.setSysle(1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Request request = new Request(ChannelFragment_.class);
                request.putExtra("style", "style_channel");
                // position indexes mChannelInfos, the same filtered list the adapter shows, so the
                // id matches the clicked row; the int id is passed on as a string.
                request.putExtra("channel_id", mChannelInfos.get(position).getId() + "");
                request.putExtra("channel_title", mChannelInfos.get(position).getName());
                startFragment(request);
            }
        });

        // The cast expects linearLayout to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = mScreenWidth;
        // Height is 53% of the width, truncated: a 1080-pixel-wide screen gives 1080 × 0.53 =
        // 572.4, so 572.
        layoutParams.height = (int) (mScreenWidth * 0.53);



        // Hands over the request built in initRequest now that the views exist; it is null when
        // initRequest took the cached path.
        getStringRequest(mChannelListRequest);

        if (getCrazyboaApplication().crazyClassify != null) {
            // As with crazySearch, only "0" hides linearLayout.
            if (getCrazyboaApplication().crazyClassify.equals("0")) {

                linearLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Volley delivers no callback for a cancelled request, so onResponse cannot show data or
        // touch the loading dialog once the view is gone.
        cancelRequest(mChannelListRequest);
    }

    @Click(R.id.search)
    void clickSearch() {
        Request request = new Request(SearchTrackFragment_.class);
        startFragment(request);
    }

    @Click(R.id.header_left_image)
    void clickOpenSide() {
        ((HomeActivity) getActivity()).getResideMenu().openMenu(0);
    }

    @Click(R.id.close_music)
    void clickCloseMusic() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Click(R.id.fragment_musicsinks_channel)
    void clickChannelItem() {
        Request request = new Request(ChannelFragment_.class);
        request.putExtra("style", "style_channel");
        // setAdapter removes channel 13 from the list, so this fixed entry is how that channel is
        // reached from this page.
        request.putExtra("channel_id", "13");
        request.putExtra("channel_title", "精选集");
        startFragment(request);
    }

    @Click(R.id.fragment_musicsinks_ranking)
    void clickRankingItem() {

        startFragment(RankingFragment_.class);

    }

    @Click(R.id.fragment_musicsinks_radio)
    void clickRadioItem() {
        // Opens the same album-style page with the same extras as clickAlbum.
        Request request = new Request(ChannelFragment_.class);
        request.putExtra("style", "style_album");
        request.putExtra("channel_title", "专辑");
        startFragment(request);
    }

    @Click(R.id.fragment_musicsinks_singer)
    void clickSingerItem() {

        startFragment(SingerAreaFragment_.class);

    }

    @Click(R.id.fragment_musicsinks_album)
    void clickAlbum() {

        Request request = new Request(ChannelFragment_.class);
        request.putExtra("style", "style_album");
        request.putExtra("channel_title", "专辑");
        startFragment(request);

    }

    private void initRequest() {
        // The cache is stored in the host activity's private preferences file.
        sharedpf = mActivity.getPreferences(Context.MODE_PRIVATE);
        result = sharedpf.getString(CRAZT_CONTENT, null);

        // 0 means no save time was stored, which leaves isCach false and forces a fetch.
        long strTime = sharedpf.getLong(DATETIME, 0);

        boolean isCach = false;
        if (strTime != 0) {
            Date date = new Date();
            long curTime = date.getTime();
            // Whether the saved data is still fresh is decided by DateUtils.cachedaysBetween from
            // the save time and the current time.
            isCach = DateUtils.cachedaysBetween(strTime, curTime);
        }
        Logs.i("缓存数据: " + result);

        // Both conditions must hold, a saved response and a save time judged fresh; otherwise the
        // list is fetched.
        if (result != null && isCach) {
            Logs.i("缓存数据: " + isCach);

            Gson gson = new Gson();
            ChannelList channelList = gson.fromJson(result, ChannelList.class);

            setAdapter(channelList);
        } else {
            // Shown before the request exists; both callbacks dismiss it if it is still showing.
            showLoadingDialog("加载数据...", true, null);
            // The request is only built here; initViews passes it to getStringRequest.
            mChannelListRequest = new StringRequest(ApiManager.newInstance().getChannelSortList(1, -1), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Gson gson = new Gson();
                    Log.v("lcr:rank1", response);

                    ChannelList channelList = gson.fromJson(response, ChannelList.class);
                    setAdapter(channelList);

                    // The raw response and fetch time are stored once the list has been shown
                    // from it. The next initRequest inside the cache window reads them instead of
                    // fetching.
                    SharedPreferences.Editor editor = sharedpf.edit();
                    editor.putString(CRAZT_CONTENT, response);
                    editor.putLong(DATETIME, new Date().getTime());
                    editor.commit();
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure only the dialog is dismissed: nothing is cached, so the next
                    // initRequest fetches again, and the list stays as it was.
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            });
        }

    }

    void setAdapter(ChannelList channelList) {
        if (channelList != null) {
            // Only a null channelList is skipped; the nested data, list and item are read without
            // checks.
            mChannelInfos = channelList.getData().getList().getItem();

            // Leave channels 10 and 13 out of the list
            int i = 0;
            // i advances only when nothing is removed, because a removal shifts the next item into
            // slot i. For ids [10, 13, 5]: 10 is removed at 0, 13 is removed at 0, 5 is kept,
            // ending with [5].
            while (i < mChannelInfos.size()) {
                if (mChannelInfos.get(i).getId() == 13 || mChannelInfos.get(i).getId() == 10) {
                    mChannelInfos.remove(i);
                } else {
                    i++;
                }
            }
            musicSinksHotAdapter.setChannelData(mChannelInfos);
            // Called as the parent's method, but MusicSinksFragment_'s override posts the notify
            // to the UI thread.
            refreshAdapter();
        }

    }

    @UiThread
    void refreshAdapter() {
        musicSinksHotAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Cancelled again and cleared, so a request still pending when the fragment is destroyed
        // delivers no callback.
        if (mChannelListRequest != null) {
            mChannelListRequest.cancel();
            mChannelListRequest = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows a recommendation screen: a list with an image slider header, fixed title rows and rows
 * filled from network responses. initData runs first, reading the screen width, building six
 * Volley string requests and an adapter over seven fixed rows. initView adds the header and
 * footer, wires click handlers to open detail screens and sends four requests. Each response is
 * parsed with Gson, written into an adapter row at a fixed index and followed by refreshAdapter.
 * The channel list response also aims and sends the two remaining requests, and onDestroyView
 * cancels all six.
 */
package com.solvibex.client.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fragmentmaster.annotation.Configuration;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.adapter.RecommendAdapter;
import com.solvibex.client.entity.RecommendEntity;
import com.solvibex.client.entity.gson.ChannelDetail;
import com.solvibex.client.entity.gson.ChannelList;
import com.solvibex.client.entity.gson.HotopContentList;
import com.solvibex.client.listener.DefaultVolleyErrorListener;
import com.solvibex.client.manager.ApiManager;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_recommend)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class RecommendFragment extends BaseFragment {

    /**
     * Bound to the layout's list view; it is null until the view exists, so it is first used in
     * initView.
     */
    @ViewById(R.id.fragment_recommend_listview)
    ListView mListView;

    /**
     * The slider height as a percentage of the screen width: a width of 1080 px gives 1080 * 44 /
     * 100 = 475 px, since integer division drops the .2.
     */
    private static final int TOP_HEIGHT_RATIO = 44;
    /**
     * These indices point into the list built by initAdapter, whose order is new title 0, new
     * content 1, hot title 2, hot content 3, rank title 4, rank one 5, rank two 6. Reordering that
     * list needs these constants changed with it.
     */
    private static final int NEW_CONTENT_POSITION = 1;
    private static final int HOT_CONTENT_POSITION = 3;
    private static final int RANK1_CONTENT_POSITION = 5;
    private static final int RANK2_CONTENT_POSITION = 6;

    /**
     * initView sends the first four requests, and the channel list response sends the two channel
     * requests. initRequest replaces all six objects each time it runs.
     */
    private StringRequest mHotopContentBarRequest;
    private StringRequest mHotopContentNewRequest;
    private StringRequest mHotopContentChannelRequest;
    private StringRequest mChannelListRequest;
    private StringRequest mChannelRequest1;
    private StringRequest mChannelRequest2;

    private RecommendAdapter mRecommendAdapter;
    private SliderLayout mSliderLayout;

    /**
     * Width in pixels, read once in initData and used to size the slider.
     */
    private int mScreenWidth;
    private LayoutInflater mLayoutInflater;

    @AfterInject
    void initData() {
        // Reads from the host activity, so this needs the fragment to be attached.
        mLayoutInflater = getActivity().getLayoutInflater();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Building the requests here makes every field non-null before any view exists.
        initRequest();
        initAdapter();
    }

    @AfterViews
    void initView() {

        // A plain white spacer with the height of activity_home_playMusicBottom_height, so the
        // list ends with that much blank space.
        View footerView = new View(getActivity());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.activity_home_playMusicBottom_height));
        footerView.setLayoutParams(layoutParams);
        footerView.setBackgroundResource(android.R.color.white);

        View headerView = mLayoutInflater.inflate(R.layout.view_recommend_header, mListView, false);
        mSliderLayout = (SliderLayout) headerView.findViewById(R.id.view_recommend_header_slider);
        // This drawable sits behind the slides and is all the slider shows until the bar request
        // has added slides.
        mSliderLayout.setBackground(getResources().getDrawable(R.mipmap.icon_placeholder_recommend_cover));
        // The cast requires the slider's parent in view_recommend_header to be a FrameLayout; any
        // other parent throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSliderLayout.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenWidth * TOP_HEIGHT_RATIO / 100;
        mRecommendAdapter.setOnClickGridListener(new RecommendAdapter.OnClickGridListener() {
            @Override
            public void onClickGrid(HotopContentList.HotopContent mHotopContent) {

                Log.v("lcr", "mHotopContent:  " + mHotopContent);

                // Grid clicks map ctype 0 or 1 to a channel, 2 to an artist and 3 to an album,
                // each with its matching name and id. Any other ctype opens nothing.
                if (mHotopContent.getCtype() == 1 || mHotopContent.getCtype() == 0) {
                    startDetailFragment("Style_Channel", mHotopContent.getName(), "" + mHotopContent.getCid(), mHotopContent.getPicurl());
                } else if (mHotopContent.getCtype() == 2) {
                    startDetailFragment("Style_Artist", mHotopContent.getArtname(), mHotopContent.getArtid() + "", mHotopContent.getPicurl());
                } else if (mHotopContent.getCtype() == 3) {
                    startDetailFragment("Style_Album", mHotopContent.getAlbname(), mHotopContent.getAlbid() + "", mHotopContent.getPicurl());
                }
            }
        });
        mRecommendAdapter.setmOnClickListListener(new RecommendAdapter.OnClickListListener() {
            @Override
            public void onClickList(ChannelList.ChannelInfo mChannel) {
                startDetailFragment("Style_Channel", mChannel.getName(), mChannel.getId() + "", mChannel.getPicurl());
            }
        });
        // Header and footer are added before setAdapter. The header also shifts ListView positions
        // by one relative to adapter positions.
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);
        mListView.setAdapter(mRecommendAdapter);

        // Requests cancelled by an earlier onDestroyView cannot be sent again, so build fresh ones.
        initRequest();
        // Only four requests go out here; the two channel requests need ids that the channel list
        // response supplies.
        getStringRequest(mHotopContentBarRequest);
        getStringRequest(mHotopContentNewRequest);
        getStringRequest(mHotopContentChannelRequest);
        getStringRequest(mChannelListRequest);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @UiThread
    void refreshAdapter() {
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All six requests are cancelled, including channel requests that may never have been
        // sent. A cancelled request is not reused, because initView builds new ones.
        mHotopContentBarRequest.cancel();
        mHotopContentNewRequest.cancel();
        mHotopContentChannelRequest.cancel();
        mChannelListRequest.cancel();
        mChannelRequest1.cancel();
        mChannelRequest2.cancel();
    }

    private void initRequest() {

        mHotopContentBarRequest = new StringRequest(ApiManager.newInstance().getHotopContentList(3, 1, -1),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        final HotopContentList hotopContentList = gson.fromJson(response, HotopContentList.class);
                        // Only the top-level result is null-checked; getData, getList and getItem
                        // are assumed to be non-null.
                        if (hotopContentList != null) {
                            // Adds one DefaultSliderView per returned item, each showing the item
                            // name, its picture and the cover placeholder while the picture is
                            // empty.
                            for (final HotopContentList.HotopContent temp : hotopContentList.getData().getList().getItem()) {
                                DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
                                defaultSliderView.description(temp.getName())
                                        .empty(R.mipmap.icon_placeholder_recommend_cover)
                                        .image(temp.getPicurl())
                                        .setScaleType(BaseSliderView.ScaleType.Fit)
                                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                            @Override
                                            public void onSliderClick(BaseSliderView slider) {
                                                // Slider clicks handle ctype 1 as a channel, 2 as an
                                                // artist and 3 as an album, and ignore any other
                                                // value.
                                                if (temp.getCtype() == 1) {
                                                    startDetailFragment("Style_Channel", temp.getName(), temp.getCid() + "", temp.getPicurl());
                                                } else if (temp.getCtype() == 2) {
                                                    startDetailFragment("Style_Artist", temp.getArtname(), temp.getArtid() + "", temp.getPicurl());
                                                } else if (temp.getCtype() == 3) {
                                                    startDetailFragment("Style_Album", temp.getAlbname(), temp.getAlbid() + "", temp.getPicurl());
                                                }

                                            }
                                        });
                                mSliderLayout.addSlider(defaultSliderView);
                            }
                            mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                            mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            mSliderLayout.setCustomAnimation(new DescriptionAnimation());
                            // Sets the slider's duration to 5000 ms. The transformer, indicator
                            // and animation are set only when the response parsed to a non-null
                            // list.
                            mSliderLayout.setDuration(5000);
                        }
                        refreshAdapter();
                    }
                }, new DefaultVolleyErrorListener());

        mHotopContentNewRequest = new StringRequest(ApiManager.newInstance().getHotopContentList(4, 1, 3),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        final HotopContentList list = gson.fromJson(response, HotopContentList.class);
                        // Replaces the contents of the new-content grid row at index 1.
                        // refreshAdapter runs even when parsing gave null.
                        if (list != null) mRecommendAdapter.getList().get(NEW_CONTENT_POSITION).setHotopContents(list.getData().getList().getItem());
                        refreshAdapter();
                    }
                }, new DefaultVolleyErrorListener()
        );

        mHotopContentChannelRequest = new StringRequest(ApiManager.newInstance().getHotopContentList(7, 1, 3),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        final HotopContentList list = gson.fromJson(response, HotopContentList.class);
                        // Same pattern as the row above, but filling the hot-content row at index
                        // 3.
                        if (list != null) mRecommendAdapter.getList().get(HOT_CONTENT_POSITION).setHotopContents(list.getData().getList().getItem());
                        refreshAdapter();
                    }
                }, new DefaultVolleyErrorListener()
        );

        mChannelListRequest = new StringRequest(ApiManager.newInstance().getChannelList(10, 1, 2),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        ChannelList channelList = gson.fromJson(response, ChannelList.class);
                        if (channelList != null) {
                            // Takes items 0 and 1, so a response with fewer than two items throws
                            // IndexOutOfBoundsException.
                            ChannelList.ChannelInfo channelInfo1 = channelList.getData().getList().getItem().get(0);
                            ChannelList.ChannelInfo channelInfo2 = channelList.getData().getList().getItem().get(1);

                            mRecommendAdapter.getList().get(RANK1_CONTENT_POSITION).setChannel(channelInfo1);
                            mRecommendAdapter.getList().get(RANK2_CONTENT_POSITION).setChannel(channelInfo2);

                            // Each channel id, cast to int, builds a play-list URL, and
                            // setRedirectUrl gives it to the prepared request before it is sent.
                            // mChannelRequest1 and mChannelRequest2 already exist here, because
                            // initRequest finishes before any response can arrive.
                            mChannelRequest1.setRedirectUrl(ApiManager.newInstance().getPlayList((int) channelInfo1.getId(), 1, 3));
                            mChannelRequest2.setRedirectUrl(ApiManager.newInstance().getPlayList((int) channelInfo2.getId(), 1, 3));
                            getStringRequest(mChannelRequest1);
                            getStringRequest(mChannelRequest2);
                        }
                        refreshAdapter();
                    }
                }, new DefaultVolleyErrorListener()
        );

        // The constructor URL is only a starting value; the channel list response sets the real
        // target before sending.
        mChannelRequest1 = new StringRequest("",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.i("mChannelRequest1>" + response);
                        Gson gson = new Gson();
                        ChannelDetail channelDetail = gson.fromJson(response, ChannelDetail.class);
                        if (channelDetail != null) {
                            // Adds the play-list detail to rank row 5, which already holds its
                            // channel from the channel list response.
                            mRecommendAdapter.getList().get(RANK1_CONTENT_POSITION).setChannelDetail(channelDetail);
                        }
                        refreshAdapter();
                    }
                }, new DefaultVolleyErrorListener()
        );

        mChannelRequest2 = new StringRequest("",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.i("mChannelRequest2>" + response);
                        Gson gson = new Gson();
                        ChannelDetail channelDetail = gson.fromJson(response, ChannelDetail.class);
                        if (channelDetail != null) {
                            // Same as above for rank row 6, the second channel.
                            mRecommendAdapter.getList().get(RANK2_CONTENT_POSITION).setChannelDetail(channelDetail);
                        }
                        refreshAdapter();
                    }
                }, new DefaultVolleyErrorListener()
        );
    }

    /**
     * Builds seven rows in the order the position constants expect. Type 1 rows carry titles, type
     * 2 rows later receive hotop contents and type 3 rows later receive a channel and its detail.
     */
    private void initAdapter() {
        ArrayList<RecommendEntity> list = new ArrayList<>();
        RecommendEntity newContentTitle = new RecommendEntity();
        newContentTitle.setType(1);
        newContentTitle.setTitle(getString(R.string.recommend_title_new));
        list.add(newContentTitle);

        RecommendEntity newContent = new RecommendEntity();
        newContent.setType(2);
        list.add(newContent);

        RecommendEntity hotTitle = new RecommendEntity();
        hotTitle.setType(1);
        hotTitle.setTitle(getString(R.string.recommend_title_hot));
        // Only the hot title row is given an arrow.
        hotTitle.setHaseArrow(true);
        list.add(hotTitle);

        RecommendEntity hotContent = new RecommendEntity();
        hotContent.setType(2);
        list.add(hotContent);

        RecommendEntity rankTitle = new RecommendEntity();
        rankTitle.setType(1);
        rankTitle.setTitle(getString(R.string.recommend_title_rank));
        list.add(rankTitle);

        RecommendEntity rank1 = new RecommendEntity();
        rank1.setType(3);
        list.add(rank1);

        RecommendEntity rank2 = new RecommendEntity();
        rank2.setType(3);
        list.add(rank2);

        // The adapter exists before any view does, and initView attaches its click listeners
        // later.
        mRecommendAdapter = new RecommendAdapter(getActivity());
        mRecommendAdapter.setList(list);
    }

    @Override
    public void finish() {
        // Adds nothing to the inherited finish.
        super.finish();
    }
}

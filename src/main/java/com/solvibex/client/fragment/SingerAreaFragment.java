/*
 * Shows a screen listing fixed singer area categories under a header image slider, and opens a
 * per-area screen when a row is tapped. Setup happens in two phases. initData runs first: it
 * captures the inflater and screen width, builds the adapter, prepares a network request and fills
 * the adapter with eleven hard-coded area entries. initViews runs once views exist: it attaches
 * the slider header, the adapter and the row click handler, then hands the prepared request to
 * getStringRequest. When the response arrives it is parsed with Gson and used to fill two slides
 * of three items each, whose taps open an artist detail screen.
 */
package com.solvibex.client.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.solvibex.client.R;
import com.solvibex.client.adapter.SingerListAdapter;
import com.solvibex.client.entity.gson.HotopContentList;
import com.solvibex.client.listener.DefaultVolleyErrorListener;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.view.ThreeItemSliderView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_singer_area)
public class SingerAreaFragment extends BaseFragment {
    /**
     * Percentage of the screen width used as the slider height; see setSliderView.
     */
    private static final int TOP_HEIGHT_RATIO = 46;

    @ViewById(R.id.header_center_text)
    TextView mTitle;

    @ViewById(R.id.fragment_singer_listview)
    ListView mSingerListView;

    /**
     * Built in initRequest during initData and sent only from initViews, so it already exists by
     * the time views are bound.
     */
    private StringRequest mHotopSingerNewRequest;

    private SingerListAdapter mSingerAdapter;//演唱人adapter

    private LayoutInflater mLayoutInflater;

    private SliderLayout mSliderLayout;

    private int mScreenWidth;

    private String titleName = "歌手";
    /**
     * Row data in display order; a list position minus one indexes into it because the slider
     * header takes position 0.
     */
    private List<SingerAreaBean> singerAreaBeans = new ArrayList<>();

    @AfterInject
    void initData() {
        // Kept for setSliderView, which runs later in initViews.
        mLayoutInflater = getActivity().getLayoutInflater();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mSingerAdapter = new SingerListAdapter(getActivity());
        initRequest();
        // Fills the adapter before any view exists, so the list shows its rows as soon as the
        // adapter is attached.
        data();
    }

    @AfterViews
    void initViews() {
        mTitle.setText(titleName);
        setSliderView();
        mSingerListView.setAdapter(mSingerAdapter);
        mSingerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the slider header added in setSliderView, so taps on it are
                // ignored and row n maps to entry n-1; for example, position 1 opens the first
                // entry.
                if (position != 0) {
                    int i = position - 1;

                    Request request = new Request(SingerFragment_.class);
                    request.putExtra("singerName", singerAreaBeans.get(i).getsingerArea());
                    // The ID is passed as a string by concatenating it with an empty string.
                    request.putExtra("singerID", "" + singerAreaBeans.get(i).getID());

                    startFragment(request);
                }
            }
        });
        // Sent last, after the slider exists, because the response listener adds slides to
        // mSliderLayout.
        getStringRequest(mHotopSingerNewRequest);
    }

    @Click(R.id.header_left_image)
    void ClickHeaderLeftImage() {
        finish();
    }

    private void setSliderView() {

        // Inflated with the list as parent so its layout params resolve, but not attached, because
        // addHeaderView attaches it.
        View header = mLayoutInflater.inflate(R.layout.view_singer_area_header, mSingerListView, false);
        mSliderLayout = (SliderLayout) header.findViewById(R.id.view_singer_area_header_slider);
        // The cast holds only if the slider's parent in the header layout is a LinearLayout; the
        // params are edited in place before the header is added.
        LinearLayout.LayoutParams mFrameLayoutparams = (LinearLayout.LayoutParams) mSliderLayout.getLayoutParams();
        mFrameLayoutparams.width = mScreenWidth;
        // Keeps a fixed aspect ratio: on a 1080-pixel-wide screen, 1080 * 46 / 100 = 496 with
        // integer division.
        mFrameLayoutparams.height = mScreenWidth * TOP_HEIGHT_RATIO / 100;
        mSingerListView.addHeaderView(header);
        mSliderLayout.getPagerIndicator().setDefaultIndicatorColor(getResources().getColor(R.color.button_material_dark),
                getResources().getColor(R.color.material_deep_teal_500));
    }

    private void initRequest() {

        // The three numeric arguments are passed to ApiManager as they stand; request failures go
        // to DefaultVolleyErrorListener.
        mHotopSingerNewRequest = new StringRequest(ApiManager.newInstance().getHotopContentList(8, 1, 6),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        HotopContentList hotopContentList = gson.fromJson(response, HotopContentList.class);
                        // A null parse result skips all slider setup and the adapter refresh.
                        if (hotopContentList != null) {
                            List<HotopContentList.HotopContent> hotopContents = hotopContentList.getData().getList().getItem();
                            ThreeItemSliderView defaultSliderView1 = new ThreeItemSliderView(getActivity());
                            defaultSliderView1.setScaleType(BaseSliderView.ScaleType.Fit);
                            defaultSliderView1.setOnClickListen(new ThreeItemSliderView.onClickListen() {
                                @Override
                                public void onClick(HotopContentList.HotopContent hotopContent) {
                                    // Both slides react the same way: they open a detail screen
                                    // keyed by "Style_Artist" with the tapped item's name, its ID
                                    // as a string and its picture URL.
                                    startDetailFragment("Style_Artist", hotopContent.getArtname(), "" + hotopContent.getArtid(), hotopContent.getPicurl());
                                }
                            });
                            mSliderLayout.addSlider(defaultSliderView1);

                            ThreeItemSliderView defaultSliderView2 = new ThreeItemSliderView(getActivity());
                            defaultSliderView2.setScaleType(BaseSliderView.ScaleType.Fit);
                            defaultSliderView2.setOnClickListen(new ThreeItemSliderView.onClickListen() {
                                @Override
                                public void onClick(HotopContentList.HotopContent hotopContent) {
                                    startDetailFragment("Style_Artist", hotopContent.getArtname(), "" + hotopContent.getArtid(), hotopContent.getPicurl());
                                }
                            });
                            mSliderLayout.addSlider(defaultSliderView2);

                            mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                            mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            mSliderLayout.setCustomAnimation(new DescriptionAnimation());
                            // Each slide stays for 5000 ms before the slider moves on.
                            mSliderLayout.setDuration(5000);
                            // The two slides share items: the first shows items 0, 1 and 2, and
                            // the second shows 2, 3 and 1. The list must therefore hold at least
                            // four items, or get throws IndexOutOfBoundsException.
                            defaultSliderView1.setData(hotopContents.get(0), hotopContents.get(1), hotopContents.get(2));
                            defaultSliderView2.setData(hotopContents.get(2), hotopContents.get(3), hotopContents.get(1));


                            // Goes through the UI-thread override of refreshAdapter, so the
                            // notification is posted to the main thread even though this callback
                            // may run elsewhere.
                            refreshAdapter();
                        }

                    }
                },
                new DefaultVolleyErrorListener());
    }

    /**
     * Builds the fixed category list, pairing each label with the numeric ID later sent as
     * "singerID"; the order here is the order of the rows.
     */
    private void data() {
        SingerAreaBean singerAreaBean = new SingerAreaBean("华人男歌手", 11);
        singerAreaBeans.add(singerAreaBean);
        SingerAreaBean singerAreaBean1 = new SingerAreaBean("华人女歌手", 12);
        singerAreaBeans.add(singerAreaBean1);
        SingerAreaBean singerAreaBean2 = new SingerAreaBean("华人乐队组合", 13);
        singerAreaBeans.add(singerAreaBean2);
        SingerAreaBean singerAreaBean3 = new SingerAreaBean("欧美男歌手", 21);
        singerAreaBeans.add(singerAreaBean3);
        SingerAreaBean singerAreaBean4 = new SingerAreaBean("欧美女歌手", 22);
        singerAreaBeans.add(singerAreaBean4);
        SingerAreaBean singerAreaBean5 = new SingerAreaBean("欧美乐队组合", 23);
        singerAreaBeans.add(singerAreaBean5);
        SingerAreaBean singerAreaBean6 = new SingerAreaBean("日韩男歌手", 31);
        singerAreaBeans.add(singerAreaBean6);
        SingerAreaBean singerAreaBean7 = new SingerAreaBean("日韩女歌手", 32);
        singerAreaBeans.add(singerAreaBean7);
        SingerAreaBean singerAreaBean8 = new SingerAreaBean("日韩乐队组合", 33);
        singerAreaBeans.add(singerAreaBean8);
        SingerAreaBean singerAreaBean9 = new SingerAreaBean("影视原声", 60);
        singerAreaBeans.add(singerAreaBean9);
        SingerAreaBean singerAreaBean10 = new SingerAreaBean("动漫游戏", 70);
        singerAreaBeans.add(singerAreaBean10);

        // Called once, after all eleven entries have been added.
        mSingerAdapter.setData(singerAreaBeans);
    }

    /**
     * The annotation lets callers on any thread use this method, because the subclass override
     * posts the call to the main looper.
     */
    @UiThread
    void refreshAdapter() {
        mSingerAdapter.notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing fragment. It
     * carries the label sent as "singerName" and the ID sent as "singerID".
     */
    public class SingerAreaBean {
        private String singerArea;
        private int ID;

        public SingerAreaBean(String singerArea, int ID) {
            this.singerArea = singerArea;
            this.ID = ID;
        }

        public String getsingerArea() {
            return singerArea;
        }

        public int getID() {
            return ID;
        }
    }
}

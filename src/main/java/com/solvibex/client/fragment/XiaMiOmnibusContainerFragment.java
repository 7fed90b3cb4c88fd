/*
 * Screen holding two child pages in a pager, the recommend list at index 0 and the newest list at
 * index 1, switched by two tab labels whose look follows the selection. initDatas builds the child
 * fragments and the adapter before any view exists, and initViews attaches the adapter once the
 * views are bound. clickBack ends the screen by calling finish().
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyFragmentPagerAdapter;
import com.solvibex.client.view.viewpager.BanSlidingViewPager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_xiami_omnibus_container)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class XiaMiOmnibusContainerFragment extends BaseFragment {

    @ViewById(R.id.bsvp_omnibus_container)
    BanSlidingViewPager omnibusContainer;
    @ViewById(R.id.tv_newest_omnibus)
    TextView newestOmnibus;
    @ViewById(R.id.tv_recommend_omnibus)
    TextView recommendOmnibus;
    @ViewById(R.id.header_center_text)
    TextView header;

    /**
     * Array order fixes the page indices (0 recommend, 1 newest), which the two tab handlers rely
     * on.
     */
    private BaseFragment[] mFragments;
    private XiaMiOmnibusFragment xiaMiRecommendOmnibusFragment, xiaMiNewestOmnibusFragment;
    private MyFragmentPagerAdapter omnibusFragmentPagerAdapter;

    private HomeActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a HomeActivity.
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initDatas(){
        xiaMiRecommendOmnibusFragment=XiaMiOmnibusFragment_.builder().type("recommend").build();
        xiaMiNewestOmnibusFragment=XiaMiOmnibusFragment_.builder().type("newest").build();
        mFragments=new BaseFragment[]{xiaMiRecommendOmnibusFragment,xiaMiNewestOmnibusFragment};
        // Uses the child fragment manager so the two pages are nested in this fragment and follow
        // its lifecycle.
        omnibusFragmentPagerAdapter=new MyFragmentPagerAdapter(getChildFragmentManager(),mFragments);
    }

    @AfterViews
    void initViews(){
        header.setText("精选集");
        omnibusContainer.setAdapter(omnibusFragmentPagerAdapter);
        // The limit equals the page count, 2, so both pages are kept alive while the other one is
        // shown instead of being rebuilt on each switch.
        omnibusContainer.setOffscreenPageLimit(mFragments.length);
    }

    @Click(R.id.tv_newest_omnibus)
    void clickNewestOmnibus(){
        // Scrolls smoothly to the newest page, then gives that tab the pressed background with
        // white text and returns the other tab to its normal background and seach_btn_bars text
        // colour.
        omnibusContainer.setCurrentItem(1,true);
        newestOmnibus.setBackgroundResource(R.drawable.shape_bg_button_press);
        newestOmnibus.setTextColor(getResources().getColor(R.color.white));
        recommendOmnibus.setBackgroundResource(R.drawable.shape_bg_button);
        recommendOmnibus.setTextColor(getResources().getColor(R.color.seach_btn_bars));
    }

    @Click(R.id.tv_recommend_omnibus)
    void clickRecommendOmnibus(){
        // Mirror of clickNewestOmnibus for page 0, with the two tabs' styles swapped the other
        // way.
        omnibusContainer.setCurrentItem(0,true);
        recommendOmnibus.setBackgroundResource(R.drawable.shape_bg_button_press);
        recommendOmnibus.setTextColor(getResources().getColor(R.color.white));
        newestOmnibus.setBackgroundResource(R.drawable.shape_bg_button);
        newestOmnibus.setTextColor(getResources().getColor(R.color.seach_btn_bars));
    }

    @Click(R.id.header_left_image)
    void clickBack(){
        finish();
    }
}

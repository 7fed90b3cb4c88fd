/*
 * Home screen that pages between two child fragments, a music page and a club page, under a row of
 * title tabs. The children and their pager adapter are built in initData, before views exist, and
 * attached in initViewPager, which opens on page 1. Page selection recolors the titles and toggles
 * the side menu's swipe direction 0. That direction is enabled only on page 0 and disabled on
 * every other page, a rule checkViewPager reapplies on demand.
 */
package com.solvibex.client.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import bean.User;

import com.fragmentmaster.annotation.Configuration;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyFragmentPagerAdapter;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.UserUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @ViewById(R.id.fragment_home_title_user)
    ImageView mTitleUser;
    @ViewById(R.id.fragment_home_title_recommend)
    TextView mTitleRecommend;
    @ViewById(R.id.fragment_home_title_music)
    TextView mTitleMusic;
    @ViewById(R.id.fragment_home_title_mine)
    TextView mTitleMine;
    @ViewById(R.id.fragment_home_title_search)
    ImageView mTitleSearch;
    @ViewById(R.id.fragment_home_custom_viewpager)
    ViewPager mViewPager;
    // 2 fragments
    private MyMusicFragment mMyMusicManagerFragment;
    private ClubLookFragment mClubLookFragment;

    private BaseFragment[] mFragments;

    private MyFragmentPagerAdapter fragmentAdapter;

    @AfterInject
    void initData() {
        mMyMusicManagerFragment = MyMusicFragment_.builder().build();
        mClubLookFragment = ClubLookFragment_.builder().build();

        // Passed to the adapter in this order: music fragment first, club fragment second.
        mFragments = new BaseFragment[]{
                mMyMusicManagerFragment,
                mClubLookFragment};

        // Uses the activity's support fragment manager, so getActivity() must already be non-null
        // when this runs.
        fragmentAdapter = new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), mFragments);
    }

    @AfterViews
    void initView() {
        initViewPager();
        Logs.i("发送通知界面改变");
    }

    void initViewPager() {
        mViewPager.setAdapter(fragmentAdapter);
        //设置当前显示的页面
        mViewPager.setCurrentItem(1);
        // The listener is attached after setCurrentItem(1), so no onPageSelected fires for the
        // first page; the swipe rule for page 1 is therefore set directly two lines below.
        mViewPager.setOnPageChangeListener(this);
        // With two pages, a limit of 2 keeps both children alive while switching.
        mViewPager.setOffscreenPageLimit(2);
        getHomeActivity().getResideMenu().setSwipeDirectionDisable(0);
    }

    //user center user info data update UI
    private void upDataUserUI(User user) {

    }

    @Override
    public void onResume() {
        upDataUserUI(UserUtil.getUser());
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTitleTextColor(position);
        if (position == 0) {
            getHomeActivity().getResideMenu().removeSwipeDirectionDisable(0);
        } else {
            getHomeActivity().getResideMenu().setSwipeDirectionDisable(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Click(R.id.fragment_home_title_user)
    void clickFragmentUser() {
        ((HomeActivity) getActivity()).getResideMenu().openMenu(0);
    }

    @Click(R.id.fragment_home_title_recommend)
    void clickFragmentMine() {
        // ViewPager calls onPageSelected only when the page actually changes, so the explicit
        // recolor covers taps on the page already shown.
        mViewPager.setCurrentItem(0);
        changeTitleTextColor(0);
    }

    @Click(R.id.fragment_home_title_music)
    void clickFragmentTwo() {
        mViewPager.setCurrentItem(1);
        changeTitleTextColor(1);
    }

    @Click(R.id.fragment_home_title_mine)
    void clickFragmentThree() {
        // Targets the same page as the music title.
        mViewPager.setCurrentItem(1);
        changeTitleTextColor(1);
    }

    @Click(R.id.fragment_home_title_search)
    void clickSearch() {
        getHomeActivity().gotoHome();
    }

    /**
     * 修改顶部TV的字体颜色
     */
    private void changeTitleTextColor(int mCurrent) {
        // All three titles drop to the translucent color first, then at most one turns white: page
        // 1 whitens mTitleMusic, page 0 whitens mTitleMine, and any other index leaves all three
        // dimmed.
        int t = this.getResources().getColor(R.color.home_title_transparent_white);
        mTitleMine.setTextColor(t);
        mTitleRecommend.setTextColor(t);
        mTitleMusic.setTextColor(t);

        switch (mCurrent) {
            case 0:
                mTitleMine.setTextColor(Color.WHITE);
                break;
            case 1:
                mTitleMusic.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    /**
     * Public entry point that re-derives the swipe rule from the current page, for callers outside
     * the pager listener.
     */
    public void checkViewPager() {
        if (mViewPager.getCurrentItem() == 0) {
            Logger.i("tester-HomeFra在第一个页签");
            getHomeActivity().getResideMenu().removeSwipeDirectionDisable(0);
        } else {
            Logger.i("tester-HomeFra不在第一个页签");
            getHomeActivity().getResideMenu().setSwipeDirectionDisable(0);
        }
    }
}

/*
 * Hosts a two-page pager, with buttons that switch between a recommendation page and a
 * MusicSinksFragment page and a header back control that closes the fragment. initData builds both
 * child pages and the pager adapter before any view exists. initView later sets the header text
 * and attaches that adapter to the pager.
 */
package com.solvibex.client.fragment;

import android.widget.Button;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.adapter.MyFragmentPagerAdapter;
import com.solvibex.client.view.viewpager.BanSlidingViewPager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_crazyboa)
public class CrazyBoaFragment extends BaseFragment {
    @ViewById(R.id.header_center_text)
    TextView headerCenterText;
    @ViewById(R.id.btn_recommend)
    Button mRecommend;
    @ViewById(R.id.btn_cloud_sound)
    Button mCloudSound;
    @ViewById(R.id.bsvp_container)
    BanSlidingViewPager mContainer;
    private RecommendFragment mRecommendationFragment;
    private MusicSinksFragment mMusicSinksFragment;
    private MyFragmentPagerAdapter crazyBoaFragmentPagerAdapter;
    private BaseFragment[] mFragments;

    @AfterInject
    void initData() {
        mRecommendationFragment = RecommendFragment_.builder().build();
        mMusicSinksFragment = MusicSinksFragment_.builder().build();
        // Array order fixes the page indices: 0 is the recommendation page and 1 is the
        // MusicSinksFragment page, the indices that clickRecommend and clickCloudSound pass to the
        // pager.
        mFragments = new BaseFragment[]{mRecommendationFragment, mMusicSinksFragment};
        // Uses the child fragment manager so the pages are nested inside this fragment and not in
        // the host activity.
        crazyBoaFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments);
    }

    @AfterViews
    void initView() {
        headerCenterText.setText("\u7535\u87d2\u4e91\u97f3\u4e50");
        // The adapter already exists here because initData runs during onCreate, before the views
        // are bound.
        mContainer.setAdapter(crazyBoaFragmentPagerAdapter);
    }

    @Click(R.id.btn_recommend)
    void clickRecommend() {
        // The second argument, true, makes the pager scroll smoothly to the page instead of
        // jumping.
        mContainer.setCurrentItem(0, true);
    }

    @Click(R.id.btn_cloud_sound)
    void clickCloudSound() {
        mContainer.setCurrentItem(1, true);
    }

    @Click(R.id.header_left_image)
    void ClickBack() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}

package com.solvibex.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvibex.client.fragment.BaseFragment;

/**
 * 固定页面数组的FragmentPagerAdapter。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final BaseFragment[] mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, BaseFragment[] fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}

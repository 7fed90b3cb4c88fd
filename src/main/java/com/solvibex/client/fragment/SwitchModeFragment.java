/*
 * Fragment over the activity_playmode layout with one action: opening HomeFragment_ when the
 * activity_playmode_wifiItem view is clicked. Its setup hooks do nothing.
 */
package com.solvibex.client.fragment;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.activity_playmode)
public class SwitchModeFragment extends BaseFragment{

    @AfterInject
    void initData(){

    }

    @AfterViews
    void initView(){

    }

    @Click(R.id.activity_playmode_wifiItem)
    void clickCloudMusic(){
        // startFragment is given the HomeFragment_ class rather than an instance.
        startFragment(HomeFragment_.class);
    }

}

/*
 * Shows an empty page with a header whose title comes from the request, and closes itself with a
 * result when the back image or the page body is tapped. initData reads the request extras,
 * initViews writes the title once the views exist, and finish() returns that same title to the
 * caller. Tapping the body also tells each HomeFragment_ held by the fragment manager to run
 * clickFragmentThree.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;

import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 无内容的后台碎片，用以实现我的音乐点击相应效果
 */
@EFragment(R.layout.fragment_mymusice_blank)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MyMusicBlankFragment extends BaseFragment implements View.OnClickListener{

    @ViewById(R.id.header_right_image)
    ImageView header_right_image;

    @ViewById(R.id.header_left_image)
    ImageView header_left_image;

    @ViewById(R.id.header_center_text)
    TextView mTitle;

    @ViewById(R.id.mymusic_blank_rl)
    RelativeLayout mymusic_blank_rl;

    private String titleName;
    /**
     * Stays 0 when the "ItemMenu" extra is absent, which the switch in clickRLLayout sends to its
     * default case.
     */
    private int mItemMenu;      //传递过来的菜单项

    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity, or this cast throws ClassCastException.
        mActivity = (HomeActivity)activity;
    }

    @AfterInject
    void initData(){
        // Both extras are optional, and a missing one leaves titleName null or mItemMenu 0.
        // "ItemMenu" must hold a decimal integer: "4" gives 4, and anything non-numeric makes
        // parseInt throw NumberFormatException.
        Request request = getRequest();
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if(request.getStringExtra("ItemMenu") != null){
            mItemMenu = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }
    }


    @AfterViews
    void initViews(){
        mTitle.setText(titleName);
        header_right_image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void finish() {
        // The caller gets result code 1 with isSuccess false and the current title, and the result
        // is set before super.finish() runs.
        Request request = new Request();
        request.putExtra("callbackValue",0);
        Logger.i(titleName+"  这个是销毁之后的标题内容");
        request.putExtra("titleName",titleName);
        request.putExtra("isSuccess",false);
        setResult(1, request);
        super.finish();
        
    }

    @Click(R.id.header_left_image)
    void clickLeftImg(){
        finish();
    }

    @Click(R.id.mymusic_blank_rl)
    void clickRLLayout(){
        // finish() runs first, so the result is already set before HomeFragment is told to switch.
        // The switch only logs: 1 and 4 each log a label, and any other value logs nothing.
        finish();
        switch (mItemMenu){
            case 1:
                Logger.i("最近播放");
                break;
            case 4:
                Logger.i("本地歌曲");
                break;
            default:
                break;
        }
        Logger.i(""+getFragmentManager().getFragments());
        // If the list holds several HomeFragment_ instances, each one gets clickFragmentThree, in
        // the manager's order.
        List<Fragment> list = getFragmentManager().getFragments();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Fragment f = (Fragment) iter.next();
            if (f instanceof HomeFragment_) {
                ((HomeFragment)f).clickFragmentThree();
            }
        }
    }

}

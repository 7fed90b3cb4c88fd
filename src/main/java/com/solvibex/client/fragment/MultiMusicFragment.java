package com.solvibex.client.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.adapter.FancyCoverFlowSampleAdapter;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.view.fancycoverflow.FancyCoverFlow;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 音乐来源封面流：三张卡片（电蟒、虾米、喜马拉雅），点击“进入”由ClickMuiltEvent回调startFragment。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_multi_page)
public class MultiMusicFragment extends BaseFragment {

    private FancyCoverFlow mFancyCoverFlow;
    private FancyCoverFlowSampleAdapter mAdapter;

    @AfterInject
    void initData() {
        mAdapter = new FancyCoverFlowSampleAdapter(getActivity());
    }

    @AfterViews
    void initViews() {
        mFancyCoverFlow = new FancyCoverFlow(getActivity());
        mFancyCoverFlow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFancyCoverFlow.setUnselectedAlpha(0.5f);
        mFancyCoverFlow.setUnselectedScale(0.8f);
        mFancyCoverFlow.setAdapter(mAdapter);
        ((ViewGroup) getView()).addView(mFancyCoverFlow);
    }

    /**
     * flag: 1 电蟒, 2 虾米, 3 喜马拉雅（虾米和喜马拉雅与ClubLookFragment一样检查音箱版本）
     */
    public void startFragment(int flag) {
        switch (flag) {
            case 1:
                startFragment(MusicSinksFragment_.class);
                break;
            case 2:
                if (!DeviceUtil.isNettyServer()) {
                    showErrorMessageDialog(getString(R.string.old_speaker_version_tips));
                } else {
                    startFragment(XiaMiFragment_.class);
                }
                break;
            case 3:
                if (!DeviceUtil.isNettyServer()) {
                    showErrorMessageDialog(getString(R.string.old_speaker_version_tips));
                } else {
                    startFragment(HimalayaFragment_.class);
                }
                break;
            default:
                break;
        }
    }
}

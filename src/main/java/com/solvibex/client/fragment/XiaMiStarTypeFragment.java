package com.solvibex.client.fragment;

import android.widget.ListView;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.adapter.XiaMiStarTypeAdapter;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 虾米艺人分类：点击分类进入该分类的艺人列表（ItemId为XiaMiArtistsFragment的地区下标）。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiami_startype)
public class XiaMiStarTypeFragment extends BaseFragment {

    @ViewById(R.id.xiami_startype_listview)
    ListView listView;
    @ViewById(R.id.header_center_text)
    TextView header;

    private XiaMiStarTypeAdapter mAdapter;

    @AfterInject
    void initData() {
        mAdapter = new XiaMiStarTypeAdapter(getActivity());
    }

    @AfterViews
    void initView() {
        header.setText("艺人");
        listView.setAdapter(mAdapter);
    }

    @ItemClick(R.id.xiami_startype_listview)
    void clickItem(int position) {
        Request request = new Request(XiaMiArtistsFragment_.class);
        request.putExtra("tag", mAdapter.getItem(position));
        request.putExtra("ItemId", position + "");
        request.putExtra("MyItemName", mAdapter.getItem(position));
        startFragment(request);
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }
}

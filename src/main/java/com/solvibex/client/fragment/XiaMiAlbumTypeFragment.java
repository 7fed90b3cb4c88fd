package com.solvibex.client.fragment;

import android.widget.AdapterView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.adapter.XiaMiAlbumTypeAdapter;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 虾米专辑分类：点击分类进入该分类的专辑列表。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiami_startype)
public class XiaMiAlbumTypeFragment extends BaseFragment {

    @ViewById(R.id.xiami_startype_listview)
    ListView listView;
    @ViewById(R.id.header_center_text)
    TextView header;

    private XiaMiAlbumTypeAdapter mAdapter;

    @AfterInject
    void initData() {
        mAdapter = new XiaMiAlbumTypeAdapter(getActivity());
    }

    @AfterViews
    void initView() {
        header.setText("专辑");
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Request request = new Request(XiaMiAlbumFragment_.class);
                request.putExtra("tag", mAdapter.getItem(position));
                request.putExtra("ItemId", position + "");
                request.putExtra("MyItemName", mAdapter.getItem(position));
                startFragment(request);
            }
        });
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }
}

package com.solvibex.client.fragment;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiAlbumAdapter;
import com.selvanix.sdk.entities.OnlineAlbum;
import com.selvanix.sdk.entities.QueryInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 虾米专辑列表（新碟、热门专辑）：由XiaMiFragment和XiaMiAlbumTypeFragment打开，
 * extras为tag、ItemId（分类下标）和MyItemName（标题）。点击专辑进入专辑详情。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiami_album)
public class XiaMiAlbumFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.header_center_text)
    TextView header;

    @ViewById(R.id.xiami_album_listview)
    ListView listView;

    private HomeActivity mActivity;
    private XiaMiAlbumAdapter mAlbumAdapter;
    private List<OnlineAlbum> mAlbums = new ArrayList<>();
    private String tag;
    private String titleName;
    private int mItem;
    private int mPageIndex = 1;
    /** 分类名中的语种；“所有”“日韩”等不含单一语种的分类为null（不按语种筛选） */
    private String mLanguage;
    private static final String[] LANGUAGES = {"华语", "欧美", "日本", "韩国"};
    private boolean flag = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        Request request = getRequest();
        if (request.getStringExtra("tag") != null) {
            tag = request.getStringExtra("tag");
        }
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemId") != null) {
            mItem = Integer.parseInt(request.getStringExtra("ItemId"));
        }
        for (String language : LANGUAGES) {
            if (tag != null && tag.contains(language)) {
                mLanguage = language;
            }
        }
        mAlbumAdapter = new XiaMiAlbumAdapter(mActivity);
        showLoadingDialog("加载数据...", true, null);
        loadAlbums();
    }

    @AfterViews
    void initView() {
        header.setText(titleName);
        listView.setAdapter(mAlbumAdapter);
        listView.setOnItemClickListener(this);
    }

    @Background(id = "albums", serial = "albums")
    void loadAlbums() {
        try {
            Logger.i("tag:" + tag + " ItemId:" + mItem + " language:" + mLanguage);
            Pair<QueryInfo, List<OnlineAlbum>> albums = mLanguage == null
                    ? mActivity.getXiamiSDK().getWeekHotAlbumsSync(50, mPageIndex++)
                    : mActivity.getXiamiSDK().getWeekHotAlbumsSync(50, mPageIndex++, mLanguage);
            if (albums != null && albums.second != null) {
                mAlbums.addAll(albums.second);
            }
            setAlbums();
        } catch (Exception e) {
            e.printStackTrace();
            loadFailed();
        }
    }

    @UiThread
    void setAlbums() {
        if (flag) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            mAlbumAdapter.setData(mAlbums);
        }
    }

    @UiThread
    void loadFailed() {
        if (flag) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            Toast.makeText(mActivity, "数据获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OnlineAlbum album = mAlbumAdapter.getItem(position);
        startNewDetailFragment("XiaMi_Album", album.getAlbumName(), album.getAlbumId() + "", album.getImageUrl(500));
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flag = false;
        BackgroundExecutor.cancelAll("albums", true);
    }
}

package com.solvibex.client.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.listener.DefaultVolleyErrorListener;
import com.solvibex.client.manager.ApiManager;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 专辑简介：按传入的mID读取专辑信息并显示封面、歌手、发行公司、发行时间和语言。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_detail_introduce)
public class DetailIntroduceFragment extends BaseFragment {

    @ViewById(R.id.header_center_text)
    TextView mTitle;
    @ViewById(R.id.detail_introduce_cover)
    ImageView mCover;
    @ViewById(R.id.detail_introduce_text)
    TextView mIntroduce;

    private String mID;

    @AfterInject
    void initData() {
        Request request = getRequest();
        mID = request.getStringExtra("mID");
    }

    @AfterViews
    void initViews() {
        mTitle.setText("专辑简介");
        StringRequest albumInfoRequest = new StringRequest(ApiManager.newInstance().getAlbuminfo(Integer.parseInt(mID)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AlbumList.Album album = new Gson().fromJson(response, AlbumList.Album.class);
                        SearchAlbumList.AlbumInfo info = album.getData();
                        if (info == null) {
                            mIntroduce.setText(album.getMsg());
                            return;
                        }
                        mTitle.setText(info.getAlbumname());
                        mIntroduce.setText("专辑： " + info.getAlbumname() + "\n歌手： " + info.getArtname()
                                + "\n发行公司： " + info.getPublishCorp() + "\n发行时间： " + info.getPublishDate()
                                + "\n语言： " + info.getLanguage());
                        if (info.getPicurl() != null && !"".equals(info.getPicurl())) {
                            Picasso.with(getActivity()).load(info.getPicurl()).into(mCover);
                        }
                    }
                }, new DefaultVolleyErrorListener());
        getStringRequest(albumInfoRequest);
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        finish();
    }
}

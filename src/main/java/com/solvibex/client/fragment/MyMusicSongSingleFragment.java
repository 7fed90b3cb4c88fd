/*
 * Lets the user add one track to one of their custom song lists, or create a new list, and returns
 * what changed to the caller. initData reads the track's trkid, ctype and trkname from the request
 * extras. initViews fetches the user's custom lists; a list with tracks but no picture gets a
 * follow-up fetch that takes a picture from its tracks. Tapping a row sends an insert for that
 * list and, on success, closes the fragment. finish returns isChanged and the fetched list data.
 * The "新建" header button opens a dialog that creates a list; the list fetch is sent again after
 * every create response.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.MyMusicCustomCollectAdapter;
import com.solvibex.client.entity.gson.CustomCollectList;
import com.solvibex.client.entity.gson.LikeSongs;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.view.diog.CreateSongSingleDiog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到新建歌单列表
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_mymusic_song_single)
public class MyMusicSongSingleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Rebuilt on each list response that parses to a non-null object, and null until the first
     * one; the create dialog's duplicate check relies on this.
     */
    private MyMusicCustomCollectAdapter myCoutomCollectAdapter;
    private CreateSongSingleDiog mSongSingleDiog;

    //---头部控件--------
    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;
    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;
    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;
    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;
    @ViewById(R.id.view_header)
    LinearLayout mViewHeader;
    @ViewById(R.id.fragment_collect_listview)
    ListView mCustomCollectListView;

    private StringRequest mCreateChannelRequest;
    private StringRequest mCollectChannelRequest;
    /**
     * Replaced with a fresh list on each list response; row positions from onItemClick index into
     * it, and finish returns it.
     */
    private List<CustomCollectList.CustomCollects> data;
    private StringRequest mCustomSongRequest;
    private StringRequest mInsertSongsRequest;
    /**
     * Filled from the request extras in initData and passed unchanged to insertSingleSong; a
     * missing extra leaves 0 or null.
     */
    private int trkid;
    private int ctype;
    private String trkname;
    /**
     * Set to true after a successful create or insert, and returned to the caller by finish.
     */
    private boolean isChanged = false;
    /**
     * True until onDestroyView; callbacks that test it skip the loading dialog and some toasts
     * once the view is gone.
     */
    private boolean flag = true;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw a
        // ClassCastException during attach.
        mActivity = (HomeActivity) activity;
    }

    @AfterViews
    void initViews() {
        //创建歌单Dialog
        initSongSingleDialog();
        // mCollectChannelRequest is built again here, since an earlier onDestroyView may have
        // cancelled it. Sending it only here makes sure the response can reach mCustomCollectListView.
        getCustomChannelList();
        getStringRequest(mCollectChannelRequest);//自定义歌单列表
        mEditTopLeftText.setText("取消");
        mEditTopCenterText.setText("添加到歌单");
        mEditTopRightText.setText("新建");
        mCustomCollectListView.setOnItemClickListener(this);
    }

    @AfterInject
    void initData() {
        LogUtil.i("duid>" + ApiManager.newInstance().getDuid());
        LogUtil.i("uid>" + ApiManager.newInstance().getUid());
        // The loading dialog shown here is dismissed by the list response or by its error handler,
        // and only while flag is still true.
        if (flag) {
            showLoadingDialog("加载数据...", true, null);
        }
        Request request = getRequest();
        // Numeric extras must be decimal integers: "42" gives trkid 42, while a non-numeric value
        // makes Integer.parseInt throw a NumberFormatException.
        if (request.getStringExtra("trkid") != null) {
            trkid = Integer.parseInt(request.getStringExtra("trkid"));
        }
        if (request.getStringExtra("ctype") != null) {
            ctype = Integer.parseInt(request.getStringExtra("ctype"));
        }
        if (request.getStringExtra("trkname") != null) {
            trkname = request.getStringExtra("trkname");
        }
        // Only builds the request object; nothing in this method hands it to getStringRequest.
        getCustomChannelList();
    }

    @Click(R.id.edit_left_text)
    void clickEditHeadLedtText() {
        finish();
    }

    @Click(R.id.edit_right_text)
    void clickEditHeadRightText() {
        //创建歌单Dialog
        mSongSingleDiog.show();
    }

    /**
     * 发起 创建自定义歌单请求
     * @param name 歌单名称
     */
    public int createChannel(String name) {
        int id = 0;
        mCreateChannelRequest = new StringRequest(ApiManager.newInstance().
                setCustomChannelAdd(name), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //给自定义歌单Adapter 设置数据
                getCustomChannelList();
                getStringRequest(mCollectChannelRequest);
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    // A result of 1 counts as success; a missing key throws a JSONException, which
                    // is only printed, so no toast appears.
                    int result = mJsonObject.getInt("result");
                    if (result == 1) {
                        Toast.makeText(mActivity, "创建成功！", Toast.LENGTH_SHORT).show();
                        isChanged = true;
                        EventManager.post(new MyMusicSongSingleEvent(mActivity, 6));
                    } else {
                        Toast.makeText(mActivity, "创建失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mActivity, "创建失败！", Toast.LENGTH_SHORT).show();
            }
        });
        return id;
    }

    //获取 自定义歌单 请求
    public void getCustomChannelList() {

        mCollectChannelRequest = new StringRequest(ApiManager.newInstance().getCustomChannelList(1
                , -1), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.i("response数据：" + response);
                Gson gson = new Gson();
                CustomCollectList mCustomCollects = gson.fromJson(response, CustomCollectList.class);
                // A fresh empty list is made first, so if Gson yields null (for example on an
                // empty body) data stays empty and the old adapter is kept.
                data = new ArrayList<>();
                if (mCustomCollects != null) {
                    for (CustomCollectList.CustomCollects temp : mCustomCollects.getData().getList().getItem()) {
                        // Turning "" into null lets the single null test below cover both absent
                        // and empty pictures.
                        if ("".equals(temp.getPicUrl())) {
                            temp.setPicUrl(null);
                        }
                        data.add(temp);
                        // Example: a list with trackcount 3 and picUrl "" triggers one track
                        // fetch; a list with 0 tracks triggers none. Each fetch overwrites
                        // mCustomSongRequest and is handed off before the next one is built.
                        if (temp.getPicUrl() == null && temp.getTrackcount() > 0) {
                            MyMusicSongSingleFragment.this.customSongRequest(temp.getId());
                            MyMusicSongSingleFragment.this.getStringRequest(mCustomSongRequest);
                        }
                    }

                    //---------创建适配器，给ListView
                    myCoutomCollectAdapter = new MyMusicCustomCollectAdapter(mActivity);
                    myCoutomCollectAdapter.setData(data);
                    mCustomCollectListView.setAdapter(myCoutomCollectAdapter);
                }
                // The loading dialog is dismissed only while flag holds, so a response that
                // arrives after onDestroyView leaves it alone.
                if (flag && getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
                if (flag) {
                    Toast.makeText(mActivity, "数据获取失败", Toast.LENGTH_SHORT).show();
                    if (getLoadingDialog().isShowing())
                        getLoadingDialog().dismiss();
                }
            }
        });
    }

    public void customSongRequest(long id) {
        Logger.i("id为:  " + id);
        // The long id is narrowed to int for the playlist call.
        mCustomSongRequest = new StringRequest(ApiManager.newInstance().getPlayList((int) id, 1, 1)
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.i("歌单列表获取到所有内容：" + response);
                Gson gson = new Gson();
                LikeSongs mLikeSongs = gson.fromJson(response, LikeSongs.class);
                if (mLikeSongs != null) {
                    // Walks the returned tracks; the first non-null track whose response maps to a
                    // list in data supplies the picture, and the return then ends the loop.
                    for (LikeSongs.MySongs temp : mLikeSongs.getData().getList().getItem()) {
                        if (temp != null) {
                            try {
                                // channelid comes from the top-level data object and so is the
                                // same for every track; a JSONException moves on to the next
                                // track.
                                JSONObject singledata = new JSONObject(response).getJSONObject("data");
                                long channelid = singledata.getLong("channelid");//歌单id
                                String channelname = singledata.getString("channelname");//歌单名称
                                String picurl = singledata.getString("picurl");
                                Logger.i("歌单id：" + channelid);
                                Logger.i("歌单图片路径：" + picurl);
                                for (CustomCollectList.CustomCollects cc : data) {
                                    if (cc.getId() == channelid) {
                                        // The picture comes from the track; the data-level picurl
                                        // is only logged.
                                        cc.setPicUrl(temp.getPicurl());
                                        Logger.i("歌单设置图片 ：" + channelname);
                                        Logger.i("歌曲链接：" + temp.getPicurl());
                                        // Hands the updated list back to the adapter so the new
                                        // picture can show.
                                        myCoutomCollectAdapter.setData(data);
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (flag) {
            showLoadingDialog("添加中...", true, null);
        }
        // The position indexes data directly, which matches the rows because the adapter was built
        // from this same list.
        CustomCollectList.CustomCollects mCustomCollects = data.get(position);
        insertSingleSong((int) mCustomCollects.getId(), trkid, ctype, trkname);
        getStringRequest(mInsertSongsRequest);
    }

    /**
     * 插入歌曲
     */
    public void insertSingleSong(final int channelId, int trkId, int ctype, String trkname) {
        Logger.i("cannelID:" + channelId + "-------trkId:" + trkId);
        mInsertSongsRequest = new StringRequest(ApiManager.newInstance().
                setLike(channelId, trkId, ctype, trkname), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.i("*加入歌单成功***");
                if (flag && getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                int result = 0;
                try {
                    // A missing or unparsable result leaves result at 0, which the check below
                    // treats as a failure.
                    result = new JSONObject(response).getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On failure the fragment stays open, so the user can pick another list.
                if (result != 1) {
                    Toast.makeText(mActivity, "添加失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                isChanged = true;
                Toast.makeText(mActivity, "添加成功!", Toast.LENGTH_SHORT).show();
                EventManager.post(new MyMusicSongSingleEvent(mActivity, 6));
                // Only a successful insert closes the fragment and returns the changed flag.
                finish();//添加成功后返回
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks that check flag then skip the loading dialog and the error toast.
        flag = false;
        // Each request held in a field is cancelled so its callbacks do not fire after the view is
        // destroyed.
        if (mCollectChannelRequest != null) {
            mCollectChannelRequest.cancel();
        }
        if (mCustomSongRequest != null) {
            mCustomSongRequest.cancel();
        }
        if (mInsertSongsRequest != null) {
            mInsertSongsRequest.cancel();
        }
    }

    @Override
    public void finish() {
        Request request = new Request();
        request.putExtra("isChanged", isChanged);
        Bundle extras = new Bundle();
        // data may still be null if no list response ever arrived; an ArrayList satisfies the
        // Serializable cast.
        extras.putSerializable("channelData", (Serializable) data);
        request.putExtras(extras);
        // The caller receives result code 7 together with isChanged and channelData.
        setResult(0x07, request);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建歌单Dialog
     */
    private void initSongSingleDialog() {
        // A new dialog is built on each view creation; the listeners below keep a reference to its
        // EditText.
        mSongSingleDiog = new CreateSongSingleDiog(getActivity());
        final EditText mEditText = mSongSingleDiog.getEditText();
        mSongSingleDiog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed first, so input made only of spaces counts as empty.
                String name = mEditText.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(mActivity, "请输入歌单名称!", Toast.LENGTH_SHORT).show();
                } else {
                    if (name.length() > 20) {
                        // Example: a 25-character name becomes its first 19 characters, since
                        // substring's end index is exclusive.
                        name = name.substring(0, 19);
                    }
                    // Duplicate names are checked against the adapter. The adapter only exists
                    // after the first list response has arrived; before that no name is known.
                    if (myCoutomCollectAdapter != null && myCoutomCollectAdapter.isExist(name)) {
                        Toast.makeText(mActivity, "歌单已经存在", Toast.LENGTH_SHORT).show();
                    } else {
                        //发起创建歌单请求
                        createChannel(name);
                        // The request is created and handed off; the input is then cleared and the
                        // dialog closed without waiting for the result.
                        getStringRequest(mCreateChannelRequest);//创建
                        mEditText.setText("");
                        mSongSingleDiog.cancel();
                    }

                }
            }
        });


        mSongSingleDiog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSongSingleDiog.cancel();
            }
        });
    }
}

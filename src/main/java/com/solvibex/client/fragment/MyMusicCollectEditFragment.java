/*
 * Lets the user pick saved channel and album favourites from a list and delete them on the server.
 * initData reads the title, the menu index and the passed-in list before any view exists.
 * initViews then binds that list to the adapter and slides up the host activity's shared cancel
 * panel, whose click opens the confirm dialog. Confirming builds comma-separated id strings per
 * kind and sends one or two delete requests; their handlers chain into getCollectList, where the
 * channel response triggers the album request and the album response swaps in the reloaded list.
 * finish returns the current list and the isDelete flag as the result and hides the panel again.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.solvibex.client.adapter.MyMusicCollectAdapter;
import com.solvibex.client.animator.MyMusicAnimators;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.CollectList;
import com.solvibex.client.entity.gson.CollectList.Collects;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.view.diog.DeleteSongSingleDiog;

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
 * @description 编辑中收藏首页Fragment
 */
@EFragment(R.layout.fragment_mymusic_collect_edit)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class MyMusicCollectEditFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    
    /** 删除收藏列表*/
    private final static int DELCOLLECTLIST = 2;
    /**
     * Result code passed to setResult in finish.
     */
    private final static int COLLECT = 3;

    /**
     * These view fields are filled by MyMusicCollectEditFragment_.onViewChanged before it calls
     * initViews.
     */
    @ViewById(R.id.fragment_collect_listview)
    ListView mCollectListView;

    @ViewById(R.id.edit_left_text)
    TextView mEditTopLeftText;

    @ViewById(R.id.edit_center_text)
    TextView mEditTopCenterText;

    @ViewById(R.id.edit_right_text)
    TextView mEditTopRightText;

    @ViewById(R.id.view_header)
    LinearLayout mViewHeader;

    @ViewById(R.id.view_edit_header)
    LinearLayout mViewEditHeader;

    /**
     * Built in initViews with mode 2; its data list is what initDelSongDialog scans for selected
     * rows.
     */
    private MyMusicCollectAdapter mGatherAdapter;
    /**
     * Request fields keep the last built request so that handlers can chain them by field and
     * onDestroyView can cancel them; getCollectList rebuilds the two list requests on every call.
     */
    private StringRequest mCollectChannelRequest;
    /**
     * List shown by the adapter: set from the "data" extra in initData, replaced after a full
     * reload, and handed back in finish.
     */
    private List<Collects> data;
    /**
     * Stored in onAttach and used as the context for the adapter and for toasts.
     */
    private Activity mActivity;
    private String mItemId;
    private int mItem;
    /**
     * Shown in the centre header text; stays null when no "MyItemName" extra is passed.
     */
    private String titleName;

    /**
     * @description 是否删除过收藏，在finish时随结果返回
     */
    private boolean isDelete = false;

    /**
     * A new dialog is built each time the cancel panel is clicked with something selected.
     */
    private DeleteSongSingleDiog mDelSongSingleDiog;
    private RelativeLayout mActivityHomePanelCancel;
    /**
     * Read in initViews and used as the slide distance for the panel's show and hide animations.
     */
    private float mPanelCancelHeight;
    private StringRequest mCollectAlbumRequest;
    private StringRequest mCollectChannelDelRequest;
    private StringRequest mCollectAlbumDelRequest;
    /**
     * When true, the channel-delete success handler sends the album delete instead of refreshing.
     * The album handler then does the single refresh. If the channel delete fails, the album
     * delete is still sent.
     */
    private boolean isDelTwoType = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (HomeActivity) activity;
    }

    @AfterViews
    void initViews() {
        // initData has already run by now, because the subclass calls it from onCreate, so data
        // holds the passed list.
        mGatherAdapter = new MyMusicCollectAdapter(mActivity, 2);
        mGatherAdapter.setData(data);
        mCollectListView.setAdapter(mGatherAdapter);
        mCollectListView.setOnItemClickListener(this);
        // The panel belongs to HomeActivity; setting this fragment as its listener routes its
        // clicks to onClick below.
        mActivityHomePanelCancel = getHomeActivity().getActivityHomePanelCancel();
        mActivityHomePanelCancel.setOnClickListener(this);
        mPanelCancelHeight = mActivityHomePanelCancel.getMeasuredHeight();
        mActivityHomePanelCancel.setVisibility(View.VISIBLE);
        // Slide-in uses the panel height as the third argument and 0 as the fourth, the reverse of
        // the animation in finish and onKeyDown.
        mActivityHomePanelCancel.setAnimation
                (MyMusicAnimators.getTranslateAnimation(0f, 0f, mPanelCancelHeight,
                 0f, 200));
        mEditTopCenterText.setText(titleName);

    }

    @AfterInject
    void initData() {
        Request request = getRequest();
        if(request.getStringExtra("MyItemName")!=null){
            titleName = request.getStringExtra("MyItemName");
        }
        if(request.getStringExtra("ItemMenu")!=null){
            // Integer.parseInt throws NumberFormatException if the extra is not a whole number.
            mItem = Integer.parseInt(request.getStringExtra("ItemMenu"));
        }
        // The caller must pass a non-null "data" list; without it data is null and the loop below
        // throws NullPointerException.
        List<CollectList.Collects> mCollects = (List) request.getSerializableExtra("data");
        data = mCollects;
        // deletePic doubles as the selection flag, so every item starts unselected;
        // initDelSongDialog treats the selected icon as "chosen".
        for (CollectList.Collects collects : data) {
            collects.setDeletePic(R.mipmap.icon_mymusic_not_select);
        }
    }

    @Click(R.id.edit_left_text)
    void clickEditHeadLedtText() {
        mGatherAdapter.changeAllSel();
    }
    @Click(R.id.edit_right_text)
    void clickEditHeadRightText() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mGatherAdapter.changeEditSelect(position);
    }

    /**
     * Sorts the selected rows by their sharer tag into channel and album id lists, then asks for
     * confirmation. Example: a selected channel 5 and selected albums 7 and 9 give ChannelSB "5"
     * and AlbumSB "7,9" after the trailing commas are trimmed, with count 3.
     */
    private void initDelSongDialog() {
        int count = 0;
        List<Collects> list = mGatherAdapter.data;
        final StringBuffer ChannelSB = new StringBuffer();
        final StringBuffer AlbumSB = new StringBuffer();
        Iterator<Collects> iter = list.iterator();
        while (iter.hasNext()) {
            Collects mCollect = iter.next();
            if (mCollect.getDeletePic() == R.mipmap.icon_mymusic_select) {
                count ++;
                String style = mCollect.getSharer();
                // getSharer must be non-null for selected rows; a selected row with neither tag
                // still raises count but adds no id.
                if(style.equals("频道")){
                    ChannelSB.append(mCollect.getId()+",");
                }
                if(style.equals("专辑")){
                    AlbumSB.append(mCollect.getId()+",");
                }
            }
        }
        // Drops the trailing comma; a single id such as "5," has length 2, so it passes this
        // check.
        if (ChannelSB.length()>1){
            ChannelSB.deleteCharAt(ChannelSB.length()-1);
        }
        if (AlbumSB.length()>1){
            AlbumSB.deleteCharAt(AlbumSB.length()-1);
        }
        // With nothing selected, only a "please select" toast is shown.
        if (AlbumSB.length()+ChannelSB.length()<1){
            Toast.makeText(mActivity,"请选择",Toast.LENGTH_SHORT).show();
        } else {
            Logger.i(ChannelSB.toString() + "-----频道和专辑-------" + AlbumSB.toString());
            mDelSongSingleDiog = new DeleteSongSingleDiog(getActivity());
            mDelSongSingleDiog.mTitle.setText("删除收藏");
            mDelSongSingleDiog.mContent.setText("删除选中的" + count + "个收藏？");
            mDelSongSingleDiog.setOnPositiveListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    // The buffers are read when the positive button is clicked, not when the
                    // dialog is built.
                    String channelSB = ChannelSB.toString();
                    String albumSB = AlbumSB.toString();
                    Logger.i("channelSB" + "    " + channelSB + "------" + albumSB + "    albumSB");
                    // Both delete requests are built before the channel one is sent, because the
                    // channel handlers later send mCollectAlbumDelRequest from the field.
                    if(channelSB.length()>=1&&albumSB.length()>=1){
                        Logger.i("删除两个");
                        isDelTwoType = true;
                        delCollectChannel(channelSB);
                        delCollectAlbum(albumSB);
                        getStringRequest(mCollectChannelDelRequest);
                        ChannelSB.delete(0, channelSB.length() - 1);
                        AlbumSB.delete(0, albumSB.length() - 1);
                    }else {
                        isDelTwoType = false;
                        // With only one kind selected, its request is sent directly and its own
                        // handler refreshes the list.
                        if (channelSB.length() >= 1) {
                            delCollectChannel(channelSB);
                            getStringRequest(mCollectChannelDelRequest);
                            ChannelSB.delete(0, channelSB.length() - 1);
                        }
                        if (albumSB.length() >= 1) {
                            delCollectAlbum(albumSB);
                            getStringRequest(mCollectAlbumDelRequest);
                            AlbumSB.delete(0, albumSB.length() - 1);
                        }
                    }
                   mDelSongSingleDiog.cancel();
                }
            });
            mDelSongSingleDiog.setOnNegativeListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    mDelSongSingleDiog.cancel();
                }
            });
            mDelSongSingleDiog.show();
        }
    }

    /** 删除选中的频道*/
    public void delCollectChannel(String channelids){
        Logger.i(channelids+" ids ");
        // Only builds the request and stores it in the field; the caller passes it to
        // getStringRequest.
        mCollectChannelDelRequest = new StringRequest(ApiManager.newInstance().setFavcChannelDel(channelids), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects a JSON body with an int "result", where 1 means success. Unparseable
                    // bodies are handled as a failed delete.
                    int result = new JSONObject(response).getInt("result");
                    if (result == 1) {
                        if(!isDelTwoType){
                            Logger.i("刷新列表");
                            // Rebuilds both list requests, then starts the channel one, which in
                            // turn starts the album one.
                            getCollectList();
                            getStringRequest(mCollectChannelRequest);
                        }else {
                            Logger.i("启动删除专辑");
                            getStringRequest(mCollectAlbumDelRequest);
                        }
                        // isDelete is set only on a result of 1, so finish reports a deletion only
                        // after a server-confirmed one.
                        isDelete = true;
                        Logger.i("频道删除成功");
                        Toast.makeText(mActivity,"频道删除成功！",Toast.LENGTH_SHORT).show();
                        // Posted after each successful delete, for channels and albums alike.
                        EventManager.post(new MyMusicSongSingleEvent(mActivity, 2));
                    } else {
                        onChannelDelFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChannelDelFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError  error) {
                Logger.i("=="+"删除频道失败=="+error);
                onChannelDelFailed();
            }
        });
    }

    /** 频道删除未成功时提示，并继续删除专辑或刷新列表*/
    private void onChannelDelFailed() {
        Toast.makeText(mActivity,"频道删除失败！",Toast.LENGTH_SHORT).show();
        if (isDelTwoType) {
            getStringRequest(mCollectAlbumDelRequest);
        } else {
            getCollectList();
            getStringRequest(mCollectChannelRequest);
        }
    }

    /** 删除选中的专辑*/
    public void delCollectAlbum(String ids){
        Logger.i(ids+" 专辑ids ");
        mCollectAlbumDelRequest = new StringRequest(ApiManager.newInstance().setFavAlbumDel(ids), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The list is reloaded before the result is checked, so it refreshes on success,
                // on a failed result and on an unparseable body.
                getCollectList();
                getStringRequest(mCollectChannelRequest);
                try {
                    // Uses the same result format as the channel delete: 1 means success.
                    int result = new JSONObject(response).getInt("result");
                    if (result == 1) {
                        Logger.i("专辑删除成功");
                        isDelete = true;
                        Toast.makeText(mActivity,"专辑删除成功！",Toast.LENGTH_SHORT).show();
                        EventManager.post(new MyMusicSongSingleEvent(mActivity, 2));
                    } else {
                        Toast.makeText(mActivity,"专辑删除失败！",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity,"专辑删除失败！",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError  error) {
                Logger.i("=="+"删除专辑失败=="+error);
                Toast.makeText(mActivity,"专辑删除失败！",Toast.LENGTH_SHORT).show();
                // A network error also reloads the list, so the view matches the server after any
                // outcome.
                getCollectList();
                getStringRequest(mCollectChannelRequest);
            }
        });
    }

    /** 获取收藏列表*/
    public void getCollectList() {
        // The reloaded items are gathered here and replace data only once both lists have
        // arrived, so a finish() before then returns the previous list.
        final List<Collects> loaded = new ArrayList<>();
        /** 获取收藏列表频道与专辑*/
        mCollectChannelRequest = new StringRequest(ApiManager.newInstance().getFavChannelList(1, -1), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Gson returns null for an empty body; a non-null result must carry data, list and
                // item, or the chain below throws.
                CollectList mCollects = gson.fromJson(response, CollectList.class);
                if (mCollects != null) {
                    for (Collects temp:mCollects.getData().getList().getItem()) {
                        // Tags each channel item and clears its selection so that
                        // initDelSongDialog can sort it into the channel ids.
                        temp.setSharer("频道");
                        temp.setDeletePic(R.mipmap.icon_mymusic_not_select);
                        loaded.add(temp);
                    }
                }
                // The album request is sent only from here; on a channel error only a log line is
                // written, and data keeps its previous list.
                getStringRequest(mCollectAlbumRequest);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.i("==error==" + error);
            }
        });
        /** 获取收藏列表专辑*/
        mCollectAlbumRequest = new StringRequest(ApiManager.newInstance().getFavAlbumList(1, -1), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.i(response);
                Gson gson = new Gson();
                AlbumList mAlbumLists = gson.fromJson(response, AlbumList.class);
                if (mAlbumLists != null) {
                    for (SearchAlbumList.AlbumInfo temp: mAlbumLists.getData().getList().getItem()) {
                        // Collects is an inner class, so an outer CollectList instance is needed.
                        // The album id is parsed with Integer.parseInt, and the picture, name and
                        // album tag are copied in, with the other fields null or 0.
                        Collects collects = new CollectList(). new Collects(null, Integer.parseInt(temp.getAlbumId()), 0L, 0L, 0L, temp.getPicurl()
                                , 0L, temp.getAlbumname(), null,"专辑");
                        collects.setDeletePic(R.mipmap.icon_mymusic_not_select);
                        loaded.add(collects);
                    }
                    // Channel items come first, followed by albums, in the order the server
                    // returned them.
                    data = loaded;
                    mGatherAdapter.setData(data);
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
    public  void onDestroyView(){
        super.onDestroyView();
        // The panel belongs to the host activity, so its click listener is cleared and the
        // reference dropped when this view goes away. After this, finish() and onKeyDown would
        // dereference null.
        mActivityHomePanelCancel.setOnClickListener(null);
        mActivityHomePanelCancel = null;
        // Cancelling on the main thread means Volley delivers no response to these handlers once
        // the view is gone.
        if (mCollectChannelRequest != null) {
            mCollectChannelRequest.cancel();
        }
        if (mCollectChannelDelRequest != null) {
            mCollectChannelDelRequest.cancel();
        }
        if (mCollectAlbumDelRequest != null) {
            mCollectAlbumDelRequest.cancel();
        }
        if (mCollectAlbumRequest != null) {
            mCollectAlbumRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the host's cancel panel is registered with this listener, so that is the only id
        // handled.
        switch (v.getId()) {
            case R.id.activity_home_panel_cancel:
                initDelSongDialog();
                break;
        }
    }
    /**
     * Returns COLLECT with isDelete as an extra and data under "data"; data must be a Serializable
     * list at runtime for the cast to succeed. Then it slides the panel down and hides it before
     * the fragment closes.
     */
    @Override
    public void finish() {
        Request request = new Request();
        request.putExtra("isDelete", isDelete);
        Bundle extras = new Bundle();
        extras.putSerializable("data", (Serializable)data);
        request.putExtras(extras);
        setResult(COLLECT, request);
        mActivityHomePanelCancel.setAnimation
                (MyMusicAnimators.getTranslateAnimation(0f,0f, 0f,
                        mPanelCancelHeight, 200));
        mActivityHomePanelCancel.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of BACK (repeat count 0) hides the panel; the event is still passed
        // to super so normal back handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mActivityHomePanelCancel.getVisibility() == View.VISIBLE) {
                mActivityHomePanelCancel.setClickable(false);
                mActivityHomePanelCancel.setAnimation
                        (MyMusicAnimators.getTranslateAnimation(0f, 0f, 0f,
                                mPanelCancelHeight, 200));
                mActivityHomePanelCancel.setVisibility(View.GONE);
            }
            Logger.i(""+mActivityHomePanelCancel.getVisibility());
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a grid of either channels or albums, chosen by the "style" extra of the incoming Request.
 * initData reads the extras and builds one Volley StringRequest for that style. initViews, which
 * runs once the views are bound, sets the title and grid, asks for the loading dialog and hands
 * that request to getStringRequest. The response listener parses the JSON with Gson, keeps the
 * list in a field, gives it to the shared ChannelAdapter, closes the dialog and refreshes the
 * grid. A grid click reads the same list at the clicked position to open the detail screen.
 */
package com.solvibex.client.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.solvibex.client.R;
import com.solvibex.client.adapter.ChannelAdapter;
import com.solvibex.client.entity.gson.AlbumList;
import com.solvibex.client.entity.gson.ChannelList;
import com.solvibex.client.entity.gson.SearchAlbumList;
import com.solvibex.client.manager.ApiManager;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/*
 * 频道列表
 */
@EFragment(R.layout.fragment_channel)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class ChannelFragment extends BaseFragment {
	@ViewById(R.id.fragment_channel_classify) TextView mChannelClassify;
	@ViewById(R.id.header_center_text) TextView mTitle;
	@ViewById(R.id.fragment_channel_gridView) GridView mChannelGridView;
	
	private StringRequest mChannelListRequest;//频道接口
	/**
	 * Filled by the channel response. It is the same list handed to the adapter, so a grid
	 * position is a valid index into it.
	 */
	private List<ChannelList.ChannelInfo> mChannelInfos;//频道列表
	private ChannelAdapter mChannelAdapter;//频道适配器
	/**
	 * Copied from the Request extras in initData. mStyle decides which request is built, which
	 * list a click reads and which style tag the detail screen receives.
	 */
	private String mStyle,mChannelTitle,mChannelID;
	//专辑
	private StringRequest mAlbumListRequest;
	/**
	 * Filled by the album response. The click handler indexes it by grid position, so it must be
	 * the list the adapter was given.
	 */
	private List<SearchAlbumList.AlbumInfo> mAlbumInfos;
	private StringRequest getPayinfoRequest;

	/**
	 * Runs before the views exist, so it only reads extras and prepares a request; nothing is sent
	 * yet. For a style other than the two handled, no request is built and initViews sends
	 * nothing.
	 */
	@AfterInject
	void initData(){
		Request request = getRequest();
		mStyle = request.getStringExtra("style");
		mChannelID = request.getStringExtra("channel_id");
		mChannelTitle = request.getStringExtra("channel_title");
		mChannelAdapter = new ChannelAdapter(getActivity(),mStyle);
		if(mStyle.equals("style_channel")){
			initRequestChannel();
		}else if(mStyle.equals("style_album")){
			initRequestAlbum();
		}
	}
	
	/**
	 * Runs after the views are bound. The request built in initData is sent only here, after the
	 * loading dialog is requested, so the dialog is asked for before any response can close it.
	 */
	@AfterViews
	void initViews(){
		mTitle.setText(mChannelTitle);
		mChannelGridView.setFocusable(false);
		mChannelGridView.setAdapter(mChannelAdapter);
		mChannelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Any style other than "style_channel" is treated as an album here.
            	if(mStyle.equals("style_channel")){
            		startDetailFragment(
            				"Style_Channel", 
            				mChannelInfos.get(position).getName(), 
            				"" + mChannelInfos.get(position).getId(),
            				mChannelInfos.get(position).getPicurl());
            	}else{
            		startDetailFragment(
        					"Style_Album", 
        					mAlbumInfos.get(position).getAlbumname(), 
        					"" + mAlbumInfos.get(position).getAlbumId(),
        					mAlbumInfos.get(position).getPicurl());
            	}
            }
		});
		showLoadingDialog("正在加载", true, null);
		if(mStyle.equals("style_channel")){
			getStringRequest(mChannelListRequest);
		}else if(mStyle.equals("style_album")){
			getStringRequest(mAlbumListRequest);
		}
	}

    @Click(R.id.header_left_image)
    void ClickHeaderLeftImage(){
        finish();
    }

	@Click(R.id.fragment_channel_classify)
	void clickChannelClassify(){
	}

	/** 请求频道列表数据 */
	private void initRequestChannel(){
		// Integer.parseInt throws NumberFormatException when channel_id is not an integer, and
		// that exception propagates out of initData.
		mChannelListRequest = new StringRequest(ApiManager.newInstance().getChannelList(Integer.parseInt(mChannelID), 1, -1),
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						Gson gson = new Gson();
						// Gson returns null for an empty body. Parse errors and missing nested
						// data fall into the catch below.
						ChannelList channelList = gson.fromJson(response, ChannelList.class);
						if(channelList!=null){
							mChannelInfos = channelList.getData().getList().getItem();
							// The adapter gets the same list object the click handler reads, which
							// keeps grid positions and list indices in step.
							mChannelAdapter.setChannelData(mChannelInfos);
							if(getLoadingDialog().isShowing()){
								getLoadingDialog().dismiss();
							}
							// refreshAdapter is posted to the main thread by the subclass, so the
							// grid redraws after this callback has returned.
							refreshAdapter();
						}
					} catch (Exception e) {
						e.printStackTrace();
						// The fragment may be detached by the time the response arrives; Toast
						// needs a Context, so the message is skipped then.
						if(getActivity() != null){
							Toast.makeText(getActivity(), "错误：" + e, Toast.LENGTH_SHORT).show();
						}
					}
					// Also covers a body that parsed to null or failed to parse.
					if(getActivity() != null && getLoadingDialog().isShowing()){
						getLoadingDialog().dismiss();
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						// Any exception from showing the toast, for example with no Activity
						// attached, is caught and only printed.
						Toast.makeText(getActivity(), "错误：" + error, Toast.LENGTH_SHORT).show();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		);

	}
	
	/** 专辑列表 */
	private void initRequestAlbum(){
		// Unlike the channel request, this one takes no value from the extras.
		mAlbumListRequest = new StringRequest(ApiManager.newInstance().get_alblist(1, 100),
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						Gson gson = new Gson();
						AlbumList albumList = gson.fromJson(response, AlbumList.class);
						if(albumList!=null){
							mAlbumInfos = albumList.getData().getList().getItem();
							// Once finish() has set the adapter to null, a late response returns
							// here, before the adapter or the dialog is touched.
							if(mChannelAdapter == null) return;
							mChannelAdapter.setAlbumData(mAlbumInfos);
							if(getLoadingDialog().isShowing()){
								getLoadingDialog().dismiss();
							}
							refreshAdapter();
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(getActivity() != null){
							Toast.makeText(getActivity(), "错误：" + e, Toast.LENGTH_SHORT).show();
						}
					}
					// Also covers a body that parsed to null or failed to parse.
					if(getActivity() != null && getLoadingDialog().isShowing()){
						getLoadingDialog().dismiss();
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						Toast.makeText(getActivity(), "错误：" + error, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		);
	}

	/**
	 * The null check covers calls that arrive after finish() has cleared the adapter;
	 * notifyDataSetChanged makes the grid re-read the adapter's current data.
	 */
	@UiThread
	void refreshAdapter(){
		if(mChannelAdapter != null){
			try{
				mChannelAdapter.notifyDataSetChanged();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void finish() {
		// Cleared before leaving so album callbacks still in flight see null and stop early.
		mChannelAdapter = null;
		super.finish();
	}
	
	/**
	 * Builds a Request for DetailFragment_ that carries the style tag, title, id and picture URL
	 * of one channel, then opens it.
	 */
	private void startFragmentByRequest(ChannelList.ChannelInfo channelInfo){
		Request request = new Request(DetailFragment_.class);
		request.putExtra("Style", "Style_Channel");
		request.putExtra("title", channelInfo.getName());
		request.putExtra("id","" + channelInfo.getId());
		request.putExtra("PICTURE_URL", "" + channelInfo.getPicurl());
		startFragment(request);
	}
}

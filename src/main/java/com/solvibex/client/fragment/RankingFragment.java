/*
 * Shows a ranking list of channels, filled in two stages over Volley. First one request fetches
 * the channel list; its response hands the list to the adapter and adds one placeholder detail per
 * channel. It then starts a chain of detail requests, sent one at a time, and each response
 * overwrites the placeholder with the matching channel id. initViews resets the counter and
 * placeholders, rebuilds both requests and sends the list request. onDestroyView cancels whatever
 * requests are current, and finish drops the lists, so later callbacks skip their work through
 * null checks.
 */
package com.solvibex.client.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.google.gson.Gson;
import com.solvibex.client.R;
import com.solvibex.client.adapter.RankingAdapter;
import com.solvibex.client.entity.gson.ChannelDetail;
import com.solvibex.client.entity.gson.ChannelList;
import com.solvibex.client.manager.ApiManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_listview)
public class RankingFragment extends BaseFragment {


	/**
	 * Bound after the layout is inflated and set to null in onDestroyView.
	 */
	@ViewById(R.id.fragment_datalist)
    ListView mRankingList;
    @ViewById(R.id.header_center_text)
    TextView title;

	private RankingAdapter mRankingAdapter;

	/**
	 * Replaced by the list from the response, and the adapter is given that same object. That lets
	 * the item click index it by list position.
	 */
	private List<ChannelList.ChannelInfo> mChannelInfos = new ArrayList<ChannelList.ChannelInfo>();
	/**
	 * One placeholder per channel in channel-list order; detail responses replace entries in
	 * place, so indexes stay aligned with mChannelInfos.
	 */
	private List<ChannelDetail> mChannelDetails = new ArrayList<ChannelDetail>();


    private StringRequest mChannelListRequest;
    private StringRequest mStringRequest;


    /**
     * Number of detail requests sent so far, and also the index of the next channel to request.
     */
    private int times = 0;

	@AfterInject
	void initData() {
		// Requests are built here as well as in initViews; the ones built here are replaced before
		// anything is sent.
		mRankingAdapter = new RankingAdapter(getActivity());
		initRequest();
	}

	@AfterViews
	void initViews() {
		title.setText("排行榜");
        mRankingList.setBackgroundResource(R.color.background_gray);
        mRankingList.setAdapter(mRankingAdapter);

	 mRankingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	ChannelList.ChannelInfo channelInfo = mChannelInfos.get(position);
				startDetailFragment("Style_Channel", channelInfo.getName(), String.valueOf(channelInfo.getId()), channelInfo.getPicurl());
		    }
		});

        // Cancelable with no cancel listener; the list response's success, exception and error
        // paths each dismiss it.
        showLoadingDialog("加载数据...", true, null);
        // Rebuilt on every view creation, since onDestroyView cancels the previous requests.
        times = 0;
        // Guarded because finish sets the list to null; clearing stops a recreated view from
        // appending a second set of placeholders.
        if (mChannelDetails != null) {
            mChannelDetails.clear();
        }
        initRequest();
        // Only the channel list is requested here; the detail chain starts from its response.
        getStringRequest(mChannelListRequest);
	}

	@Override
	public void onDestroyView() {
		mRankingList = null;
        // Each chained send replaces mStringRequest, so only the most recent detail request is
        // cancelled here.
        if(mChannelListRequest != null)
        mChannelListRequest.cancel();
        if(mStringRequest != null)
        mStringRequest.cancel();
		super.onDestroyView();

	}

	@Click(R.id.header_left_image)
	void ClickHeaderLeftImage() {
		// finish also clears the adapter and lists; see the override at the end.
		finish();
	}


	/**
	 * 网络请求借口
	 */
	private void initRequest() {
		mChannelListRequest = new StringRequest(
				ApiManager.newInstance().getChannelList(10, 1, -1),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
					    try {
                            Gson gson = new Gson();
                            // Malformed JSON or a missing nested node in the chain below throws,
                            // which the catch further down turns into a dismissed dialog and a
                            // toast.
                            ChannelList channelList = gson.fromJson(response, ChannelList.class);

                            if (null != channelList&&mChannelInfos!=null) {
                                mChannelInfos = channelList.getData().getList().getItem();
                                if(mRankingAdapter!=null) {
                                    mRankingAdapter.setmChannelInfosList(mChannelInfos);
                                    refreshAdapter();
                                    // One placeholder per channel holds only the channel id, so
                                    // later detail responses can be matched to it by id. The first
                                    // iteration also sends the detail request for channel 0; the
                                    // rest are chained one at a time, each as a new request.
                                    // With 10 channels this adds 10 placeholders and leaves
                                    // times at 1.
                                    for (int i = 0; i < mChannelInfos.size()&&mChannelInfos!=null; i++) {
                                        ChannelDetail channelDetail = new ChannelDetail();
                                        ChannelDetail.Data data = new ChannelDetail.Data();
                                        data.setChannelid(mChannelInfos.get(i).getId());
                                        channelDetail.setData(data);
                                        mChannelDetails.add(channelDetail);

                                        if (times < 1) {
                                            // Only this first detail request uses setRedirectUrl
                                            // on the request built with an empty URL; later ones
                                            // are built with their URL directly.
                                            mStringRequest.setRedirectUrl(ApiManager.newInstance().getPlayList((int) mChannelInfos.get(times).getId(),
                                                    1, 3));
                                            getStringRequest(mStringRequest);
                                            times++;
                                        }
                                    }
                                    // On success the loading dialog is dismissed here; the failure
                                    // paths dismiss it as well.
                                    if (getLoadingDialog().isShowing()) {
                                        getLoadingDialog().dismiss();
                                    }
                                }
						}

					    }catch (Exception e){
					        e.printStackTrace();
					        if (getLoadingDialog().isShowing()) {
					            getLoadingDialog().dismiss();
					        }
					        // The toast is shown only while the fragment is attached, since
					        // getActivity is null otherwise.
					        if (getActivity() != null) {
					            Toast.makeText(getActivity(), "错误：" + e, Toast.LENGTH_SHORT).show();
					        }
                        }

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
                        try {
						if (getLoadingDialog().isShowing()) {
							getLoadingDialog().dismiss();
						}
						// Any exception here, such as a null activity after detach, is caught by
						// the surrounding try.
						Toast.makeText(getActivity(), "错误：" + error, Toast.LENGTH_SHORT).show();


                        }catch (Exception e){
                            e.printStackTrace();
                        }
					}
				});

		// Created with an empty URL. setRedirectUrl supplies the real address before the first send;
		// Volley drops a finished request's listeners, so each later send is a new request.
		mStringRequest = new StringRequest(
				"",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
                        try {
						Gson gson = new Gson();
						ChannelDetail channelDetail = gson.fromJson(response, ChannelDetail.class);
                        // Skipped once finish has set mChannelDetails to null, so a late response
                        // after leaving does nothing.
                        if(channelDetail != null&&mChannelDetails!=null){
                            for(int i=0;i<mChannelDetails.size()&&mChannelDetails != null;i++) {
                                // Every placeholder with the same channel id is replaced, and the
                                // adapter is refreshed after each match.
                                if(mChannelDetails.get(i).getData().getChannelid() == channelDetail.getData().getChannelid()) {
                                    mChannelDetails.set(i, channelDetail);
                                    mRankingAdapter.setChannelDetailList(mChannelDetails);
                                    refreshAdapter();
                                }
                            }
                            // Each detail response sends the next request until times reaches the
                            // placeholder count. With 10 channels, 1 request is sent up front
                            // and 9 more are chained, one per response.
                            if(times < mChannelDetails.size()) {
                                // The new request reuses this listener and the previous error
                                // listener, so the chain keeps the same handlers; the field is
                                // overwritten so onDestroyView cancels this newest request.
                                mStringRequest = new StringRequest(ApiManager.newInstance().getPlayList((int) mChannelInfos.get(times).getId(), 1, 3), this, mStringRequest.getErrorListener());
                                getStringRequest(mStringRequest);
                                times++;
							}
						}

                        }catch (Exception e){
                            e.printStackTrace();
                        }
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
                        try {
						// A failed detail request sends no follow-up, so the chain stops here and
						// the remaining placeholders stay unfilled.
						Toast.makeText(getActivity(), "错误：" + error, Toast.LENGTH_SHORT).show();
						refreshAdapter();

                        }catch (Exception e){
                            e.printStackTrace();
                        }
					}
				});

	}


    /**
     * Runs on the UI thread whichever thread calls it, so the network callbacks can refresh the
     * list directly.
     */
    @UiThread
    void refreshAdapter(){
        try {
            if (mRankingAdapter != null) {
                mRankingAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        // After these become null, the list and detail callbacks skip their work because of the
        // null checks.
        mRankingAdapter = null;
        mChannelInfos = null;
        mChannelDetails = null;
        super.finish();
    }


}

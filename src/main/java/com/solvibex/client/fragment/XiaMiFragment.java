/*
 * Home screen for the XiaMi section: a header with a settings icon and a close icon, a list of
 * directory entries, and buttons for search, channels, ranking, radio and artists. Each choice
 * builds a Request for another fragment, sometimes with tag, ItemId and MyItemName extras, and
 * starts it; the left header icon opens the side menu instead. The adapter is created after
 * injection and attached to the list once views are bound.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiHomeListAdapter;
import com.solvibex.client.entity.Direct;
import com.solvibex.client.util.Logs;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiami)
public class XiaMiFragment extends BaseFragment {

	@ViewById(R.id.header_center_text)
	TextView header;
	@ViewById(R.id.xiami_home_listview)
	ListView xiamiHomeLV;
	XiaMiHomeListAdapter himalayaDirectAdapter;
	private HomeActivity mActivity;
	@ViewById(R.id.header_left_image)
	ImageView mOpenSide;
	@ViewById(R.id.xiami_scrollView)
	ScrollView mScrollView;
	@ViewById(R.id.close_music)
	ImageView mClosePanel;
	private boolean flag=true;


	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		mActivity = (HomeActivity) context;
	}

	@AfterInject
	void initData() {
		himalayaDirectAdapter = new XiaMiHomeListAdapter(mActivity);
	}

	@AfterViews
	void initView() {
		header.setText("虾米音乐");
		mOpenSide.setImageResource(R.mipmap.icon_settings);
		mClosePanel.setImageResource(R.mipmap.icon_title_cancel);
		// The list sits inside mScrollView; making it non-focusable keeps it from taking focus
		// when the screen is shown.
		xiamiHomeLV.setFocusable(false);

		xiamiHomeLV.setAdapter(himalayaDirectAdapter);
		xiamiHomeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter entry at the tapped position supplies both the tag and the title;
				// the position itself is sent as ItemId, e.g. position 2 becomes "2".
				Direct direct = himalayaDirectAdapter.getItem(position);
				Request request = new Request(XiaMiAlbumFragment_.class);
				request.putExtra("tag",direct.getName());
				request.putExtra("ItemId",position+"");
				request.putExtra("MyItemName",direct.getName());
				startFragment(request);
			}
		});
		// The close icon is made visible here; tapping it calls finish.
		mClosePanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the ranking list fragment with the given tag and title; type is sent as a string, e.g.
	 * 1 becomes "1".
	 */
	void startOmnibusFragment(String name, int type, String title) {
		Request request = new Request(XiaMiRankingListFragment_.class);
		request.putExtra("tag", name);
		request.putExtra("ItemId", type + "");
		request.putExtra("MyItemName", title);
		startFragment(request);

	}

	@Click(R.id.header_right_image)
	void clickSearch(){
		Request request = new Request(SearchXiaMiFragment_.class);
			startFragment(request);
	}

	@Click(R.id.xiami_channel)
	void clickChannel(){
		Request request = new Request(XiaMiOmnibusContainerFragment_.class);
		startFragment(request);
	}

	@Click(R.id.xiami_ranking)
	void clickRanking(){

		// Tag and title are the same text here, with type 1.
		startOmnibusFragment("排行榜", 1, "排行榜");
		Logs.i("clickRanking");
	}

	@Click(R.id.xiami_radio)
	void clickRadio(){
		Request request = new Request(XiaMiRadioHomeFragment_.class);
		// The radio fragment receives fixed extras: tag and title "电台" with ItemId "0".
		request.putExtra("tag","电台");
		request.putExtra("ItemId","0");
		request.putExtra("MyItemName","电台");
		startFragment(request);
		Logs.i("clickRadio");

	}
	@Click(R.id.xiami_actor)
	void clickActor() {
		// Opens the artist-type fragment with no extras.
		Request request = new Request(XiaMiStarTypeFragment_.class);
		startFragment(request);
	}
	@Click(R.id.header_left_image)
	void clickOpenSide(){
	// 0 opens the menu from the left side
	((HomeActivity)getActivity()).getResideMenu().openMenu(0);
	}

	@Click(R.id.close_music)
	void clickCloseMusic(){
		finish();
	}
	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}
	@Override
	public void onDestroy() {

		super.onDestroy();
		flag=false;
	}
}

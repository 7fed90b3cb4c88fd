/*
 * Minimal screen that fills a single list from XiaMiHomeListAdapter; tapping any entry opens
 * another XiaMiFragmentTest_ page, so each tap adds one more instance whatever the entry.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiHomeListAdapter;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_xiamitest)
public class XiaMiFragmentTest extends BaseFragment {

	@ViewById(R.id.xiami_home_listview)
	ListView xiamiHomeLV;
	XiaMiHomeListAdapter himalayaDirectAdapter;
	private HomeActivity mActivity;

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		// Requires the host to be a HomeActivity; the cast fails for any other activity.
		mActivity = (HomeActivity) context;
	}

	@AfterInject
	void initData() {
		// Built after injection, before views are bound, so the adapter exists when initView
		// attaches it.
		himalayaDirectAdapter = new XiaMiHomeListAdapter(mActivity);
	}

	@AfterViews
	void initView() {
		xiamiHomeLV.setAdapter(himalayaDirectAdapter);
		xiamiHomeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is not used; every entry opens the same fragment class with
				// no extras.
				Request request = new Request(XiaMiFragmentTest_.class);
				startFragment(request);
			}
		});
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

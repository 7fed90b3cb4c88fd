/*
 * Shows a list of radio categories and opens a radio fragment for the one the user picks. After
 * injection, initData shows a loading dialog, builds the adapter and starts loadRadio on a
 * background thread; the result comes back to setRadioCategory on the UI thread. The shared flag
 * turns false in onDestroy, so late callbacks skip the adapter and dialog. Row taps and the five
 * fixed header entries both go through clickItem, which passes the chosen category on as Request
 * extras.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.XiaMiRadioHomeAdapter;
import com.selvanix.sdk.entities.RadioCategoryNew;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EFragment(R.layout.fragment_xiami_radiohome)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class XiaMiRadioHomeFragment extends BaseFragment {

    @ViewById(R.id.header_center_text)
    TextView header;
    @ViewById(R.id.xiami_radiohome_listview)
    ListView mListView;
    /**
     * Created in initData, which runs after injection and before initView, so it is never null
     * when the list is given its adapter.
     */
    XiaMiRadioHomeAdapter xiaMiRadioHomeAdapter=null;
    private HomeActivity mActivity;
    /**
     * True while the fragment is alive; onDestroy sets it false so delayed UI-thread work skips
     * the adapter and dialog.
     */
    private boolean flag=true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity, or this cast throws ClassCastException; the SDK and the
        // adapter context both come from it.
        mActivity=(HomeActivity)activity;
    }

    @AfterInject
    void initData() {
        if(flag){
            showLoadingDialog("加载数据...", true, null);
        }
        xiaMiRadioHomeAdapter = new XiaMiRadioHomeAdapter(mActivity);
        // This only queues the background task and returns at once; the data reaches
        // setRadioCategory later.
        loadRadio();
    }

    @AfterViews
    void initView() {
        header.setText("电台");
        mListView.setAdapter(xiaMiRadioHomeAdapter);
        mListView.setOnItemClickListener(new ItemClick());
        // The list starts hidden even though it already has its adapter and click listener.
        mListView.setVisibility(View.GONE);
    }

    /**
     * 获取电台首页数据
     */
    @Background(id = "loadRadio", serial = "loadRadio")
    void loadRadio() {
        try {
            // This is a blocking network call, which is why the method runs on a background
            // thread. Any exception lands in the catch below.
            List<RadioCategoryNew> radioCategoryNews = mActivity.getXiamiSDK().fetchRadioCategorySync();
            setRadioCategory(radioCategoryNews);
        } catch (Exception e) {
            e.printStackTrace();
            // Toasts must be shown from the main thread
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the dialog is closed here, because setRadioCategory is never
                    // reached.
                    if (getLoadingDialog().isShowing())
                        getLoadingDialog().dismiss();
                    Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The update is posted to the main thread with a 500 ms delay, so the dialog stays up for at
     * least that long after a fast fetch.
     */
    @UiThread(delay = 500, propagation = UiThread.Propagation.REUSE)
    void setRadioCategory(List<RadioCategoryNew> data) {
        if(flag) {
            xiaMiRadioHomeAdapter.setData(data);
            if (getLoadingDialog().isShowing())
                getLoadingDialog().dismiss();
        }
    }

    class ItemClick implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            clickItem(position);
        }
    }

    @Click(R.id.header_left_image)
    void clickLeftImg() {
        finish();
    }

    /**
     * The five header entries map to adapter positions 0 to 4. They only work once the data has
     * loaded with at least that many categories.
     */
    @Click(R.id.fragment_home_lv_header_one)
    void clickOne() {
        clickItem(0);
    }

    @Click(R.id.fragment_home_lv_header_two)
    void clickTwo() {
        clickItem(1);
    }

    @Click(R.id.fragment_home_lv_header_three)
    void clickThree() {
        clickItem(2);
    }

    @Click(R.id.fragment_home_lv_header_four)
    void clickFour() {
        clickItem(3);
    }

    @Click(R.id.fragment_home_lv_header_five)
    void clickFive() {
        clickItem(4);
    }

    @Override
    public void onDestroy() {
        flag=false;
        // The id matches loadRadio's @Background id, and true lets a running fetch be interrupted.
        BackgroundExecutor.cancelAll("loadRadio", true);
        super.onDestroy();
    }

    /**
     * 处理item的点击事件
     * @param position
     */
    public void clickItem(int position) {
        // The extras below are read by key in the target fragment. For example,
        // XiaMiRankingListFragment parses ItemId back to an int, so category id 1 becomes "1" here
        // and 1 there.
        RadioCategoryNew item = xiaMiRadioHomeAdapter.getItem(position);
        Request request = new Request(XiaMiRadioFragment_.class);
        request.putExtra("tag", item.getCategoryType());
        request.putExtra("ItemId", String.valueOf(item.getCategoryId()));
        request.putExtra("MyItemName", item.getCategoryName());
        request.putExtra("logo", item.getRadioLogo());
        startFragment(request);
    }
}

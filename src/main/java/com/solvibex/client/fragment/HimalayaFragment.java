/*
 * Shows two switchable lists of audio categories and opens a detail or search screen when an entry
 * is picked. initData fills the class adapter either from JSON cached in the activity's
 * preferences or from CommonRequest.getCategories. The fetch result is filtered, padded to an even
 * count, saved with a timestamp, and handed to the adapter. initView later binds both adapters to
 * their list views and wires the item clicks. The flag field, cleared in onDestroy, stops late
 * network callbacks from touching the loading dialog or showing a toast.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.google.gson.Gson;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.HimalayaClassAdapter;
import com.solvibex.client.adapter.HimalayaDirectAdapter;
import com.solvibex.client.entity.Direct;
import com.solvibex.client.util.DateUtils;
import com.solvibex.client.util.Logs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_himalaya)
public class HimalayaFragment extends BaseFragment{

    /**
     * mClass and mDirect act as two tabs; clickOpenClass and clickOpenDirect swap their colours
     * and show only one of the two list views.
     */
    @ViewById(R.id.himalaya_class)
    TextView mClass;
    @ViewById(R.id.himalaya_direct)
    TextView mDirect;
    @ViewById(R.id.himalaya_direct_listview)
    ListView directListView;
    @ViewById(R.id.himalaya_class_listview)
    ListView classListView;

    @ViewById(R.id.close_music)
    ImageView mClosePanel;
    @ViewById(R.id.header_left_image)
    ImageView mOpenSide;
    @ViewById(R.id.header_center_text)
    TextView header;

    /**
     * Both adapters are built in initData, which runs before the views exist; initView attaches
     * them, so initData must run first.
     */
    HimalayaDirectAdapter himalayaDirectAdapter;
    HimalayaClassAdapter himalayaClassAdapter;

    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a HomeActivity; initData reads mActivity,
        // so onAttach has to come before it.
        mActivity = (HomeActivity) activity;
    }

    SharedPreferences sharedpf;

    /**
     * Once onDestroy sets this to false, callbacks that arrive later skip the loading dialog and
     * the toast.
     */
    private boolean flag=true;

    /**
     * Cached JSON read in initData; updateData parses it on the cached path.
     */
    private String result;
    /**
     * 缓存数据
     * */
    public final String HIMALAYA_CONTENT="HIMALAYA_CONTENT";
    /**
     * Preference keys: HIMALAYA_CONTENT holds the serialized CategoryList, DATETIME the save time
     * in milliseconds.
     */
    public final String DATETIME="DATETIME";
    @AfterInject
    void initData() {

        himalayaClassAdapter = new HimalayaClassAdapter(mActivity);
        himalayaDirectAdapter = new HimalayaDirectAdapter(mActivity);
        sharedpf=mActivity.getPreferences(Context.MODE_PRIVATE);
        result= sharedpf.getString(HIMALAYA_CONTENT, null);
        // A stored value of 0 means nothing was ever saved, so isOneDay stays false and a fetch is
        // forced.
        long dateTime=sharedpf.getLong(DATETIME,0);
        boolean isOneDay=false;
        if(0!=dateTime) {
            isOneDay = DateUtils.cachedaysBetween(dateTime, new Date().getTime());
        }
        Logs.i("缓存数据: "+result);
        // Fetches when there is no cached JSON or when DateUtils.cachedaysBetween returned false
        // for the saved time; otherwise it uses the cache.
        if(null==result||!isOneDay){
            if(flag) {
                showLoadingDialog("加载数据...", true, null);
            }
            Map<String, String> map = new HashMap<String, String>();
            CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {
                @Override
                public void onSuccess(CategoryList object) {
                    try {
                        List<Category> mCategoryList = object.getCategories();
                        // Removing an entry shifts later ones left, hence the i-- that follows.
                        // For ids [2, 5, 17, 3]: id 2 is removed at i=0, id 5 is then checked and
                        // kept, id 17 is removed at i=1, and the result is [5, 3].
                        for (int i = 0; i < mCategoryList.size(); i++) {
                            if (mCategoryList.get(i).getId() == 2 || mCategoryList.get(i).getId() == 17) {
                                mCategoryList.remove(i);
                                // re-check the element that moved into this index
                                i--;
                                continue;
                            }
                            // Cover URLs that lack the fixed host prefix get it prepended; a null
                            // URL is left as it is.
                            if (mCategoryList.get(i).getCoverUrlLarge() != null && !(mCategoryList.get(i).getCoverUrlLarge().startsWith("http://fdfs.xmcdn.com/"))) {
                                mCategoryList.get(i).setCoverUrlLarge("http://fdfs.xmcdn.com/" + mCategoryList.get(i).getCoverUrlLarge());
                            }
                        }
                        // With an odd count, for example 3, one extra Category with id 438940 is
                        // appended to make 4; the click listener in initView ignores that id.
                        if (mCategoryList.size() % 2 != 0) {
                            com.ximalaya.ting.android.opensdk.model.category.Category cate=new com.ximalaya.ting.android.opensdk.model.category.Category();
                            cate.setId(438940);
                            mCategoryList.add(cate);
                        }
                        // The whole CategoryList is stored together with the current time; commit
                        // writes synchronously, so the next initData finds it.
                        Gson gson = new Gson();
                        String str = gson.toJson(object);
                        SharedPreferences.Editor editor = sharedpf.edit();
                        editor.putString(HIMALAYA_CONTENT, str);
                        editor.putLong(DATETIME,(new Date()).getTime());
                        editor.commit();
                        Logs.i("内容   " + str);
                        himalayaClassAdapter.setData(mCategoryList);
                        // Dismisses only while the fragment is still alive.
                        if(flag&&getLoadingDialog().isShowing()) {
                            getLoadingDialog().dismiss();
                        }
                    } catch (Exception e) {
                        // Any exception is printed and swallowed, and the adapter keeps its
                        // previous data.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    try {
                        if(flag) {
                            // The failure toast and the dismissal happen only before onDestroy.
                            Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                            if (getLoadingDialog().isShowing()) {
                                getLoadingDialog().dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            Logs.i("缓存数据: "+result);
            updateData();
        }
    }
    /**
     * Runs on the UI thread 200 ms after it is called.
     */
    @UiThread(delay = 200)
    void updateData(){
        try {
            Gson gson = new Gson();
            // Rebuilds the CategoryList from the JSON that onSuccess saved and gives its
            // categories to the class adapter.
            CategoryList mCategoryList = gson.fromJson(result, CategoryList.class);
            himalayaClassAdapter.setData(mCategoryList.getCategories());
            if(flag&&getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initView() {
        header.setText("喜马拉雅听");
        mOpenSide.setImageResource(R.mipmap.icon_settings);
        mClosePanel.setImageResource(R.mipmap.icon_title_cancel);
        // The adapters already exist because @AfterInject (initData) runs before @AfterViews
        // (initView).
        classListView.setAdapter(himalayaClassAdapter);
        directListView.setAdapter(himalayaDirectAdapter);
        directListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Direct direct = himalayaDirectAdapter.getItem(position);
                startCategoryFragment("himalaya_direct", direct.getId(), direct.getName());
            }
        });
        mClosePanel.setVisibility(View.VISIBLE);
        himalayaClassAdapter.setmOnClickListListener(new HimalayaClassAdapter.OnClickListListener() {
            @Override
            public void onClickList(Category category) {
                // Clicks on the entry with id 438940 open nothing.
                if (category.getId() != 438940)
                    startCategoryFragment("himalaya_class", (int) category.getId(), category.getCategoryName());
            }
        });
    }

    /**
     * Opens HimalayaCategoryFragment_ with three extras; ItemId is sent as a string, so id 12
     * becomes "12".
     */
    void startCategoryFragment(String tag, int id, String name) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(HimalayaCategoryFragment_.class);
        request.putExtra("tag", tag);
        request.putExtra("ItemId", "" + id);
        request.putExtra("MyItemName", name);
        startFragment(request);
    }


    @Click(R.id.search)
    void clickSearch() {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(
                SearchHimalayaFragment_.class);
        startFragment(request);
    }

    @Click(R.id.himalaya_class)
    void clickOpenClass() {
        // Highlights the class tab and shows only the class list.
        mClass.setBackgroundColor(getResources().getColor(R.color.seach_btn_fill));
        mClass.setTextColor(getResources().getColor(R.color.white));
        mDirect.setTextColor(getResources().getColor(R.color.seach_btn_fill));
        mDirect.setBackgroundColor(getResources().getColor(R.color.white));
        directListView.setVisibility(View.GONE);
        classListView.setVisibility(View.VISIBLE);
    }

    @Click(R.id.himalaya_direct)
    void clickOpenDirect() {
        // Mirror of clickOpenClass for the direct tab.
        mDirect.setBackgroundColor(getResources().getColor(R.color.seach_btn_fill));
        mDirect.setTextColor(getResources().getColor(R.color.white));
        mClass.setTextColor(getResources().getColor(R.color.seach_btn_fill));
        mClass.setBackgroundColor(getResources().getColor(R.color.white));
        directListView.setVisibility(View.VISIBLE);
        classListView.setVisibility(View.GONE);
    }

    /**
     * Opens the side menu; it casts getActivity() to HomeActivity.
     */
    @Click(R.id.header_left_image)
    void clickOpenSide() {
        ((HomeActivity) getActivity()).getResideMenu().openMenu(0);
    }

    @Click(R.id.close_music)
    void clickCloseMusic() {
        // Closes this fragment.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so pending callbacks can see that the fragment is gone.
        flag=false;
    }
}

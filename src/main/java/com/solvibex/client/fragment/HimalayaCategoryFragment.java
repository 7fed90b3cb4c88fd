/*
 * Shows one category page of the audio SDK as a list, either tags or live radio stations, chosen
 * by the "tag" request extra. initData runs from the subclass's onCreate: it reads the request
 * extras, builds both adapters and starts the SDK request. initViews runs once the views are
 * bound: it attaches the matching adapter and sets up pull-to-refresh and the load-more footer.
 * The radio callback also fills wifiTracks in adapter order, so a clicked row can be queued for
 * playback; a tag click opens HimalayaTracksFragment_ instead. The flag field, cleared in
 * onDestroyView and set again in initViews, gates the dialog and toast work that callbacks and
 * refresh runnables do.
 */
package com.solvibex.client.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.WifiTrack;

import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.loadmore.LoadMoreUIHandler;
import com.crazyboa.ptr.PtrDefaultHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsCustomHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.adapter.HimalayaClassCategoryAdapter;
import com.solvibex.client.adapter.HimalayaDirectCategoryAdapter;
import com.solvibex.client.entity.gson.CollectList;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.Logs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

@EFragment(R.layout.fragment_himalaya_category)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class HimalayaCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.header_left_image)
    ImageView mHeaderLeftImage;
    @ViewById(R.id.fragment_mymusic_load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;
    @ViewById(R.id.fragment_mymusic_frameLayout)
    FrameLayout mFragmentView;

    @ViewById(R.id.header_right_image)
    ImageView mHeaderRightImage;

    @ViewById(R.id.himalaya_category_listview)
    ListView mCategoryListView;

    @ViewById(R.id.fragment_mymusic_load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @ViewById(R.id.view_header)
    RelativeLayout mViewHeader;

    @ViewById(R.id.header_center_text)
    TextView mHeaderCenterTitle;

    /**
     * Both adapters are built in initData before any view exists; initViews attaches only the one
     * that matches tag.
     */
    private HimalayaClassCategoryAdapter himalayaClassCategoryAdapter;
    private HimalayaDirectCategoryAdapter himalayaDirectCategoryAdapter;
    private List<CollectList.Collects> data = new ArrayList<>();
    private HomeActivity mActivity;
    private TextView mLoadMoreText;
    private ProgressBar mLoadMoreImage;
    private View mLoadMoreView;
    /**
     * Rebuilt on every radio load in the same order as the adapter's Radio list, so one row
     * position indexes both lists.
     */
    private List<WifiTrack> wifiTracks = new ArrayList<>();
    /**
     * Starts true so the first load in initData shows the loading dialog.
     */
    private boolean flag = true;
    /**
     * Only the exact value "himalaya_class" selects the tag branch; any other non-null value
     * selects radios. The check is repeated in initData, initViews, onItemClick and the refresh
     * runnable, so all four always take the same branch.
     */
    private String tag, titleName;
    /**
     * Parsed from the "ItemId" extra and left at 0 when it is absent. It is sent as category_id
     * for tags and as radio_type for radios, and it is passed on as categoryId when a tag is
     * opened.
     */
    private int mItem;
    private CurrentTrack mTempCurrentTrack = new CurrentTrack();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so mActivity is already set when initData builds the
        // adapters. A host that is not a HomeActivity makes this cast throw ClassCastException.
        mActivity = (HomeActivity) activity;
    }

    @AfterInject
    void initData() {
        if (flag) {
            showLoadingDialog("加载数据...", true, null);
        }
        himalayaClassCategoryAdapter = new HimalayaClassCategoryAdapter(mActivity);
        himalayaDirectCategoryAdapter = new HimalayaDirectCategoryAdapter(mActivity);
        Request request = getRequest();
        // Each extra overwrites its field only when it is present. A missing "ItemId" leaves mItem
        // at 0, and a non-numeric one makes Integer.parseInt throw NumberFormatException.
        if (request.getStringExtra("tag") != null) {
            tag = request.getStringExtra("tag");
        }
        if (request.getStringExtra("MyItemName") != null) {
            titleName = request.getStringExtra("MyItemName");
        }
        if (request.getStringExtra("ItemId") != null) {
            mItem = Integer.parseInt(request.getStringExtra("ItemId"));
        }
        if (tag.equals("himalaya_class")) {
            initClass(mItem);
        } else {
            initDirect(mItem);
        }
        // The same CurrentTrack instance is handed to every createQueue call in onItemClick.
        mTempCurrentTrack.setBelongTo(9);
    }

    @AfterViews
    void initViews() {
        // Set back to true because onDestroyView clears it; this re-enables callback UI work once
        // the views are rebuilt.
        flag = true;
        initMoreAndRefresh();
        if (tag.equals("himalaya_class")) {
            mCategoryListView.setAdapter(himalayaClassCategoryAdapter);
        } else {
            mCategoryListView.setAdapter(himalayaDirectCategoryAdapter);
        }

        mCategoryListView.setOnItemClickListener(this);

        mHeaderRightImage.setVisibility(View.INVISIBLE);
        mHeaderCenterTitle.setText(titleName);
    }

    /**
     * 加载电台列表
     */
    void initDirect(int item) {
        Map<String, String> map = new HashMap<String, String>();
        // An item of 0 is sent as radio_type "2". Items 0 and 2 also add province_code, while item
        // 1, for example, sends radio_type "1" with no province code.
        map.put("radio_type", (item == 0 ? 2 : item) + "");
        if ((item == 2 || item == 0)) {
            map.put("province_code", "440000");
        }
        // Only page 1 is requested, and refresh asks for page 1 again.
        map.put("page", 1 + "");

        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(RadioList object) {
                List<Radio> provinceLists = object.getRadios();
                // The adapter's data is replaced as a whole, so a refresh does not append rows.
                himalayaDirectCategoryAdapter.setData(provinceLists);
                if (flag && getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                // Clearing before the rebuild keeps wifiTracks the same length as the adapter's
                // list after a refresh.
                wifiTracks.clear();
                for (Radio radio : provinceLists) {
                    WifiTrack wifiTrack = new WifiTrack();
                    wifiTrack.setTrack(radio.getProgramName());
                    wifiTrack.setTrackid(radio.getDataId() + "");
                    wifiTrack.setPic_url(radio.getCoverUrlLarge());
                    wifiTrack.setPlayurl(radio.getRate64AacUrl());  //播放路径
                    wifiTrack.setDuration("50000");
                    wifiTracks.add(wifiTrack);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the adapter and wifiTracks keep their previous contents; only the toast
                // and the dialog dismissal depend on flag.
                if (flag) {
                    Toast.makeText(getActivity(), "错误：" + message, Toast.LENGTH_SHORT).show();
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            }
        });
    }

    /**
     * 加载分类标签
     */
    void initClass(int itemId) {
        try {
            // This pauses the calling thread for 200 ms before the request is built. Both callers,
            // initData in onCreate and the refresh runnable posted to the frame, run on the main
            // thread.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logs.i(itemId + "-----------");
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", itemId + "");
        map.put("type", 0 + "");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList object) {
                List<Tag> tagList = object.getTagList();
                for (Tag tag : tagList) {
                    // A non-null cover path without the fixed host prefix gets that prefix, so
                    // "group1/a.jpg" becomes the prefix followed by "group1/a.jpg".
                    // Already-prefixed and null covers are left unchanged.
                    if (tag.getCoverUrlLarge() != null && !tag.getCoverUrlLarge().startsWith("http://fdfs.xmcdn.com/")) {
                        tag.setCoverUrlLarge("http://fdfs.xmcdn.com/" + tag.getCoverUrlLarge());
                    }
                }
                // This passes empty=false and hasMore=false, so the UI handler's onLoadFinish
                // shows the footer with "没有更多了" and hides its progress bar. The radio branch never
                // calls loadMoreFinish, so its footer stays GONE.
                loadMoreListViewContainer.loadMoreFinish(false, false);
                himalayaClassCategoryAdapter.setData(tagList);
                if (flag && getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (flag) {
                    Toast.makeText(getActivity(), "错误：" + message, Toast.LENGTH_SHORT).show();
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            }
        });
    }


    @Click(R.id.header_left_image)
    void clickHeadLeftImg() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tag.equals("himalaya_class")) {
            // The position indexes the adapter's public data list. The categoryId passed on is
            // this page's mItem, not an id taken from the clicked Tag.
            Tag mTag = himalayaClassCategoryAdapter.data.get(position);
            Request request = new Request(HimalayaTracksFragment_.class);
            request.putExtra("MyItemName", mTag.getTagName());
            request.putExtra("categoryId", mItem + "");
            startFragment(request);
        } else {
            // The whole wifiTracks list becomes the queue. The clicked index is passed both
            // zero-based to playListToXml and shifted by one to createQueue, so the third row
            // gives 2 and 3.
            getCrazyboaApplication().getController().createQueue(UpnpDom4jManager.playListToXml(position, wifiTracks, "WifiQueue", "喜马拉雅听"), wifiTracks, position + 1, wifiTracks.get(position), false, mTempCurrentTrack);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set after the base teardown. Until the views are rebuilt, pending callbacks and refresh
        // runnables become no-ops.
        flag = false;
        System.gc();
    }

    /**
     * 刷新和加载更多
     */
    public void initMoreAndRefresh() {
        //刷新
        RentalsCustomHeaderView header = new RentalsCustomHeaderView(getActivity());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);


        GifImageView gifImageView = new GifImageView(getActivity());
        gifImageView.setImageResource(R.drawable.gif_refresh);
        loadMorePtrFrame.setGifImageView(gifImageView, mFragmentView);

        loadMorePtrFrame.setLoadingMinTime(3000);
        loadMorePtrFrame.setDurationToCloseHeader(1000);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses mCategoryListView rather than the content argument, so a pull
                // starts a refresh only when the list itself is able to be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCategoryListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                long delay = 0L;
                // Even with a zero delay, the reload is posted to the frame's message queue, so it
                // runs after the current touch handling returns.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the view was destroyed before the runnable ran, the reload and
                        // refreshComplete are skipped.
                        if (flag) {
                            if (tag.equals("himalaya_class")) {
                                initClass(mItem);
                            } else {
                                initDirect(mItem);
                            }
                            // refreshComplete is called right after the request is started, not
                            // when its callback arrives.
                            loadMorePtrFrame.refreshComplete();
                        }
                    }
                }, delay);
            }
        });

        //加载更多
        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
        mLoadMoreText = (TextView) mLoadMoreView.findViewById(R.id.load_more_text);
        mLoadMoreImage = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_image);
        // The footer stays hidden until the first onLoadFinish.
        mLoadMoreView.setVisibility(View.GONE);
        loadMoreListViewContainer.setLoadMoreView(mLoadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer container) {
                mLoadMoreText.setText("正在加载更多...");
                mLoadMoreImage.setVisibility(View.VISIBLE);


            }

            @Override
            public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
                // The first finish makes the footer visible. When hasMore is true, the footer
                // keeps whatever text it had.
                if (mLoadMoreView.getVisibility() == View.GONE) {
                    mLoadMoreView.setVisibility(View.VISIBLE);
                }
                if (!hasMore) {
                    mLoadMoreText.setText("没有更多了");
                    mLoadMoreImage.setVisibility(View.GONE);

                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer container) {

            }

            @Override
            public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

            }
        });
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {

            }
        });
    }

}

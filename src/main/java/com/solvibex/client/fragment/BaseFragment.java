/*
 * Gives the app's fragments a shared base tied to a BaseActivity host. On creation it registers
 * with the event bus, points the REST client at HttpURL.BASE_URL with MyErrorHandler, and on the
 * home activity disables reside-menu swipe direction 0. On destruction it unregisters and hands
 * itself to LeakCanary's RefWatcher. The dialog helpers replace the host's single
 * mSweetAlertDialog with whatever DialogFactory returns, and the back key either dismisses that
 * dialog or finishes the fragment. Bus events are handed back to the BaseEvent to act on, and the
 * start* helpers pack extras into a Request and open the target fragment.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.fragmentmaster.annotation.Configuration;
import com.fragmentmaster.app.MasterFragment;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.RefWatcher;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.event.BaseEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.MainRest;
import com.solvibex.client.net.MyErrorHandler;
import com.solvibex.client.util.DialogFactory;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.rotate.RotateLoadingDialog;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.RankListItem;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;

@Configuration(theme = R.style.Theme_AppCompat_Light)
@EBean
public abstract class BaseFragment extends MasterFragment {

    /**
     * Casts the host to BaseActivity, so a host of another type throws ClassCastException and a
     * detached fragment throws NullPointerException; the other casts below share this rule.
     */
    public DialogFactory getDialogFactorty() {
        return ((BaseActivity) getActivity()).mDialogFactory;
    }

    /**
     * Must be assigned before onCreate runs, because onCreate sets its root URL and error handler
     * right away.
     */
    @RestService
    MainRest mMainRest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Paired with the unregister in onDestroy; together they mark the span in which the bus
        // can reach this fragment's handlers.
        EventManager.getEventBus().register(this);
        mMainRest.setRootUrl(HttpURL.BASE_URL);
        mMainRest.setRestErrorHandler(new MyErrorHandler());


        try {
            // Compares the exact runtime class name, so a subclass of HomeActivity_ does not match
            // here, unlike the instanceof test in startFragment; any exception, including a null
            // activity, is printed and creation goes on.
            if (getActivity().getComponentName().getClassName().equals(HomeActivity_.class.getName())) {
                if (((HomeActivity_) getActivity()).getResideMenu() != null) {
                    ((HomeActivity_) getActivity()).getResideMenu().setSwipeDirectionDisable(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so the bus drops its reference before RefWatcher starts expecting this
        // fragment to be collected.
        EventManager.getEventBus().unregister(this);

        // A reference still held after destruction, such as a bus registration, would make
        // RefWatcher report this fragment.
        RefWatcher refWatcher = CrazyboaApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);

        super.onDestroy();
    }

    /**
     * 在activity 分发给fragment的
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with no dialog showing finishes the fragment and returns true to consume the key;
        // with a dialog showing, only the dialog is dismissed and false is returned; other keys
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!((BaseActivity) getActivity()).mSweetAlertDialog.isShowing()) {
                Logger.i("点击到返回键.finish");
                // Only logs; PlayModeFragment is finished like any other.
                if (this instanceof PlayModeFragment) {
                    Logger.i("点击到了PlayModeFra的返回键");
                }
                finish();
                return true;
            } else {
                Logger.i("点击到返回键.并且有dialog在显示");
                ((BaseActivity) getActivity()).mSweetAlertDialog.dismiss();
            }
        }
        return false;
    }

    /**
     * Unchecked cast, so callers must be hosted by HomeActivity_.
     */
    public HomeActivity_ getHomeActivity() {
        return (HomeActivity_) getActivity();
    }

    public CrazyboaApplication getCrazyboaApplication() {
        // Returns null when detached, and getStringRequest checks for that before queuing.
        if (getActivity() != null)
            return (CrazyboaApplication) getActivity().getApplication();
        else
            return null;
    }

    public void post(BaseEvent event) {
        EventManager.getEventBus().post(event);
    }

    /**
     * The event acts on the host activity and this fragment: the main-thread handler calls
     * performAction and the background handler calls performActionBackground.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        baseEvent.performAction(getActivity(), this);
    }

    public void onEventBackgroundThread(BaseEvent baseEvent) {
        baseEvent.performActionBackground(getActivity(), this);
    }

    public <T> void getStringRequest(Request<T> request) {
        // When detached the request is dropped without any error.
        if (getCrazyboaApplication() != null)
            getCrazyboaApplication().getStringRequest(request);
    }

    @Deprecated
    public <T> void cancelRequest(Request<T> request) {
        getCrazyboaApplication().cancelRequest(request);
    }

    @Override
    public void startFragment(com.fragmentmaster.app.Request request) {
        // Disables swipe direction 0 on the home reside menu before each navigation; instanceof
        // also matches subclasses of HomeActivity_.
        if (getActivity() instanceof HomeActivity_) {
            getHomeActivity().getResideMenu().setSwipeDirectionDisable(0);
        }
        super.startFragment(request);
    }

    /**
     * 删除Fragment
     */
    @Override
    public void finish() {
        // Finishes first, then System.gc() only suggests a collection, then any dialog is hidden;
        // hideDialog checks for a null activity in case the host is already gone.
        super.finish();
        System.gc();
        hideDialog();
    }

    /**
     * Each helper passes the host's current mSweetAlertDialog to DialogFactory and stores the
     * returned dialog back, so the host keeps one current dialog, the one onKeyDown tests and
     * dismisses; most use "tips" as title and the fixed confirm label.
     */
    @UiThread
    public void showBaseDialog(String title) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showBasicMessageDialog(((BaseActivity) getActivity()).mSweetAlertDialog, title, "确定");
    }


    @UiThread
    public void showContentMessgaeDialog(String content) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showContentMessgaeDialog(((BaseActivity) getActivity()).mSweetAlertDialog, "tips", content, "确定");
    }

    @UiThread
    public void showErrorMessageDialog(String content) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showErrorMessageDialog(((BaseActivity) getActivity()).mSweetAlertDialog, "tips", content, "确定");
    }


    @UiThread
    public void showSuccessMessageDialog(String content, SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showSuccessMessageDialog(((BaseActivity) getActivity()).mSweetAlertDialog, "tips", content, "确定", confirmClickListener);
    }

    /**
     * The confirm label goes with canClickListener and the cancel label with cancelClickListener,
     * with isDoubleBtn passed between them.
     */
    @UiThread
    public void showWarningMessage(String message, boolean isDoubleBtn,
                                   SweetAlertDialog.OnSweetClickListener canClickListener,
                                   SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showWarningMessage(((BaseActivity) getActivity()).mSweetAlertDialog, "tips", message, "确定", canClickListener, isDoubleBtn, "取消", cancelClickListener);

    }

    @UiThread
    public void showContentMessgaeDialog(final String contentText,
                                         final SweetAlertDialog.OnSweetClickListener confirmListener,
                                         final boolean showCancel,
                                         final SweetAlertDialog.OnSweetClickListener cancelListener) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showContentMessgaeDialog(((BaseActivity) getActivity()).mSweetAlertDialog, "tips", contentText, "确定", confirmListener, showCancel, "取消", cancelListener);
    }

    /**
     * "tips" is passed ahead of the caller's title, so DialogFactory receives both strings.
     */
    @UiThread
    public void showMessageWithIcon(String title, String content, int resourceId) {
        ((BaseActivity) getActivity()).mSweetAlertDialog = ((BaseActivity) getActivity()).mDialogFactory.showMessageWithIcon(((BaseActivity) getActivity()).mSweetAlertDialog, "tips", title, content, resourceId);
    }

    /**
     * Does not reassign mSweetAlertDialog; the host's own showLoadingDialog handles it, and
     * getLoadingDialog exposes the host's mRotateLoadingDialog.
     */
    @UiThread
    public void showLoadingDialog(String contentText, boolean cancelable, DialogInterface.OnCancelListener listener) {
        ((BaseActivity) getActivity()).showLoadingDialog(contentText, cancelable, listener);
    }

    /**
     * Empty default, so calling it does nothing unless a subclass overrides it.
     */
    @UiThread
    public void refreshAdapter(WifiTrack wifiTrack) {

    }

    public RotateLoadingDialog getLoadingDialog() {
        return ((BaseActivity) getActivity()).mRotateLoadingDialog;
    }

    public void hideDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideDialog();
        }
    }

    /**
     * Uses the key "PICTURE_URL", while startNewDetailFragment uses "Picture_URL"; each target
     * fragment must read its own spelling.
     */
    public void startDetailFragment(String style, String name, String id, String picurl) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(DetailFragment_.class);
        request.putExtra("Style", style);
        request.putExtra("title", name);
        request.putExtra("id", id);
        request.putExtra("PICTURE_URL", picurl);
        startFragment(request);
    }

    public void startNewDetailFragment(String style, String title, String radioid, String Picture_URL) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(NewDetailFragment_.class);
        request.putExtra("Style", style);
        request.putExtra("title", title);
        request.putExtra("id", radioid);
        request.putExtra("Picture_URL", Picture_URL);
        startFragment(request);
    }

    /**
     * The OnlineRadio goes in as a Serializable under "onlineRadio" in a bundle merged into the
     * request, next to the same four string extras; the RankListItem overload does the same under
     * "rankListItem".
     */
    public void startNewDetailFragment(String style, String title, String radioid, String Picture_URL,OnlineRadio onlineRadio) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(NewDetailFragment_.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("onlineRadio",onlineRadio);
        request.putExtras(bundle);
        request.putExtra("Style", style);
        request.putExtra("title", title);
        request.putExtra("id", radioid);
        request.putExtra("Picture_URL", Picture_URL);
        startFragment(request);
    }
    public void startNewDetailFragment(String style, String title, String radioid, String Picture_URL,RankListItem rankListItem) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(NewDetailFragment_.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("rankListItem",rankListItem);
        request.putExtras(bundle);
        request.putExtra("Style", style);
        request.putExtra("title", title);
        request.putExtra("id", radioid);
        request.putExtra("Picture_URL", Picture_URL);
        startFragment(request);
    }


    /**
     * Same as the four-argument form plus a "show_ui" extra.
     */
    public void startDetailFragment(String style, String name, String id, String picurl, String show_ui) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(DetailFragment_.class);
        request.putExtra("Style", style);
        request.putExtra("title", name);
        request.putExtra("id", id);
        request.putExtra("PICTURE_URL", picurl);
        request.putExtra("show_ui", show_ui);
        startFragment(request);
    }

    /**
     * Concatenating with "" turns each value into a String, so a null track name becomes the text
     * "null"; searchtype is the request code the result returns with.
     */
    public void startChannelFragment(WifiTrack track, int searchtype) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(MyMusicSongSingleFragment_.class);
        request.putExtra("trkid", "" + track.getTrackid());
        request.putExtra("ctype", "" + StringUtils.changeCtype(track.getSource()));
        request.putExtra("trkname", "" + track.getTrack());
        startFragmentForResult(request, searchtype);
    }

    public void startSongSingleInfoFragment(String url, String singlename, String singleid) {
        com.fragmentmaster.app.Request request = new com.fragmentmaster.app.Request(MyMusicSongSingleInfoFragment_.class);
        request.putExtra("url", url);
        request.putExtra("singleName", singlename);
        request.putExtra("singleID", singleid);
        startFragment(request);
    }

}

/*
 * Shared base for the app's activities. On create, each instance joins the event bus, the activity
 * registry and the REST client setup; on destroy it closes its dialogs and leaves the bus. Each
 * activity holds one SweetAlertDialog. Every show method passes it to the DialogFactory and keeps
 * whatever dialog comes back, so the factory made in onResume must exist before a dialog is shown.
 * onKeyDown handles back in a fixed order: open side menus or the panel, then a visible dialog,
 * then screen navigation driven by mBaseCanBack and mBaseIsApmode, then the top fragment, and last
 * an exit prompt that leads to killApp. onStop writes foreground state to shared preferences and
 * onRestart reads it.
 */
package com.solvibex.client.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fragmentmaster.app.IMasterFragment;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.event.BaseEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.MainRest;
import com.solvibex.client.net.MyErrorHandler;
import com.solvibex.client.util.BaseAppManager;
import com.solvibex.client.util.DialogFactory;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.MediaPlayerApi;
import com.solvibex.client.view.rotate.RotateLoadingDialog;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;

@EBean
public class BaseActivity extends SuperActivity {

    /**
     * Subclasses use this for device calls; onCreate sets its root URL and error handler before
     * any subclass method can use it.
     */
    @RestService
    MainRest mMainRest;
    public RotateLoadingDialog mRotateLoadingDialog;
    public SweetAlertDialog mSweetAlertDialog;

    /**
     * Used as the title of every message dialog below.
     */
    public final static String TIPS = "tips";

    /**
     * When true and at most one fragment is open, back moves to a mode screen and finishes this
     * one instead of asking to exit.
     */
    public boolean mBaseCanBack = false;
    // 是否是Ap模式
    public boolean mBaseIsApmode = false;

    /**
     * Replaced on every resume and used by all the show methods.
     */
    public DialogFactory mDialogFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the bus deliver BaseEvents to onEventMainThread and
        // onEventBackgroundThread; onDestroy undoes it.
        EventManager.getEventBus().register(this);
        // Matched by removeActivity in finish and by clear or clearToTop in finishAll and killApp.
        BaseAppManager.getInstance().addActivity(this);
        mMainRest.setRootUrl(HttpURL.BASE_URL);
        Logger.i("InitAct is>" + getLocalClassName());
        mMainRest.setRestErrorHandler(new MyErrorHandler());

        // One loading dialog per activity, reused by showLoadingDialog and hidden by hideDialog.
        mRotateLoadingDialog = new RotateLoadingDialog(this,
                R.style.RotateDialogTheme);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The factory is recreated on every resume; the alert dialog is created once and kept.
        mDialogFactory = new DialogFactory(this);
        // Keeping the existing dialog lets show calls made after a pause pass the same instance
        // back to the factory.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(BaseActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before unregistering and calling super, so their windows
        // close while the activity still exists.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
        if (mRotateLoadingDialog != null) {
            mRotateLoadingDialog.dismiss();
        }
        EventManager.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The one-second pause runs on the calling thread before the check thread starts, so
            // the top-task check sees the state a second after the stop.
            Thread.sleep(1000);
            new Thread() {
                public void run() {
                    boolean isCurrentRunningForeground = isRunningForeground();
                    SharedPreferences sharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stored under the key that onRestart reads; commit writes synchronously on
                    // this worker thread.
                    editor.putBoolean("isCurrentRunningForeground",
                            isCurrentRunningForeground);
                    editor.commit();
                }

            }.start();

        } catch (Exception e) {
            Logger.i("baseAct onStop error>>");
            e.printStackTrace();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Falls back to false when nothing has been stored yet, so such a restart is logged as
        // returning from the background.
        boolean isCurrentRunningForeground = sharedPreferences.getBoolean(
                "isCurrentRunningForeground", false);
        if (!isCurrentRunningForeground) {
            Logger.i("从后台回来了");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The activity leaves the registry only after the framework's finish has been called.
        BaseAppManager.getInstance().removeActivity(this);
    }

    public void finishAll() {
        // Calls the framework finish directly, so this activity skips removeActivity; clearToTop
        // updates the registry instead.
        super.finish();
        BaseAppManager.getInstance().clearToTop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // If the superclass handles the key, it wins; the back logic below always ends by
        // returning false, even when it consumed the press.
        if (super.onKeyDown(keyCode, event))
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // On the home screen an open side menu closes first, then an open panel; each one ends
            // the handling of this press.
            if (this instanceof HomeActivity) {
                if (((HomeActivity) this).getResideMenu() != null
                        && ((HomeActivity) this).getResideMenu().isOpened()) {
                    ((HomeActivity) this).getResideMenu().closeMenu();
                    return false;
                }

                if (((HomeActivity_) this).isPanelOpen()) {
                    ((HomeActivity_) this).closePanel();
                    return false;
                }
            } else if (this instanceof PlayModeActivity) {

                if (((PlayModeActivity) this).getResideMenu() != null
                        && ((PlayModeActivity) this).getResideMenu().isOpened()) {
                    ((PlayModeActivity) this).getResideMenu().closeMenu();
                    return false;
                }

            }

            // A visible dialog takes the press before any navigation; this assumes onResume has
            // already created it.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            } else if (mBaseCanBack
                    && getFragmentMaster().getFragments().size() <= 1) {

                // For the local-music screen, back returns to the AP play-mode screen.
                if (this instanceof ApLocalMusicActivity_) {

                    startActivity(new Intent(this, ApPlayModeActivity_.class));

                } else if (this instanceof UsbModeActivity_
                        || this instanceof BluetoothModeActivity_
                        || this instanceof LineInModeActivity_
                        || this instanceof HomeActivity_
                        || this instanceof FmActivity_) {

                    // For the USB, Bluetooth, line-in, home and FM screens, the target depends on
                    // whether AP mode is set.
                    if (mBaseIsApmode) {
                        startActivity(new Intent(this,
                                ApPlayModeActivity_.class));

                    } else {
                        startActivity(new Intent(this, PlayModeActivity_.class));
                    }

                } else if (this instanceof HomeActivity_) {
                    startActivity(new Intent(this, PlayModeActivity_.class));
                } else if (this instanceof SettingActivity) {

                }

                // Every mBaseCanBack case finishes this activity, even when no other screen was
                // started.
                finish();
            } else if (getFragmentMaster().getFragments().size() > 1) {
                LogUtil.i("kill fragment before size>"
                        + getFragmentMaster().getFragments().size());
                ((IMasterFragment) getFragmentMaster().getFragments().get(
                        getFragmentMaster().getFragments().size() - 1)).finish();
                LogUtil.i("kill fragment after size>"
                        + getFragmentMaster().getFragments().size());
            } else {

                // With nothing else to close, the user is asked whether to exit: confirm dismisses
                // and calls killApp, cancel only dismisses.
                showWarningMessage("是否退出应用", true,
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                killApp();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
            }

        }
        return false;
    }

    @UiThread(delay = 500)
    void killApp() {
        // Stored ip and ssid are blanked, then the UPnP service stops, the registry is cleared and
        // the embedded HTTP server stops if one exists; the process is killed last so all of this
        // runs first.
        CrazyboaApplication.getInstance().getPrefsUtil().ip().put("");
        CrazyboaApplication.getInstance().getPrefsUtil().ssid().put("");

        CrazyboaApplication.getInstance().stopUPNPService();
        BaseAppManager.getInstance().clear();
        if (CrazyboaApplication.getInstance().getNanoHttp() != null) {
            CrazyboaApplication.getInstance().getNanoHttp().stop();
        }

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);

    }

    public MediaPlayerApi getMediaPlayerApi() {
        return MediaPlayerApi.getInstance();
    }

    @Override
    public ComponentName getComponentName() {
        // Returns the top activity of the most recent task rather than this activity's own
        // component; getRunningTasks(1) asks for at most one task.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1); // 1代表查询最近任务列表的个数
        return task.get(0).topActivity;
    }

    public CrazyboaApplication getCrazyboaApplication() {
        return (CrazyboaApplication) getApplication();
    }

    public void post(BaseEvent event) {
        EventManager.getEventBus().post(event);
    }

    /**
     * The bus calls this method on the main thread and onEventBackgroundThread off it; in both
     * cases the event acts on this activity itself.
     */
    public void onEventMainThread(BaseEvent event) {
        event.performAction(this);
    }

    public void onEventBackgroundThread(BaseEvent event) {
        event.performActionBackground(this);
    }

    @UiThread
    public void showBaseDialog(String tips) {
        // Each show method passes the current dialog and keeps the one returned, so the field
        // always refers to the latest dialog.
        mSweetAlertDialog = mDialogFactory.showBasicMessageDialog(
                mSweetAlertDialog, tips, "确定");
    }

    @UiThread
    public void showContentMessgaeDialog(String content) {
        mSweetAlertDialog = mDialogFactory.showContentMessgaeDialog(
                mSweetAlertDialog, TIPS, content, "确定");
    }

    @UiThread
    public void showErrorMessageDialog(String content) {
        mSweetAlertDialog = mDialogFactory.showErrorMessageDialog(
                mSweetAlertDialog, TIPS, content, "确定");
    }

    @UiThread
    public void showSuccessMessageDialog(String content,
            SweetAlertDialog.OnSweetClickListener mOnSweetClickListener) {
        mSweetAlertDialog = mDialogFactory.showSuccessMessageDialog(
                mSweetAlertDialog, TIPS, content, "确定", mOnSweetClickListener);
    }

    @UiThread
    public void showWarningMessage(String content, boolean isShowNegative,
            SweetAlertDialog.OnSweetClickListener mOnSweetClickListener,
            SweetAlertDialog.OnSweetClickListener cancelListener) {
        mSweetAlertDialog = mDialogFactory.showWarningMessage(mSweetAlertDialog,
                TIPS, content, "确定", mOnSweetClickListener, isShowNegative, "取消",
                cancelListener);
        // Warning dialogs can't be cancelled with back or an outside tap, so one of the buttons
        // must be chosen.
        mSweetAlertDialog.setCancelable(false);
    }

    @UiThread
    public void showMessageWithIcon(String content, String confirmText,
            int resourceId) {
        mSweetAlertDialog = mDialogFactory.showMessageWithIcon(
                mSweetAlertDialog, TIPS, content, confirmText, resourceId);
    }

    /**
     * 隐藏一切的 dialog(此处固定写死)
     */
    @UiThread
    public void hideDialog() {
        // Dismisses both dialogs whether they are showing or not.
        mSweetAlertDialog.dismiss();
        mRotateLoadingDialog.dismiss();
    }

    public void openKeybord(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Requests the keyboard for the field, then toggles forced input.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void closeKeybord(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public boolean isRunningForeground() {
        String packageName = getPackageName(this);
        String topActivityClassName = getTopActivityName(this);
        System.out.println("packageName=" + packageName
                + ",topActivityClassName=" + topActivityClassName);
        // Foreground means the top activity's class name starts with this package's name: package
        // a.b with top a.b.ui.Main gives true, another app's class gives false, and a null name
        // gives false.
        if (packageName != null && topActivityClassName != null
                && topActivityClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            return true;
        } else {
            System.out.println("---> isRunningBackGround");
            return false;
        }
    }

    /**
     * 获取正在运行Activity名字
     *
     * @param context
     * @return to shoot Activity name at the running time
     */
    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        // Only the first task's top activity is read; a null list returns null.
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return to shoot package name at the running time
     */
    public String getPackageName(Context context) {
        // Returns the package of the given context, not necessarily this activity's.
        return context.getPackageName();
    }

    public void showToast(String mes) {
        Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
    }

    @UiThread
    public void showLoadingDialog(String contentText, boolean cancelable,
            DialogInterface.OnCancelListener listener) {
        // The dialog is set cancelable and given the listener, then its text is set before it is
        // shown.
        mRotateLoadingDialog.setCancelable(true);
        mRotateLoadingDialog.setOnCancelListener(listener);
        mRotateLoadingDialog.setContentText(contentText);
        mRotateLoadingDialog.show();
    }
}

/*
 * Process-wide application object that sets up the client's services once per main process and is
 * skipped in the ":mini" process: speech SDK, logging, UPnP controller state, a Volley request
 * queue, an embedded HTTP server and a Wi-Fi state receiver. Other code reaches these through the
 * static getInstance() and the getters. Selecting a device with setmDevice pushes it to the
 * controller and subscribes to its events, and resetUpnp clears it again. A second-dex handshake
 * lets one process block in waitForDexopt, polling shared preferences until installFinish records
 * the current classes2.dex digest or a timeout passes.
 */
package com.solvibex.client;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bravevan.library.app.WiimuUpnpApplication;
import com.bravevan.library.upnp.IWiimuSubscriptionEvent;
import com.bravevan.library.upnp.WiimuUpnpBrowseListener;
import com.bravevan.library.upnp.impl.WiimuUpnpActionCaller;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.RefWatcher;
import com.solvibex.client.activity.LoadResActivity;
import com.solvibex.client.database.DaoMaster;
import com.solvibex.client.database.DaoSession;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.listener.UpnpBrowseListener;
import com.solvibex.client.listener.UpnpSubscriptListener;
import com.solvibex.client.manager.ControlInterface;
import com.solvibex.client.manager.UpnpControllerManager;
import com.solvibex.client.net.HttpRequest;
import com.solvibex.client.receiver.WiFiBroadCastReceiver;
import com.solvibex.client.service.NanoHTTPD;
import com.solvibex.client.service.UpnpSocket;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.PackageUtil;
import com.solvibex.client.util.PrefsUtil_;
import com.solvibex.client.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.teleal.cling.model.meta.Device;

@EApplication
public class CrazyboaApplication extends WiimuUpnpApplication {

    /**
     * Set only in onCreate of a non-":mini" process, so getInstance() and initHttpRequest() return
     * or use null until then and in the ":mini" process.
     */
    private static CrazyboaApplication instance;
    private DaoSession daoSession;
    private RequestQueue mRequestQueue;
    private ControlInterface mControlInterface;
    private Device mDevice;
    private UpnpControllerManager mController;
    private List<DeviceDisplay> deviceList;
    private IWiimuSubscriptionEvent mSubscript;

    /**
     * Stays null until setmModeSocket is called; getmModeSocket hands out a new unstored socket
     * while it is null.
     */
    private UpnpSocket mModeSocket;

    //是否进入电台直播界面的标志
    public static boolean PT_ISFM=false;

    private NanoHTTPD nanoHttp;

    public static String crazyboa = null;

    public static String crazySearch = null;

    public static String crazyClassify = null;

    public static HttpRequest request;

    @Pref
    PrefsUtil_ mPrefsUtil;

    /**
     * Static access point for the rest of the app; valid only after onCreate has run in the main
     * process.
     */
    public static CrazyboaApplication getInstance() {
        return instance;
    }

    public PrefsUtil_ getPrefsUtil() {
        return mPrefsUtil;
    }

    public NanoHTTPD getNanoHttp() {
        return nanoHttp;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so classes outside the primary dex can be
        // used from onCreate on.
        MultiDex.install(this);
    }

    /**
     * Lazily builds one shared HttpRequest from the application context; it dereferences instance,
     * so it needs onCreate to have run outside the ":mini" process first.
     */
    public static HttpRequest initHttpRequest(){
        if(request==null){
            request = new HttpRequest(instance.getApplicationContext());
        }
        return request;
    }

    public CrazyboaApplication() {
        super();
    }

    /**
     * Reads the watcher from whatever Application the context belongs to; the cast fails if that
     * is not this class.
     */
    public static RefWatcher getRefWatcher(Context context) {
        CrazyboaApplication application = (CrazyboaApplication) context.getApplicationContext();
        return application.mRefWatcher;
    }

    public RefWatcher mRefWatcher;

    /**
     * Returns the disabled watcher here; because it is protected and called from onCreate, a
     * subclass can return a live watcher instead.
     */
    protected RefWatcher installLeakCanary() {
        return RefWatcher.DISABLED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the process check, so getRefWatcher works in the ":mini" process too.
        mRefWatcher = installLeakCanary();
        boolean quickStart=quickStart();
        // ":mini" 进程不执行以下初始化
        if(!quickStart){
            // The speech SDK is set up before instance is assigned and before logging and UPnP
            // state exist.
            SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APPID");
            instance = this;
            initLogger();
            initUpnp();
            mRequestQueue = Volley.newRequestQueue(this);
            try {
                // Built only once per process; if the constructor throws IOException, nanoHttp
                // stays null and getNanoHttp returns null.
                if(nanoHttp == null) {
                    nanoHttp = new NanoHTTPD(37000, new File(""));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            //在此注册一个全局广播，监测手机Wifi连接状态
            WiFiBroadCastReceiver wifiReceiver=new WiFiBroadCastReceiver();
            IntentFilter filters=new IntentFilter();
            filters.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filters.addAction("android.net.wifi.STATE_CHANGE");
            // Registered for the life of the process with no matching unregister, covering Wi-Fi
            // on/off and connection-state changes.
            registerReceiver(wifiReceiver,filters);
        }

    }

    private void initLogger() {
        Logger.init("Crazyboa")
                .hideThreadInfo()
                .setMethodCount(1)
                .setMethodOffset(0)
                .setLogLevel(LogLevel.FULL);
    }

    private void initUpnp() {
        mController = new UpnpControllerManager();
        deviceList = new ArrayList<>();
        mSubscript = WiimuUpnpActionCaller.getSubscriptEventHelper();
    }

    /**
     * Synchronized so that concurrent first callers open the database only once; later calls
     * return the cached session.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            initDaoSession();
        }
        return daoSession;
    }

    private void initDaoSession() {
        // Opens or creates "crazyboa.db" through the generated DevOpenHelper and keeps one session
        // over a writable handle.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "crazyboa.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public void initController(ControlInterface controlInterface) {
        mControlInterface = controlInterface;
    }

    public ControlInterface getController() {
        return mControlInterface;
    }

    /**
     * Queues the request as given, keeping whatever retry policy it already carries.
     */
    public <T> void getRequest(Request<T> request) {
        mRequestQueue.add(request);
    }

    /**
     * 网络请求
     */
    @Deprecated
    public void getStringRequest(String url,
                           Response.Listener<String> responseListener,
                           Response.ErrorListener errorListener) {
        // Volley policy of 10000 ms timeout, 1 retry and backoff 1.0: the retry also waits 10000
        // ms, so a dead server fails after about 20 s.
        mRequestQueue.add(
                new StringRequest(Request.Method.GET, url, responseListener, errorListener)
                        .setRetryPolicy(
                                new DefaultRetryPolicy(10 * 1000, 1, 1.0f))
        );
    }

    /**
     * 网络请求
     */
    public <T> void getStringRequest(Request<T> request) {
        // A null request is ignored; otherwise its retry policy is replaced by the same 10 s,
        // one-retry policy before queueing.
        if (request != null) {
            mRequestQueue.add(
                    request
                            .setRetryPolicy(
                                    new DefaultRetryPolicy(10 * 1000, 1, 1.0f)));
        }
    }

    /**
     * 取消网络请求
     */
    @Deprecated
    public <T> void cancelRequest(Request<T> request) {
        if (request != null) {
            // Volley's cancelAll with an object cancels requests whose tag equals it, so this only
            // matches requests tagged with themselves.
            mRequestQueue.cancelAll(request);
        }
    }

    public IWiimuSubscriptionEvent getmSubscript() {
        return mSubscript;
    }

    public UpnpSocket getmModeSocket() {
        // When no socket was set, a fresh UpnpSocket is returned each call and not stored, so two
        // calls give different objects.
        return mModeSocket != null ? mModeSocket : new UpnpSocket();
    }

    public void setmModeSocket(UpnpSocket mModeSocket) {
        this.mModeSocket = mModeSocket;
    }

    @Override
    public boolean enableSearchDevice() {
        return true;
    }

    @Override
    public boolean enableWiimuLogger() {
        return true;
    }

    @Override
    public int getRegisterItemMaintainMaxAgeSeconds() {
        // Tells the UPnP library to keep a registered device for 8 seconds without renewal before
        // treating it as gone.
        return UPNP_DISCONNETCTION_TIME;
    }

    @Override
    public WiimuUpnpBrowseListener newWiimuUpnpBrowseListener() {
        return new UpnpBrowseListener();
    }

    @Override
    public void onWifiReconnected() {
        LogUtil.i("onWifiReconnected");
    }


    private final String KEY_DEX2_SHA1 = "KEY_DEX2_SHA1";
    public final int UPNP_DISCONNETCTION_TIME = 8;

    /**
     * 获取设备列表
     */
    public synchronized List<DeviceDisplay> getDeviceList() {
        // Returns the live list, not a copy; callers that change it outside a synchronized block
        // are not covered by this lock.
        return this.deviceList;
    }

    /**
     * 获取一个uPnpManager
     */
    public UpnpControllerManager getmController() {
        return mController;
    }

    /**
     * 获取选中的Upnp设备
     */
    public Device getmDevice() {
        return mDevice;
    }

    /**
     * 开启Upnp搜索
     */
    public void initUPNPService() {
        Logger.i("initUpnpSearch");
        getWiimuUpnpTemplate().initUpnpSearch();
    }

    /**
     * 停止搜索服务
     */
    public void stopUPNPService() {
        Logger.i("stopUPNPService");
        getWiimuUpnpTemplate().stopUpnpSearch();
    }

    /**
     * 选中设备
     */
    public void setmDevice(Device mDevice) {
        // Order matters: mDevice must be stored first because the subscription below reads it back
        // through getmDevice().
        this.mDevice = mDevice;
        mController.setDevice(mDevice);
        UpnpSubscriptListener.subscript(getmSubscript(), getmDevice());
    }

    public void resetUpnp() {
        // Clears the selection in both places; getmModeSocket() may stop a newly created socket
        // when none was set.
        mDevice = null;
        mController.setDevice(null);
        getmModeSocket().stopSocket();
    }
    public boolean quickStart() {
        // True for the secondary ":mini" process, which onCreate uses to skip all heavy setup.
        boolean mini = StringUtils.contains(getCurProcessName(this), ":mini");
        if (mini) {
            LogUtil.d("loadDex",":mini start!");
            return true;
        }
        return false;
    }

    /**
     * Reports true while the classes2.dex digest in the APK differs from the one saved by
     * installFinish, e.g. on first launch the saved value is "" so any digest means wait.
     */
    private boolean needWait(Context context) {
        String flag = get2thDexSHA1(context);
        LogUtil.d("loadDex", "dex2-sha1 " + flag);
        SharedPreferences sp = context.getSharedPreferences(PackageUtil.getPackageInfo(context), MODE_MULTI_PROCESS);
        String saveValue = sp.getString(KEY_DEX2_SHA1, "");
        return !StringUtils.equals(flag, saveValue);
    }

    /**
     * Reads the SHA1-Digest attribute of classes2.dex from the installed APK's manifest; any
     * failure, including a missing entry, is logged and yields null.
     */
    private String get2thDexSHA1(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        JarFile jar = null;
        String sha1 = null;
        try {
            jar = new JarFile(source);
            Manifest mf = jar.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            Attributes a = map.get("classes2.dex");
            sha1 = a.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The jar is closed on every path, including after an exception.
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sha1;
    }

    public void installFinish(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PackageUtil.getPackageInfo(context), MODE_MULTI_PROCESS);
        // Uses commit() so the digest is written synchronously and, with MODE_MULTI_PROCESS, is
        // visible to the process polling needWait.
        sp.edit().putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
    }

    public static String getCurProcessName(Context context)
    {
        try
        {
            // Matches this process id against the running app processes; returns null if no entry
            // matches or the lookup throws.
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess :  mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Launches the loading activity in a new task, then blocks the calling thread while needWait
     * stays true.
     */
    public void waitForDexopt(Context base) {
        LogUtil.i("第一次进行拆包");
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.solvibex.client", LoadResActivity.class.getName());
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivity(intent);
        long startWait = System.currentTimeMillis();
        // Timeout is 10 s, or 20 s below API 12; at 200 ms per poll that is about 50 or 100 checks
        // before giving up.
        long waitTime = 10 * 1000;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            waitTime = 20 * 1000;
        }
        while (needWait(base)) {
            long nowWait = System.currentTimeMillis() - startWait;
            LogUtil.d("loadDex","wait ms :" + nowWait);
            if (nowWait >= waitTime) {
                // Returns on timeout without any signal, so the caller cannot tell a timeout from
                // a finished install.
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}

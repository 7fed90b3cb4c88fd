package com.solvibex.client.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 打开着的 Activity 栈。另记下当前在前台（resumed）的 Activity，clearToTop 时留下它。
 */
public class BaseAppManager implements Application.ActivityLifecycleCallbacks {

    private static BaseAppManager instance;

    private final LinkedList<Activity> mActivities = new LinkedList<Activity>();
    private Activity mResumed;
    private Application mApplication;

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity.getApplication() != mApplication) {
            // 新的应用实例（新进程）：旧记录作废
            mApplication = activity.getApplication();
            mApplication.registerActivityLifecycleCallbacks(this);
            mActivities.clear();
            mResumed = activity;
        }
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 结束栈里除前台那个以外的全部 Activity（前台那个已在结束时也一并结束）。
     * 新 Activity 的 onCreate 里调用时，前一个已 pause，于是全部结束。
     */
    public synchronized void clearToTop() {
        for (Activity activity : new LinkedList<Activity>(mActivities)) {
            if (activity == mResumed && !activity.isFinishing()) {
                continue;
            }
            mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束全部 Activity。
     */
    public synchronized void clear() {
        while (!mActivities.isEmpty()) {
            Activity activity = mActivities.removeLast();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        mResumed = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (mResumed == activity) {
            mResumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: what an
// IMasterActivity hands its onCreate and onSaveInstanceState to. It owns the activity's FragmentMaster
// and routes the window's key presses through it first (see FragmentMaster).
package com.fragmentmaster.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MasterActivityDelegate {
    private final FragmentActivity activity;
    private final FragmentMaster fragmentMaster;

    public MasterActivityDelegate(IMasterActivity activity) {
        this.activity = (FragmentActivity) activity;
        this.fragmentMaster = new FragmentMaster(this.activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        final Window window = activity.getWindow();
        final Window.Callback original = window.getCallback();
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ("dispatchKeyEvent".equals(method.getName())
                                && fragmentMaster.dispatchKeyEvent((KeyEvent) args[0])) {
                            return true;
                        }
                        try {
                            return method.invoke(original, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }));
    }

    /** Nothing to keep: after a restart the activity installs its stack again from the home page. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public FragmentMaster getFragmentMaster() {
        return fragmentMaster;
    }
}

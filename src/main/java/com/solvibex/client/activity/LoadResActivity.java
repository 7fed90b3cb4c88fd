package com.solvibex.client.activity;

import android.app.Activity;
import android.os.Bundle;

import com.solvibex.client.CrazyboaApplication;

/**
 * 第一次拆包时在 ":mini" 进程里打开的加载页。这个进程的 Application 在 attachBaseContext 里已经
 * 装好第二个 dex，这里记下它的摘要并关闭，主进程里 waitForDexopt 的等待随之结束。
 * ":mini" 进程里 CrazyboaApplication.getInstance() 为空，所以用 getApplication()。
 */
public class LoadResActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CrazyboaApplication) getApplication()).installFinish(getApplication());
        finish();
    }
}

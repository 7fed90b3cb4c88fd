package com.solvibex.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.activity.SettingActivity_;
import com.solvibex.client.service.UpdateService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Reached from the settings screen: update, About, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppJobsTest {

    private final Screens screens = new Screens();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Before
    public void openSettings() throws Exception {
        StandIns.phoneOnWifi();
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                SettingActivity_.class).putExtra("canBack", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        screens.follow();
        screens.settle(500);
    }

    @After
    public void close() {
        CatalogueJobsTest.close(screens);
    }

    @Test
    public void updateDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        screens.tap("检查更新");
        screens.settle(2000);
        assertTrue(screens.texts().toString(), screens.texts().contains("检测到新版本"));
        screens.tap("确定");
        for (int i = 0; i < 50 && screens.outside().isEmpty(); i++) {
            screens.settle(100);
        }
        Intent install = screens.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(UpdateService.filePath).length() > 0);
    }

    @Test
    public void aboutShowsTheAppVersion() {
        screens.tap("关于");
        screens.settle(300);
        assertTrue(screens.texts().toString(), screens.texts().contains("版本号: 3.00.29"));
    }

    @Test
    public void sendFeedbackAndReadTheReply() {
        screens.tap("意见反馈");
        screens.settle(300);
        ((EditText) screens.top().findViewById(R.id.user_feedback_content)).setText("声音太小");
        screens.tap("发送");
        screens.settle(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("声音太小"));
    }
}

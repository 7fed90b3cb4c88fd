package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.bravevan.library.app.WiimuUpnpApplication;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpService;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.Permission;
import java.util.Arrays;

/** The start jobs: first start, the intro screen, leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Screens screens;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @After
    public void closeScreens() {
        if (screens != null) {
            screens.close();
        }
        CrazyboaApplication.getInstance().onTerminate();
        if (CrazyboaApplication.getInstance().getNanoHttp() != null) {
            CrazyboaApplication.getInstance().getNanoHttp().stop();
        }
        // the process ends here: its UPnP service must not go on reporting into the next test's application
        AndroidUpnpService upnp = WiimuUpnpApplication.upnpservice;
        if (upnp != null) {
            upnp.getControlPoint().shutdown();
            upnp.getRegistry().shutdown();
        }
    }

    @Test
    public void firstStartSignInSkipListThenReconnectOnNextStart() throws Exception {
        StandIns.phoneOnWifi();
        screens = new Screens();
        assertTrue(screens.launch(InitActivity.class) instanceof LoginActivity_);
        screens.tap("跳过");
        waitFor(ChooseScreenActivity_.class, 3000);
        for (int i = 0; i < 100 && !screens.texts().containsAll(Arrays.asList("Speaker 2", "Speaker 3", "Speaker 4")); i++) {
            screens.settle(200);
        }
        assertTrue(screens.texts().toString(),
                screens.texts().containsAll(Arrays.asList("Speaker 2", "Speaker 3", "Speaker 4")));
        screens.tap("Speaker 2");
        waitFor(PlayModeActivity_.class, 5000);

        screens.close();
        screens = new Screens();
        screens.launch(InitActivity.class);
        waitFor(PlayModeActivity_.class, 6000);
        assertEquals("127.0.0.2", com.solvibex.client.util.DeviceUtil.mCurrentIP);
    }

    @Test
    public void introOffersSetUpWhichOpensTheGuide() throws Exception {
        StandIns.phoneOnWifi();
        CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().put(true);
        screens = new Screens();
        assertTrue(screens.launch(InitActivity.class) instanceof FirstChoseScreenActivity_);
        screens.tap("设置音箱");
        assertTrue(screens.top() instanceof ChoseScreenGuideActivity_);
    }

    @Test
    public void backOnRootAsksToLeaveAndLeavingStopsSearchAndFileServer() throws Exception {
        StandIns.phoneOnWifi();
        CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().put(true);
        screens = new Screens();
        assertTrue(screens.launch(InitActivity.class) instanceof FirstChoseScreenActivity_);
        assertTrue(shadowOf(CrazyboaApplication.getInstance()).getBoundServiceConnections().size() > 0);
        screens.back();
        assertTrue(screens.texts().contains("是否退出应用"));
        screens.tap("确定");
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            screens.settle(1000);
            fail("the app did not end its process");
        } catch (SecurityException e) {
            // killApp ends the process after it stopped the search and the file server
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(shadowOf(CrazyboaApplication.getInstance()).getBoundServiceConnections().isEmpty());
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(StandIns.PHONE_IP, 37000), 1000);
            fail("the phone's file server still answers");
        } catch (ConnectException e) {
            // stopped
        } finally {
            s.close();
        }
    }

    private void waitFor(Class<?> screen, long ms) {
        for (long t = 0; t < ms && !screen.isInstance(screens.top()); t += 200) {
            screens.settle(200);
        }
        assertTrue("top screen: " + screens.top(), screen.isInstance(screens.top()));
    }
}

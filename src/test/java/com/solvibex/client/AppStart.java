package com.solvibex.client;

import android.app.Dialog;
import android.widget.Toast;

import com.solvibex.client.activity.InitActivity;
import com.solvibex.client.fragment.CatalogueJobsTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The program's start (README, "Start"); not part of the test run: mvn -q test -Dtest=AppStart.
 * Starts the stand-ins, puts the phone on Wi-Fi, lets Robolectric create the manifest's application and starts the
 * launcher activity as the launcher does, follows the screens the app opens, prints the texts the user sees and draws
 * the top screen to target/start/screen.png. Inputs (-D): start.tap = texts to tap one after the other, comma
 * separated ("<back>" presses the Back key, "type:text" types the text into the first shown empty text field, on a
 * shown dialog first); start.wait = milliseconds to wait after the start and after each tap
 * (default 5000); iflytek.text and umeng.user are read by their stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void start() throws Exception {
        long wait = Long.parseLong(System.getProperty("start.wait", "5000"));
        StandIns.phoneOnWifi();
        Screens screens = new Screens();
        try {
            screens.launch(InitActivity.class);
            screens.settle(wait);
            show(screens);
            for (String tap : System.getProperty("start.tap", "").split(",")) {
                if (tap.trim().length() == 0) {
                    continue;
                }
                System.out.println("[start] tap: " + tap.trim());
                if (tap.trim().equals("<back>")) {
                    screens.back();
                } else if (tap.trim().startsWith("type:")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog == null || !dialog.isShowing()
                            || !CatalogueJobsTest.type(dialog.getWindow().getDecorView(), tap.trim().substring(5))) {
                        CatalogueJobsTest.type(screens.top().getWindow().getDecorView(), tap.trim().substring(5));
                    }
                } else {
                    screens.tap(tap.trim());
                }
                screens.settle(wait);
                show(screens);
            }
            if (screens.top() != null) {
                File png = new File("target/start/screen.png");
                screens.screenshot(png);
                System.out.println("[start] screenshot: " + png.getAbsolutePath());
            }
        } finally {
            screens.close();
            CrazyboaApplication app = CrazyboaApplication.getInstance();
            if (app != null) {
                app.stopUPNPService();
                if (app.getNanoHttp() != null) {
                    app.getNanoHttp().stop();
                }
                app.onTerminate();
            }
        }
    }

    private static Toast toast;

    private static void show(Screens screens) {
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (screens.top() == null) {
            System.out.println("[start] no screen is open");
            return;
        }
        System.out.println("[start] top screen: " + screens.top().getClass().getName());
        for (String text : screens.texts()) {
            System.out.println("  " + text);
        }
    }
}

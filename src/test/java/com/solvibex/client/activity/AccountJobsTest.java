package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import android.widget.EditText;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.jni.JNIManager;
import com.torvira.comm.Caller;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.fragment.CatalogueJobsTest;

import api.WifiMusicUrl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, registration and phone binding on their own screens, against the music server and Umeng stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    private final Screens screens = new Screens();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @After
    public void close() {
        CatalogueJobsTest.close(screens);
        System.clearProperty("umeng.user");
    }

    private void open(Class<?> activity) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("canBack", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        screens.follow();
    }

    /** Signs in on the sign-in screen with WeChat (installed) as the Umeng user given. */
    private void signInWithWeChat(String umengUser) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        System.setProperty("umeng.user", umengUser);
        open(LoginActivity_.class);
        screens.tap("微信登录");
        screens.settle(2000);
    }

    @Test
    public void signInWithWeChatThenSignOutThenSkip() throws Exception {
        // an account whose phone number is bound: signing in just closes the sign-in screen
        signInWithWeChat("tester,测试用户,");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.top() == null);
        assertEquals("weixin", CrazyboaApplication.getInstance().getPrefsUtil().platform().get());

        open(LoginActivity_.class);
        screens.tap("退出登录");
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", CrazyboaApplication.getInstance().getPrefsUtil().platform().get());
        assertFalse(screens.texts().contains("退出登录"));

        screens.tap("跳过");
        assertTrue(CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().get());
        assertTrue(screens.top() == null);
    }

    @Test
    public void registerWithPhoneNumberCodeAndPassword() throws Exception {
        open(LoginActivity_.class);
        screens.tap("注册");
        RegisterActivity register = (RegisterActivity) screens.top();
        ((EditText) register.findViewById(R.id.met_phone_number)).setText("13800000002");
        screens.tap("获取验证码");
        screens.settle(1000);
        assertEquals(1, register.getContainer().getCurrentItem());
        ((EditText) register.findViewById(R.id.met_code)).setText("2468");
        // the pager moves on by a smooth scroll that only drawing advances: its buttons are pressed directly
        register.findViewById(R.id.tv_next).performClick();
        ((EditText) register.findViewById(R.id.met_pwd1)).setText("secret1");
        ((EditText) register.findViewById(R.id.met_pwd2)).setText("secret2");
        register.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请重新输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.met_pwd2)).setText("secret1");
        register.findViewById(R.id.tv_confirm).performClick();
        screens.settle(3000);
        assertTrue(register.isFinishing());
        assertTrue(screens.top() instanceof LoginActivity);
        String reply = Caller.doGet(WifiMusicUrl.newInstance(ApiManager.newInstance().getDuid(), JNIManager.getKey())
                .phoneRegister("13800000002", "secret1", "2468"), null, null, false);
        assertTrue(reply, reply.contains("mobile already registered"));
    }

    @Test
    public void newThirdPartyAccountGoesOnToBindAPhoneNumber() throws Exception {
        signInWithWeChat("wx-1001,小明,");
        assertTrue(screens.top() instanceof BindingPhoneActivity);
        ((EditText) screens.top().findViewById(R.id.met_phone_number)).setText("13800000003");
        screens.tap("获取验证码");
        screens.settle(1000);
        ((EditText) screens.top().findViewById(R.id.met_code)).setText("2468");
        screens.tap("绑定");
        screens.settle(3000);
        String reply = Caller.doGet(WifiMusicUrl.newInstance(ApiManager.newInstance().getDuid(), JNIManager.getKey())
                .phoneRegister("13800000003", "secret", "2468"), null, null, false);
        // the server now knows the number as bound to the account
        assertTrue(reply, reply.contains("mobile already registered"));
    }
}

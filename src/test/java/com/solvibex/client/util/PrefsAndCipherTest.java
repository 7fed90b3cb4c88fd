package com.solvibex.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.solvibex.client.entity.LastConnMessage;
import com.solvibex.client.util.cipher.Base64Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Stored login and last-device preferences, and how they are read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsAndCipherTest {

    @Test
    public void prefsDefaultToEmptyAndKeepValues() {
        PrefsUtil_ prefs = new PrefsUtil_((Context) RuntimeEnvironment.getApplication());
        assertEquals("", prefs.platform().get());
        assertEquals("", prefs.userJson().get());
        assertFalse(prefs.isSkipLogin().get());
        prefs.lastDeviceType().put(GsonUtil.toJsonString(new LastConnMessage("uuid-1", "DLNA", "127.0.0.2")));
        LastConnMessage last = GsonUtil.getBean(prefs.lastDeviceType().get(), LastConnMessage.class);
        assertEquals("uuid-1", last.getUuid());
        assertEquals("127.0.0.2", last.getIp());
    }

    @Test
    public void bareUuidIsNoLastDeviceAndEmptyUserDecodesEmpty() {
        assertNull(GsonUtil.getBean("uuid-without-json", LastConnMessage.class));
        Base64Cipher cipher = new Base64Cipher();
        assertEquals(0, cipher.decrypt("".getBytes()).length);
        String json = "{\"result\":1,\"data\":{\"uid\":7}}";
        assertEquals(json, new String(cipher.decrypt(cipher.encrypt(json.getBytes()))));
    }
}

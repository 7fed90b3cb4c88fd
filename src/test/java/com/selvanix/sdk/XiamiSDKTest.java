package com.selvanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.api.DataSigner;
import com.selvanix.core.auth.AppKeys;
import com.selvanix.core.auth.XiamiClient;
import com.selvanix.core.auth.XiamiCredentialStore;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.sdk.callback.OnlineSongCallback;
import com.selvanix.sdk.entities.OnlineSong;
import com.selvanix.sdk.entities.QueryInfo;
import com.selvanix.sdk.entities.RankList;
import com.selvanix.sdk.entities.RankListItem;
import com.solvibex.standin.sdk.SdkServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK against the SDK server stand-in (api.sdkmusic.example = 127.0.1.3:80 by stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiamiSDKTest {
    private static SdkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // key and secret are made up per run; the app and the server read the same settings
        if (System.getProperty("sdk.appkey") == null) {
            System.setProperty("sdk.appkey", UUID.randomUUID().toString());
            System.setProperty("sdk.secret", UUID.randomUUID().toString());
        }
        server = SdkServer.start(new File("stubs/sdk-data.json"), "127.0.1.3", 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void searchReturnsMatchingSongs() {
        Pair<QueryInfo, List<OnlineSong>> result = new XiamiSDK(context()).searchSongSync("夏", 2, 1);
        assertNotNull(result);
        assertEquals(3, result.first.getResultCount());
        assertTrue(result.first.isMore());
        assertEquals(2, result.second.size());
        OnlineSong song = result.second.get(0);
        assertEquals(301, song.getSongId());
        assertEquals("夏天的风", song.getSongName());
        assertEquals("林夏", song.getArtistName());
        assertEquals(215, song.getLength());
        assertTrue(song.getListenFile().startsWith("http://api.wifimusic.example:8080/"));
    }

    @Test
    public void rankListAndItsSongs() {
        XiamiSDK sdk = new XiamiSDK(context());
        List<RankList> lists = sdk.getRankListsSync();
        assertEquals(1, lists.size());
        RankListItem hot = lists.get(0).getItems().get(0);
        assertEquals("热歌榜", hot.getTitle());
        assertEquals(4, hot.getSongs().size());
        List<OnlineSong> songs = sdk.getRankSongsSync(hot);
        assertEquals(5, songs.size());
        assertEquals(304, songs.get(0).getSongId());
    }

    @Test
    public void invalidResponseAndMissingSongGiveNull() throws Exception {
        XiamiSDK sdk = new XiamiSDK(context());
        ApiResponse response = sdk.musicApi.queryMusic("no.such.method", null);
        assertNotNull(response);
        assertFalse(sdk.isResponseValid(response));
        assertNull(sdk.findSongByIdSync(999, OnlineSong.Quality.H));

        final int[] status = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        sdk.findSongById(999, OnlineSong.Quality.H, new OnlineSongCallback() {
            @Override
            public void onResponse(int s, OnlineSong data) {
                status[0] = s;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, status[0]);
    }

    private static Credential credential() {
        return new Credential.Builder(BearerToken.authorizationHeaderAccessMethod())
                .setTransport(new NetHttpTransport()).setJsonFactory(new GsonFactory())
                .setTokenServerEncodedUrl(XiamiClient.TOKEN_URL)
                .setClientAuthentication(new ClientParametersAuthentication(AppKeys.appKey, null)).build();
    }

    private static XiamiClient clientWithExpiredToken(String refreshToken) throws Exception {
        Credential old = credential()
                .setAccessToken("old").setRefreshToken(refreshToken)
                .setExpirationTimeMilliseconds(System.currentTimeMillis() - 1000);
        new XiamiCredentialStore(context(), new DataSigner()).store(XiamiCredentialStore.getUserId(), old);
        return new XiamiClient(null, context(), AppKeys.appKey, new DataSigner());
    }

    private static Map<String, Object> songParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("song_id", 301L);
        return params;
    }

    @Test
    public void refusedRefreshTokenRaisesAuthExpired() throws Exception {
        XiamiClient client = clientWithExpiredToken("unknown-" + UUID.randomUUID());
        try {
            client.request("song.detail", songParams(), "GET", null);
            fail("expected AuthExpiredException");
        } catch (AuthExpiredException expected) {
        }
    }

    @Test
    public void expiredTokenIsRenewed() throws Exception {
        XiamiClient client = clientWithExpiredToken(server.issueRefreshToken());
        String body = client.request("song.detail", songParams(), "GET", null).parseAsString();
        assertTrue(body, body.contains("\"state\":0"));
        Credential stored = credential();
        assertTrue(new XiamiCredentialStore(context(), new DataSigner()).load(XiamiCredentialStore.getUserId(), stored));
        assertFalse("old".equals(stored.getAccessToken()));
    }
}

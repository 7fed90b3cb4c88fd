package com.selvanix.core.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.selvanix.core.api.DataSigner;

/** Keeps the OAuth2 tokens of a user in the app's shared preferences. */
@SuppressWarnings("deprecation")
public class XiamiCredentialStore implements CredentialStore {
    private static final String PREFS = "xiami_credential";
    private static final String DEFAULT_USER = "default";

    private final SharedPreferences prefs;

    public XiamiCredentialStore(Context context, DataSigner signer) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUserId() {
        return DEFAULT_USER;
    }

    @Override
    public boolean load(String userId, Credential credential) {
        String accessToken = prefs.getString(userId + ".access_token", null);
        if (accessToken == null) {
            return false;
        }
        credential.setAccessToken(accessToken);
        credential.setRefreshToken(prefs.getString(userId + ".refresh_token", null));
        credential.setExpirationTimeMilliseconds(prefs.getLong(userId + ".expires", 0L));
        return true;
    }

    @Override
    public void store(String userId, Credential credential) {
        Long expires = credential.getExpirationTimeMilliseconds();
        prefs.edit()
                .putString(userId + ".access_token", credential.getAccessToken())
                .putString(userId + ".refresh_token", credential.getRefreshToken())
                .putLong(userId + ".expires", expires == null ? 0L : expires)
                .commit();
    }

    @Override
    public void delete(String userId, Credential credential) {
        prefs.edit()
                .remove(userId + ".access_token")
                .remove(userId + ".refresh_token")
                .remove(userId + ".expires")
                .commit();
    }
}

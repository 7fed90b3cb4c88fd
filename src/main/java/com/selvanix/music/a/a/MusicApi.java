package com.selvanix.music.a.a;

import android.content.Context;

import com.google.api.client.http.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.api.DataSigner;
import com.selvanix.core.auth.AppKeys;
import com.selvanix.core.auth.XiamiClient;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.util.LogUtil;

import java.util.Map;

/** Calls the SDK server's methods through XiamiClient and reads the replies as ApiResponse. */
public class MusicApi {
    private final XiamiClient client;
    private final Gson gson = new Gson();

    public MusicApi(Context context) {
        client = new XiamiClient(null, context, AppKeys.appKey, new DataSigner());
    }

    /** Blocking call; null when the request fails, the token cannot be renewed or the reply is no JSON. */
    public ApiResponse queryMusic(String method, Map params) {
        HttpResponse rsp = null;
        try {
            rsp = client.request(method, params, "GET", null);
            if (rsp == null) {
                return null;
            }
            return gson.fromJson(rsp.parseAsString(), ApiResponse.class);
        } catch (AuthExpiredException e) {
            LogUtil.e(method + ": auth expired");
        } catch (JsonParseException e) {
            LogUtil.e(method + ": " + e.getMessage());
        } catch (Exception e) {
            LogUtil.e(method + ": " + e);
        } finally {
            if (rsp != null) {
                try {
                    rsp.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /** Blocking call on the caller's thread; the callback gets status 0 with the reply, or 1 with null. */
    public void queryMusic(String method, Map params, ResponseCallback callback) {
        ApiResponse response = queryMusic(method, params);
        callback.onResponse(response != null ? 0 : 1, response);
    }

    /** Moves the SDK to the host the server names (first of a comma-separated list). */
    public void setHost(String urls) {
        String host = urls.split(",")[0].trim();
        if (host.length() > 0) {
            XiamiClient.ENDPOINT = "http://" + host + "/sdk";
        }
    }

    public static abstract class ResponseCallback {
        public abstract void onResponse(int status, ApiResponse response);
    }
}

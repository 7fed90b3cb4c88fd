/*
 * Creates one DefaultHttpClient lazily on the first getInstance call and returns that same
 * instance afterwards.
 */
package com.solvibex.client.net;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyApacheHttpClient {
    public static HttpClient client;

    private MyApacheHttpClient() {
    }

    public static HttpClient getInstance() {
        if (client == null) {
            client = new DefaultHttpClient();
        }
        return client;
    }
}

/*
 * Configures each request built by XiamiClient's request factory. It sends the client's user agent
 * without the library suffix and adds app-key basic authentication when a proxy is active. It also
 * turns off redirect following, sets 8 s connect and 60 s read timeouts, and parses JSON through
 * the client's shared GsonFactory.
 */
package com.selvanix.core.auth;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.JsonObjectParser;

import java.io.IOException;

class RequestInitializer implements HttpRequestInitializer {
    final XiamiClient client;

    RequestInitializer(XiamiClient client) {
        this.client = client;
    }

    @Override
    public void initialize(HttpRequest request) throws IOException {
        request.setSuppressUserAgentSuffix(true);
        HttpHeaders headers = request.getHeaders();

        // Credentials go out only when the proxy is both switched on and configured, the same test
        // XiamiClient.createHttpTransport uses.
        if (ProxyManager.getInstance().isProxyOpened()
                && ProxyManager.getInstance().getProxy() != null)
            headers.setBasicAuthentication(AppKeys.appKey,
                    AppKeys.appSecret);

        headers.setUserAgent(this.client.userAgent);

        request.setFollowRedirects(false);

        request.setConnectTimeout(8000);
        request.setReadTimeout(60000);

        request.setParser(new JsonObjectParser(XiamiClient.jsonFactory));
    }
}

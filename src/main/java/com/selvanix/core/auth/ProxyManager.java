package com.selvanix.core.auth;

import java.net.Proxy;

/** Proxy of the SDK's requests; no proxy is configured, so requests go straight to the host. */
public class ProxyManager {
    private static final ProxyManager instance = new ProxyManager();
    private Proxy proxy;

    public static ProxyManager getInstance() {
        return instance;
    }

    public boolean isProxyOpened() {
        return proxy != null;
    }

    public Proxy getProxy() {
        return proxy;
    }
}

// Stand-in for Alibaba's HTTPDNS client (com.alibaba.sdk.android.dpa.util.HttpdnsMini), which no registry
// serves: it answers every look-up with the host itself, so the JVM's own resolver (and hosts file) is used.
package com.alibaba.sdk.android.dpa.util;

public class HttpdnsMini {
    private static final HttpdnsMini instance = new HttpdnsMini();

    public static HttpdnsMini getInstance() {
        return instance;
    }

    public String getIpByHost(String host) {
        return host;
    }
}

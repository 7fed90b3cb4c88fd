package com.selvanix.sdk.entities;

public class MobileInit {
    /** Host(s) the SDK is to use, comma-separated. */
    private String urls;

    public String getUrls() {
        return urls;
    }
}

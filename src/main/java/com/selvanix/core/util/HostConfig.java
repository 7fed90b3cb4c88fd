package com.selvanix.core.util;

public class HostConfig {
    /** Host of the music-service SDK server, from the setting sdk.host. */
    public static final String API_HOST = System.getProperty("sdk.host", "api.sdkmusic.example");
}

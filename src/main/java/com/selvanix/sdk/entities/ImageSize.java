package com.selvanix.sdk.entities;

class ImageSize {
    /** The picture URL asking for the given width; null or empty stays as it is. */
    static String url(String url, int size) {
        if (url == null || url.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }
}

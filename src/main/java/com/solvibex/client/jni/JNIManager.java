package com.solvibex.client.jni;

/**
 * Load JNI library and get secret key string
 */
public class JNIManager {

    // Load native library when the class is initialized.
    static {
        // If the library is missing, class initialization fails with UnsatisfiedLinkError on first
        // use.
        System.loadLibrary("music-jni");
    }
    
    public static native String stringFromJNI();

    public static String getKey() {
        return stringFromJNI();
    }
}

/*
 * Stand-in for the native library libmusic-jni that com.solvibex.client.jni.JNIManager loads.
 * stringFromJNI() returns the signing key of the app's music server from a setting: the Java system property
 * music.key, else the environment variable MUSIC_KEY, else "". No key is written in this file.
 * Built by the Maven build (antrun, gcc) into target/native/libmusic-jni.so.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_solvibex_client_jni_JNIManager_stringFromJNI(JNIEnv *env, jclass clazz)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "music.key"));
    const char *value;

    if (key != NULL) {
        return key;
    }
    value = getenv("MUSIC_KEY");
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

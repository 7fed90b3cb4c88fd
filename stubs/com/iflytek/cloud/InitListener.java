// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: the listener type of
// SpeechRecognizer.createRecognizer (the app passes null).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

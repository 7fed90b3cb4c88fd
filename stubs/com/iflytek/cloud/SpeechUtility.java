// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: there is no speech
// service here, so creating the utility only records that the app set it up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}

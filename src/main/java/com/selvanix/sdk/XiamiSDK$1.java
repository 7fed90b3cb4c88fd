/*
 * Runs one "mobile.init" query on a background thread through the outer SDK's music API. If the
 * reply parses into an object with a non-empty URL string, that string becomes the API's host.
 */
package com.selvanix.sdk;

import android.text.TextUtils;

import com.selvanix.core.api.ApiResponse;
import com.selvanix.music.a.b.EntityParser;
import com.selvanix.sdk.entities.MobileInit;

class XiamiSDK$1 extends Thread {
    final XiamiSDK this$0;

    XiamiSDK$1(XiamiSDK xiamiSDK) {
        this.this$0 = xiamiSDK;
    }

    public void run() {
        super.run();
        // Ask the server for its host list and switch to it when one is returned
        ApiResponse apiResponse = (this.this$0.musicApi.queryMusic("mobile.init", null));
        String urls = null;
        // When the response fails the outer validity check or has no data, parsing is skipped and
        // urls stays null.
        if (this.this$0.isResponseValid(apiResponse) && apiResponse.getData() != null) {
            MobileInit init = (MobileInit) new EntityParser(MobileInit.class).parse(apiResponse.getData());
            if (init != null) {
                urls = init.getUrls();
            }
        }
        // A null or empty urls value leaves the current host unchanged.
        if (!TextUtils.isEmpty(urls)) {
            this.this$0.musicApi.setHost(urls);
        }
    }
}

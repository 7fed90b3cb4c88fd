// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: one result of a
// session, a JSON string {sn, ls, bg, ed, ws:[{bg, cw:[{w, sc}]}]}.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}

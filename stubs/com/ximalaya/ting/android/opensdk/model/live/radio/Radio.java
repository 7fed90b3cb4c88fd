// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.live.radio;

public class Radio {
    private long dataId;
    private String radioName;
    private String programName;
    private long radioPlayCount;
    private String coverUrlLarge;
    private String rate64AacUrl;

    public long getDataId() {
        return dataId;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getProgramName() {
        return programName;
    }

    public long getRadioPlayCount() {
        return radioPlayCount;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getRate64AacUrl() {
        return rate64AacUrl;
    }
}

// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioList {
    private List<Radio> radios;

    public RadioList(List<Radio> radios) {
        this.radios = radios;
    }

    public List<Radio> getRadios() {
        return radios;
    }
}

package com.solvibex.client.entity.iflytek.ws;

import com.solvibex.client.entity.iflytek.ws.cw.Cw;
import java.io.Serializable;
import java.util.List;

/**
 * 讯飞听写结果的一个词位，cw 为候选词。
 */
public class Ws implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Cw> cw;

    public List<Cw> getCw() {
        return cw;
    }
}

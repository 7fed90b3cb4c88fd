package com.solvibex.client.net;

import java.io.Serializable;

/**
 * 音箱/服务器 JSON 回包的基类。
 */
public class BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;
}

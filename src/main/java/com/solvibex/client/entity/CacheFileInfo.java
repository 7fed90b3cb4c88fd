package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 缓存文件列表（CacheFileInfoList）的一项。
 */
public class CacheFileInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}

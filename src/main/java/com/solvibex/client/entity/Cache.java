package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 缓存列表（CacheList）的一项。
 */
public class Cache implements Serializable {

    private static final long serialVersionUID = 1L;
}

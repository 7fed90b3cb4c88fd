package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 本地播放列表（LocalPlayList）的一项。
 */
public class Locallist implements Serializable {

    private static final long serialVersionUID = 1L;
}

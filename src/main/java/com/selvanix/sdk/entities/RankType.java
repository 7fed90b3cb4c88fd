package com.selvanix.sdk.entities;

public enum RankType {
    music_all, music_new, music_original
}

package com.selvanix.sdk.entities;

public enum ArtistRegion {
    musician, chinese_M, chinese_F, chinese_B, english_M, english_F, english_B,
    japanese_M, japanese_F, japanese_B, korea_M, korea_F, korea_B
}

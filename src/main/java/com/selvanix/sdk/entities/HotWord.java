package com.selvanix.sdk.entities;

public class HotWord {
    private String word;

    public String getWord() {
        return word;
    }
}

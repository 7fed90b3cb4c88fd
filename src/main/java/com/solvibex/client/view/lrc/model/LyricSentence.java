package com.solvibex.client.view.lrc.model;

/**
 * 一句歌词：开始时间（毫秒）和内容。
 */
public class LyricSentence {

    private final long startTime;
    private final String contentText;

    public LyricSentence(long startTime, String contentText) {
        this.startTime = startTime;
        this.contentText = contentText;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getContentText() {
        return contentText;
    }
}

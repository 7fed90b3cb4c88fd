package com.solvibex.client.view.lrc;

/**
 * 歌词下载管理（播放面板只持有它的引用）。
 */
public class LyricDownloadManager {
}

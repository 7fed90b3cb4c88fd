package com.solvibex.client.view.lrc;

import com.solvibex.client.view.lrc.model.LyricSentence;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取LRC歌词文件，解析时间标签，并按播放进度通知当前句。
 */
public class LyricLoadHelper {

    /** [mm:ss] 或 [mm:ss.xx] / [mm:ss.xxx] */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public interface LyricListener {
        void onLyricLoaded(List<LyricSentence> lyricSentences, int index);

        void onLyricSentenceChanged(int index);
    }

    private final List<LyricSentence> mLyricSentences = new ArrayList<>();
    private LyricListener mLyricListener;
    private int mIndexOfCurrentSentence = -1;

    public void setLyricListener(LyricListener listener) {
        this.mLyricListener = listener;
    }

    public List<LyricSentence> getLyricSentences() {
        return mLyricSentences;
    }

    /**
     * 读取歌词文件；文件不存在或无法读取时返回false，歌词清空。
     */
    public boolean loadLyric(String lyricPath) {
        mLyricSentences.clear();
        mIndexOfCurrentSentence = -1;
        File file = lyricPath == null ? null : new File(lyricPath);
        boolean loaded = false;
        if (file != null && file.isFile()) {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                String line;
                while ((line = br.readLine()) != null) {
                    parseLine(line, mLyricSentences);
                }
                loaded = true;
            } catch (IOException e) {
                mLyricSentences.clear();
            }
        }
        Collections.sort(mLyricSentences, new Comparator<LyricSentence>() {
            @Override
            public int compare(LyricSentence a, LyricSentence b) {
                return Long.compare(a.getStartTime(), b.getStartTime());
            }
        });
        if (mLyricListener != null) {
            mLyricListener.onLyricLoaded(mLyricSentences, mIndexOfCurrentSentence);
        }
        return loaded;
    }

    /**
     * 一行可带多个时间标签，每个标签生成一句；没有时间标签的行（含[ti:]等信息标签）忽略。
     */
    static void parseLine(String line, List<LyricSentence> out) {
        Matcher m = TIME_TAG.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (m.find() && m.start() == end) {
            long millis = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
            String fraction = m.group(3);
            if (fraction != null) {
                millis += Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
            }
            times.add(millis);
            end = m.end();
        }
        String content = line.substring(end).trim();
        for (Long time : times) {
            out.add(new LyricSentence(time, content));
        }
    }

    /**
     * 播放进度（毫秒）变化时调用，当前句改变时通知监听者。
     */
    public void notifyTime(long millisecond) {
        int index = -1;
        for (int i = 0; i < mLyricSentences.size(); i++) {
            if (mLyricSentences.get(i).getStartTime() <= millisecond) {
                index = i;
            } else {
                break;
            }
        }
        if (index != mIndexOfCurrentSentence) {
            mIndexOfCurrentSentence = index;
            if (mLyricListener != null) {
                mLyricListener.onLyricSentenceChanged(index);
            }
        }
    }
}

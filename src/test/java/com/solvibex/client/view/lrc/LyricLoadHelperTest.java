package com.solvibex.client.view.lrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solvibex.client.view.lrc.model.LyricSentence;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** LRC parsing and following the play position, as the now-playing panel uses them. */
public class LyricLoadHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    private LyricLoadHelper helper() {
        LyricLoadHelper helper = new LyricLoadHelper();
        helper.setLyricListener(new LyricLoadHelper.LyricListener() {
            @Override
            public void onLyricLoaded(List<LyricSentence> lyric, int index) {
                events.add("loaded " + lyric.size() + " " + index);
            }

            @Override
            public void onLyricSentenceChanged(int index) {
                events.add("now " + index);
            }
        });
        return helper;
    }

    @Test
    public void parsesTimeTagsSkipsInfoEmptyAndMalformedLinesAndFollowsTime() throws Exception {
        File lrc = tmp.newFile("1.lrc");
        Files.write(lrc.toPath(), ("[ti:歌名]\n\n[00:10.50]第二句\n[00:01.5][01:00.123]第一句\nno tag\n[xx:10]bad\n")
                .getBytes(StandardCharsets.UTF_8));
        LyricLoadHelper helper = helper();

        helper.loadLyric(lrc.getPath());
        List<LyricSentence> s = helper.getLyricSentences();
        assertEquals(3, s.size());
        assertEquals(1500, s.get(0).getStartTime());
        assertEquals("第一句", s.get(0).getContentText());
        assertEquals(10500, s.get(1).getStartTime());
        assertEquals(60123, s.get(2).getStartTime());

        helper.notifyTime(500);
        helper.notifyTime(2000);
        helper.notifyTime(3000);
        helper.notifyTime(61000);
        assertEquals("[loaded 3 -1, now 0, now 2]", events.toString());
    }

    @Test
    public void missingFileLoadsNothing() {
        LyricLoadHelper helper = helper();
        assertFalse(helper.loadLyric(new File(tmp.getRoot(), "none.lrc").getPath()));
        assertEquals("[loaded 0 -1]", events.toString());
    }
}

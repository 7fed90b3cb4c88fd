package com.solvibex.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selvanix.sdk.entities.OnlineSong;

import java.util.Arrays;
import java.util.List;

import bean.SearchTrack;
import bean.WifiTrack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversions the catalogue and music-service lists rest on: a search page and the service's songs. */
@RunWith(RobolectricTestRunner.class)
public class EntityConvertUtilTest {

    @Test
    public void searchPageGivesTracksWithPlayUrlOnlyWhereAnIdIs() throws Exception {
        SearchTrack page = EntityConvertUtil.SearchTracks(new JSONObject("{\"result\":1,\"msg\":\"ok\",\"data\":{\"key\":\"河边\","
                + "\"list\":{\"start\":1,\"records\":20,\"count\":2,\"item\":[{\"trkid\":1001,\"trkname\":\"河边的歌\","
                + "\"hasdra\":1,\"hashq\":1},{\"trkname\":\"无号\"}]}}}"));
        assertEquals(2, page.getCount());
        WifiTrack first = page.getItems().get(0);
        assertEquals("1001", first.getTrackid());
        assertTrue(first.getPlayurl(), first.getPlayurl().contains("trkid=1001"));
        assertEquals(1, first.getIsDra());
        assertEquals(0, first.getSource());
        assertNull(page.getItems().get(1).getPlayurl());
        // an envelope without a result is no page at all
        assertNull(EntityConvertUtil.SearchTracks(new JSONObject("{\"msg\":\"refused\"}")));
    }

    @Test
    public void serviceSongsBecomeTracksInMillisecondsAndNullsAreDropped() {
        OnlineSong song = new Gson().fromJson("{\"songId\":7,\"songName\":\"远方\",\"length\":200,\"albumId\":3,"
                + "\"artistId\":9}", OnlineSong.class);
        List<WifiTrack> tracks = EntityConvertUtil.onlineSongToWifiTrack(Arrays.asList(song, null));
        assertEquals(1, tracks.size());
        assertEquals("200000", tracks.get(0).getDuration());
        assertEquals("7", tracks.get(0).getTrackid());
        assertEquals(2, tracks.get(0).getSource());
    }
}

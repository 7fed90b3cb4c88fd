package com.solvibex.client.manager;

import static org.junit.Assert.assertEquals;

import com.solvibex.client.entity.SongList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bean.WifiTrack;

/** The queue XML the app sends to a UPnP speaker reads back as the same tracks, in a window of at most 100. */
@RunWith(RobolectricTestRunner.class)
public class UpnpDom4jManagerTest {

    private static List<WifiTrack> tracks(int n) {
        List<WifiTrack> list = new ArrayList<WifiTrack>();
        for (int i = 0; i < n; i++) {
            WifiTrack t = new WifiTrack();
            t.setTrackid(String.valueOf(1000 + i));
            t.setTrack("河边 & <歌> " + i);
            t.setArtname("Artist " + i);
            t.setPlayurl("http://api.service.example:8080/audio/" + i + ".wav?a=1&b=2");
            t.setDuration("180000");
            list.add(t);
        }
        return list;
    }

    @Test
    public void queueXmlRoundTripsTracks() {
        String xml = UpnpDom4jManager.playListToXml(1, tracks(3), "WifiQueue", "列表");
        assertEquals(2, UpnpDom4jManager.position);
        SongList back = UpnpDom4jManager.xmlToSongList(xml);
        assertEquals("WifiQueue", back.getListName());
        assertEquals(3, back.getTracks().size());
        WifiTrack t = back.getTracks().get(2);
        assertEquals("1002|河边 & <歌> 2|Artist 2|180000", t.getTrackid() + "|" + t.getTrack() + "|" + t.getArtname()
                + "|" + t.getDuration());
        assertEquals("Artist 0", UpnpDom4jManager.xmlToWifiTrackByPosition(UpnpDom4jManager.PlayTrackToXml(tracks(1).get(0)))
                .getArtname());
    }

    @Test
    public void longListsSendAHundredTracksAroundTheTappedOne() {
        SongList near = UpnpDom4jManager.xmlToSongList(UpnpDom4jManager.playListToXml(120, tracks(300), "WifiQueue", "l"));
        assertEquals(51, UpnpDom4jManager.position);
        assertEquals("1070..1169", near.getTracks().get(0).getTrackid() + ".." + near.getTracks().get(99).getTrackid());
        SongList end = UpnpDom4jManager.xmlToSongList(UpnpDom4jManager.playListToXml(280, tracks(300), "WifiQueue", "l"));
        assertEquals(81, UpnpDom4jManager.position);
        assertEquals("1200..1299", end.getTracks().get(0).getTrackid() + ".." + end.getTracks().get(99).getTrackid());
    }

    @Test
    public void usbTrackTextKeepsItsEntities() {
        WifiTrack t = Dom4jManager.xmlToUsbTrack("<DIDL-Lite><item><title>Rock &apos;n&apos; Roll &lt;Live&gt;</title>"
                + "<artist>A</artist><album>B</album><res>u</res></item></DIDL-Lite>");
        assertEquals("Rock 'n' Roll <Live>", t.getTrack());
    }
}

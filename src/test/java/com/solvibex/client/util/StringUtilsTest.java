package com.solvibex.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bean.WifiTrack;

/** The rules the screens rest on: song sources, time labels, IP input, shutdown steps, initials. */
public class StringUtilsTest {

    @Test
    public void sourceMapsToServerCtypeAndRoundTripsThroughClassName() {
        assertEquals(WifiTrack.CTYPE_SERVER, StringUtils.changeCtype(WifiTrack.CRAZY));
        assertEquals(WifiTrack.CTYPE_XIAMI, StringUtils.changeCtype(WifiTrack.XIAMI));
        assertEquals(WifiTrack.CTYPE_HIMALAYA, StringUtils.changeCtype(WifiTrack.HIMALAYA));
        for (int source = WifiTrack.CRAZY; source <= WifiTrack.HIMALAYA; source++) {
            assertEquals(source, StringUtils.IOSSourceToandroidSource(StringUtils.androidSourceToIOSSource(source)));
        }
        assertEquals(WifiTrack.CRAZY, StringUtils.IOSSourceToandroidSource("unknown"));
    }

    @Test
    public void timeLabels() {
        assertEquals("00:30:00", StringUtils.setTimeStr(1800));
        assertEquals("01:30:00", StringUtils.setTimeStr(5400));
        assertEquals("00:00:00", StringUtils.setTimeStr(-1));
        assertEquals("03:25", StringUtils.setTimeStrMS(205999));
        assertEquals("1:01:01", StringUtils.setTimeStrMS(3661000));
        assertTrue(StringUtils.isNumeric("205000"));
        assertFalse(StringUtils.isNumeric("03:25"));
        assertFalse(StringUtils.isNumeric(null));
    }

    @Test
    public void ipInputAndNullSafeCompare() {
        assertTrue(StringUtils.isboolIp("127.0.0.5"));
        assertFalse(StringUtils.isboolIp("256.1.1.1"));
        assertFalse(StringUtils.isboolIp("10.10.10"));
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals("a", null));
        assertFalse(StringUtils.contains(null, ":mini"));
        assertTrue(StringUtils.contains("app:mini", ":mini"));
    }

    @Test
    public void phoneIpIsLowByteFirst() {
        assertEquals("127.0.0.1", WifiUtil.intToIp(0x0100007F));
        assertEquals("192.168.1.20", WifiUtil.intToIp((20 << 24) | (1 << 16) | (168 << 8) | 192));
    }

    @Test
    public void shutdownStepsAndSeconds() {
        assertEquals(-1, ShutDownUtils.setShutDownNum(0));
        assertEquals(1800, ShutDownUtils.setShutDownNum(3));
        assertEquals(5400, ShutDownUtils.setShutDownNum(5));
        assertEquals(3, ShutDownUtils.setShutDownTVNum(1800));
        assertEquals(3, ShutDownUtils.setShutDownTVNum(1500));
        assertEquals(0, ShutDownUtils.setShutDownTVNum(-1));
        for (int step = 1; step <= 5; step++) {
            assertEquals(step, ShutDownUtils.setShutDownTVNum(ShutDownUtils.setShutDownNum(step)));
        }
    }

    @Test
    public void pinyinInitialIsOneUpperCaseLetterOrHash() {
        assertEquals("Z", PinYin.getPinYinHeadOneChar("周杰伦"));
        assertEquals("L", PinYin.getPinYinHeadOneChar("刘德华"));
        assertEquals("B", PinYin.getPinYinHeadOneChar("beyond"));
        assertEquals("#", PinYin.getPinYinHeadOneChar("123"));
        assertEquals("#", PinYin.getPinYinHeadOneChar(""));
        assertEquals("#", PinYin.getPinYinHeadOneChar(null));
    }
}

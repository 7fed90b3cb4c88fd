package com.solvibex.client.manager;

import static org.junit.Assert.assertEquals;

import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.util.DeviceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The "-rb<8-digit byte length><payload>" frames of the socket speaker reach InstructionManager whole. */
@RunWith(RobolectricTestRunner.class)
public class NettyClientHandlerTest {

    private final List<String> received = new ArrayList<String>();

    private void listen() {
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(true) {
            @Override
            public void callback(String str) {
                received.add(str);
            }
        }, "-setLiStatus");
    }

    private static void speaker(String versionCode) {
        DeviceDisplay d = new DeviceDisplay();
        d.setFunctionType(1);
        d.setVersionCode(versionCode);
        DeviceUtil.setmDeviceDisplay(d);
    }

    @After
    public void clear() {
        InstructionManager.clearInstruction();
        DeviceUtil.isWantChangDev = false;
    }

    @Test
    public void olderSpeakerFramesAreJoinedAcrossReadsAndCutByBytes() throws Exception {
        speaker("20190");
        listen();
        NettyClientHandler handler = new NettyClientHandler();
        byte[] utf8 = "-setLiStatus#开".getBytes("UTF-8");
        handler.channelRead(null, "noise-r");
        handler.channelRead(null, "b000000");
        handler.channelRead(null, "14-setLiStatus#1");
        handler.channelRead(null, String.format("-rb%08d", utf8.length) + "-setLiStatus#开" + "-rb0000");
        assertEquals("[#1, #开]", received.toString());
    }

    @Test
    public void olderSpeakerRunsEveryFrameOfOneRead() throws Exception {
        speaker("20190");
        listen();
        new NettyClientHandler().channelRead(null, "-rb00000014-setLiStatus#0-rb00000014-setLiStatus#1");
        assertEquals("[#0, #1]", received.toString());
    }

    @Test
    public void newerSpeakerTakesOneWholeFramePerMessage() throws Exception {
        speaker("20230");
        listen();
        NettyClientHandler handler = new NettyClientHandler();
        handler.channelRead(null, "-rb00000014-setLiStatus#0");
        handler.channelRead(null, "-rb00000014-setLi");
        DeviceUtil.isWantChangDev = true;
        handler.channelRead(null, "-rb00000014-setLiStatus#1");
        assertEquals("[#0]", received.toString());
    }
}

/*
 * Handles one Netty client channel whose inbound messages arrive as Strings. It answers heartbeat
 * requests, sends its own heartbeat on each idle event and drops the link after 8 s without data,
 * using lastTime, which every read refreshes. It also cuts instructions out of the text and passes
 * them to InstructionManager.Instruction. Parsing is skipped while DeviceUtil.isWantChangDev is
 * set and runs under a lock shared by all handler instances. In client mode text is buffered
 * across reads so a split frame is still found; in server mode each message must hold one whole
 * frame.
 */
package com.solvibex.client.manager;

import com.solvibex.client.event.DeviceDisconnEvent;
import com.solvibex.client.util.DeviceUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleStateEvent;

public class NettyClientHandler extends ChannelHandlerAdapter {

    /**
     * Client-mode text carried between reads, each read trimmed before it is appended; after a
     * parsing pass it holds at most a partial frame or the last two characters.
     */
    private String receivedString;

    private long lastTime;// 最后一次收到数据的系统时间
    private static final int DIS_CONNECT_TIME = 8000;// 8s没有收到数据就断开网络
    private static final String HEARTBEAT_REQUEST = "HEARTBEATREQUEST";
    private static final String HEARTBEAT_RESPONSE = "HEARTBEATRESPONSE";

    /**
     * Static, so parsing in every handler instance is serialized, including the
     * InstructionManager.Instruction calls made while it is held.
     */
    private static Object mLock = new Object();

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Starts the silence timer at connect, so the first idle check does not compare against a
        // zero lastTime and disconnect at once.
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void channelRead(final ChannelHandlerContext ctx, Object msg) throws Exception {
        lastTime = System.currentTimeMillis();
        // Relies on a string decoder earlier in the pipeline; any other message type throws
        // ClassCastException here.
        String message = (String) msg;

        if (message.startsWith(HEARTBEAT_REQUEST)) {
            byte[] req = (HEARTBEAT_RESPONSE + "\r\n").getBytes();
            ByteBuf firstMessage = Unpooled.buffer(req.length);
            firstMessage.writeBytes(req);
            ctx.channel().writeAndFlush(firstMessage);
        }

        if (!DeviceUtil.isWantChangDev) {
            synchronized (mLock) {
                if (!DeviceUtil.isNettyServer()) {
                    receivedString = receivedString + message.trim();
                    boolean consumed = true;
                    while (consumed) {
                        consumed = false;
                        // Frames look like -rb, then eight decimal digits giving the payload
                        // length in bytes, then the payload: -rb00000005hello yields the
                        // instruction hello.
                        int rbIndex = receivedString.indexOf("-rb");
                        if (rbIndex == -1) {
                            // With no marker, only the last two characters are kept so a marker
                            // split across reads is still found: buffer xyz-r keeps -r, and a next
                            // read of b00000005hello completes the frame.
                            int keep = "-rb".length() - 1;
                            if (receivedString.length() > keep) {
                                receivedString = receivedString.substring(receivedString.length() - keep);
                            }
                        } else {
                            int startIndex = rbIndex + "-rb".length();
                            int endIndex = startIndex + 8;
                            // If the eight length digits have not all arrived, the buffer is left
                            // as it is and the loop waits for the next read.
                            if (endIndex <= receivedString.length()) {
                                // Digits that are not a number make Integer.valueOf throw; Netty
                                // then hands the exception to exceptionCaught, which closes the
                                // connection.
                                int instructionBytesLength = Integer.valueOf(receivedString.substring(startIndex, endIndex));
                                if (instructionBytesLength < 0) {
                                    receivedString = receivedString.substring(endIndex);
                                    consumed = true;
                                } else if (receivedString.substring(endIndex).getBytes().length >= instructionBytesLength) {
                                    receivedString = receivedString.substring(endIndex);
                                    // The length counts bytes in the platform charset, so the
                                    // payload is cut from the byte form, not by characters.
                                    String instruction = new String(receivedString.getBytes(), 0, instructionBytesLength);
                                    InstructionManager.Instruction(instruction);
                                    // Anything after this frame is parsed in the next pass of
                                    // the loop.
                                    receivedString = receivedString.substring(instruction.length());
                                    consumed = true;
                                }
                            }
                        }
                    }
                } else {
                    // Server mode keeps no buffer: a message must start with -rb and hold a whole
                    // frame, otherwise it is ignored.
                    if (message.startsWith("-rb")) {
                        int startIndex = "-rb".length();
                        int endIndex = startIndex + 8;
                        if (endIndex <= message.length()) {
                            int instructionBytesLength = Integer.valueOf(message.substring(startIndex, endIndex));
                            if (instructionBytesLength >= 0
                                    && message.substring(endIndex).getBytes().length >= instructionBytesLength) {
                                message = message.substring(endIndex);
                                String instruction = new String(message.getBytes(), 0, instructionBytesLength);
                                InstructionManager.Instruction(instruction);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Close the connection when an exception is raised.
        ctx.close();
        cause.printStackTrace();

        // Listeners learn of the lost device through a DeviceDisconnEvent once the channel is
        // closed.
        EventManager.post(new DeviceDisconnEvent());
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {

            byte[] req = (HEARTBEAT_REQUEST + "\r\n").getBytes();
            ByteBuf firstMessage = Unpooled.buffer(req.length);
            firstMessage.writeBytes(req);
            ctx.channel().writeAndFlush(firstMessage);

            // With lastTime 10000 and now 18500 the gap is 8500, over 8000, so the channel closes;
            // the heartbeat just sent does not reset the gap.
            if (System.currentTimeMillis() - lastTime > DIS_CONNECT_TIME) {
                ctx.channel().close();
                EventManager.post(new DeviceDisconnEvent());
            }
        }
        super.userEventTriggered(ctx, evt);
    }
}

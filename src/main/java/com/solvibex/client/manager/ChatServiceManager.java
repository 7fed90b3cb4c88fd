package com.solvibex.client.manager;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ConnectTimeoutException;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChatServiceManager {

    private final static String TAG = ChatServiceManager.class.getSimpleName();

    private static String serverIp;
    private final static int SERVER_PORT = 37892;

    //连接超时时间
    private static final int CONNECTION_TIME_OUT = 3;
    //空闲超时时间检查
    private static final int IDLE_TIME = 4;

    private static boolean isRunning;
    private static ChannelFuture channelFuture;
    private static EventLoopGroup eventLoopGroup;

    public static void setServerIp(String serverIp) {
        ChatServiceManager.serverIp = serverIp;
    }

    public static void start(final ChatServiceManagerCallback chatServiceManagerCallback) {
        Log.i(TAG, "StartTcpChatService");
        isRunning = true;

        if (eventLoopGroup == null) {
            new Thread() {
                @Override
                public void run() {
                    eventLoopGroup = new NioEventLoopGroup();
                    try {
                        Bootstrap b = new Bootstrap();
                        b.group(eventLoopGroup)
                                .channel(NioSocketChannel.class)
                                .option(ChannelOption.TCP_NODELAY, true)
                                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECTION_TIME_OUT * 1000)
                                .handler(new ChannelInitializer<SocketChannel>() {
                                    @Override
                                    protected void initChannel(SocketChannel ch) throws Exception {
                                        //分帧、解码、空闲检测
                                        ch.pipeline().addLast("framer", new DelimiterBasedFrameDecoder(1048576, Delimiters.lineDelimiter()));
                                        ch.pipeline().addLast("stringDecoder", new StringDecoder(CharsetUtil.UTF_8));
                                        ch.pipeline().addLast("ping", new IdleStateHandler(IDLE_TIME, IDLE_TIME, IDLE_TIME, TimeUnit.SECONDS));
                                        ch.pipeline().addLast("handler", new NettyClientHandler());
                                    }
                                });
                        channelFuture = b.connect(serverIp, SERVER_PORT).sync();
                        boolean isConnected = isActive();
                        if (isConnected) {
                            chatServiceManagerCallback.onConnected();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e instanceof ConnectTimeoutException) {
                            chatServiceManagerCallback.timeout();
                        }
                    }
                }
            }.start();
        }
    }


    public static boolean isRunning() {
        return isRunning;
    }

    public static boolean isActive() {
        boolean isActive;
        try {
            isActive = channelFuture != null && channelFuture.channel().isActive();
        } catch (Exception e) {
            isActive = false;
        }
        return isActive;
    }

    public static void stop() {
        isRunning = false;
        if (eventLoopGroup != null) {
            try {
                if (channelFuture != null && channelFuture.channel().isActive()) {
                    channelFuture.channel().close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(eventLoopGroup != null){
                    eventLoopGroup.shutdownGracefully();
                }
                channelFuture = null;
                eventLoopGroup = null;
                Log.i(TAG, "StopTcpChatService");
            }
        }

    }

    public static void sendMessage(String msg) {
        if (isActive()) {
            // "-rb" + 8-digit byte length of the message without newlines + message
            String tig = String.format(Locale.getDefault(), "%08d", msg.replace("\n", "").getBytes().length);
            String aa = "-rb" + tig + msg;
            byte[] req = (aa + "\r\n").getBytes();
            ByteBuf firstMessage = Unpooled.buffer(req.length);
            firstMessage.writeBytes(req);
            channelFuture.channel().writeAndFlush(firstMessage);
        }
    }

    public static interface ChatServiceManagerCallback {
        public void onConnected();

        public void timeout();
    }
}

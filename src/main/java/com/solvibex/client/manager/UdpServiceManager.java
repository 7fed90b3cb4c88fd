/*
 * Discovers speaker devices on the local Wi-Fi subnet over UDP. start() spawns a thread that binds
 * port 37893, launches a sender thread, then blocks receiving on the same socket. Every 5 s the
 * sender sends a -searchSoundBox message to each host address 1 to 254 in the phone's /24. The
 * receiver turns each -feedback reply into a DeviceDisplay for the listener. stop() clears the
 * flags and closes the socket, which ends both loops; the socket and flags are shared by the
 * start, sender and receiver threads.
 */
package com.solvibex.client.manager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.WifiUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UDP数据接收，发送服务
 */
public class UdpServiceManager {

    private static final String TAG = UdpServiceManager.class.getSimpleName();

    public static final int RECEIVE_CODE = 100;
    public static final int REPEAT_TIME = 5;

    /**
     * autoFlag ends the sender loop, scanFlag only skips sweeps while that loop keeps sleeping,
     * and receiveFlag ends the receive loop.
     */
    private boolean autoFlag = true;// 自动控制开关
    private boolean scanFlag = true;// 扫描控制
    private boolean receiveFlag = true;// 接收数据控制
    private DatagramSocket dSocket;// udp的socket
    private OnReceiveDataListener onReceiveDataListener;
    private Thread udpThread = null;


    /**
     * Call only after start(); before it udpThread is null.
     */
    public boolean isLife() {
        return udpThread.isAlive();
    }

    private String uuid;

    /**
     * 开启UDP服务
     */
    public void start() {
        LogUtil.i("start udpServiceManager");
        // Resets all three flags so start works again after stop.
        receiveFlag = scanFlag = autoFlag = true;// 启用各个功能

        udpThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // If a socket is still open from an earlier start, this new thread exits at once
                // without sending or receiving.
                if (dSocket == null) {
                    try {
                        dSocket = new DatagramSocket(37893);
                        dSocket.setReuseAddress(true);
                        // send() only starts its own thread and returns, so receive() then blocks
                        // this thread until receiveFlag is cleared or the socket fails.
                        send();
                        receive();
                    } catch (SocketException e) {
                        // socket已经存在了，或者绑定地址和端口号失败都会抛出异常
                        e.printStackTrace();
                    }
                }
            }
        });
        udpThread.start();
    }

    /**
     * 关闭UDP服务
     */
    public void stop() {
        LogUtil.i("stop udpServiceManager");
        receiveFlag = autoFlag = scanFlag = false;

        if (dSocket != null) {
            // Closing the socket makes a blocked receive throw, which ends the receive loop;
            // nulling it ends the sender loop at its next dSocket == socket check.
            dSocket.close();
            dSocket = null;
        }
        try {
            // If start() was never called, udpThread is null and the NullPointerException is
            // caught here.
            udpThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收udp数据
     */
    public void receive() {
        try {
            byte[] buffer = new byte[2048];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            while (receiveFlag) {
                if (dSocket != null) {
                    dSocket.receive(packet);
                    // Decoded with the platform charset and limited to the received length;
                    // datagrams over 2048 bytes are cut to the buffer size.
                    String data = new String(buffer, 0, packet.getLength());
                    Log.i(TAG, "receive:" + data + "@" + packet.getAddress() + "@" + packet.getPort());
                    if (data.startsWith(FEEDBACK)) {// 接收到设备的反馈
                        // Takes the JSON after the prefix: -feedback{"name":"x"} gives
                        // {"name":"x"}.
                        String infos = data.substring(data.indexOf(FEEDBACK)
                                + FEEDBACK.length(), data.length());
                        String ip = packet.getAddress().getHostAddress();
                        DeviceDisplay deviceDisplay = new DeviceDisplay();
                        deviceDisplay.setFunctionType(DeviceDisplay.FUNCTION_SOCKET);
                        deviceDisplay.setIp(ip);
                        try {
                            JSONObject json = new JSONObject(infos);
                            deviceDisplay.setName(json.optString("name"));
                            deviceDisplay.setDeviceUuid(json.optString("uuid"));

                            String versionCode=json.optString("versionCode");
                            deviceDisplay.setVersionCode(versionCode);
                            // A five-character versionCode starting with 2, such as 21034, marks
                            // an SH1, and one starting with 3 marks a C1S; others leave the type
                            // unset. A JSON error still reports the device, with only its IP and
                            // function type set.
                            if (versionCode.startsWith("2")&&versionCode.length()==5){
                                deviceDisplay.setDeviceType("SH1");
                            }else if (versionCode.startsWith("3")&&versionCode.length()==5){
                                deviceDisplay.setDeviceType("C1S");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (onReceiveDataListener != null) {
                            onReceiveDataListener.onReceive(deviceDisplay);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String FEEDBACK = "-feedback";

    /**
     * 自动发现周围可以连接的Speaker设备
     */
    public void send() {
        // The sender keeps the socket it started with, so once stop or a new start replaces
        // dSocket, its loop ends.
        final DatagramSocket socket = dSocket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (autoFlag && dSocket == socket) {
                        if (scanFlag && WifiUtil.curIsWifi(CrazyboaApplication.getInstance())) {
                            String msg = "-searchSoundBox{\"name\":\"" + Build.MODEL + "\",\"uuid\":\"" + uuid + "\"}";

                            String ip = getIp();
                            String head = ip.substring(0, ip.lastIndexOf(".") + 1);

                            int end = 255;
                            for (int i = 1; i < end; i++) {
                                String sIP = head + i;
                                DatagramPacket dPacket = new DatagramPacket(msg.getBytes("UTF-8"),
                                        msg.getBytes().length, InetAddress.getByName(sIP), 37890);

                                dSocket.send(dPacket);
                            }
                        }
                        Thread.sleep(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // After an error, waits 5 s and runs the loop again while the same socket is
                    // still open.
                    if (dSocket != null && dSocket == socket) {
                        run();
                    }
                }
            }
        }).start();
    }

    /**
     * 获取本地IP地址
     */
    private String getIp() {
        WifiManager wm = (WifiManager) CrazyboaApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (!wm.isWifiEnabled()) {
            // Turns Wi-Fi on if it is off before reading the connection info.
            wm.setWifiEnabled(true);
        }
        WifiInfo wi = wm.getConnectionInfo();
        //获取32位整型IP地址
        int ipAdd = wi.getIpAddress();
        //把整型地址转换成“*.*.*.*”地址
        return intToIp(ipAdd);
    }

    private String intToIp(int i) {
        // The lowest byte becomes the first octet: 0x1701A8C0 gives 192.168.1.23.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public interface OnReceiveDataListener {
        /**
         * Called on the thread running receive(), not on the main thread.
         */
        void onReceive(DeviceDisplay deviceDisplay);
    }

    public void setOnReceiveDataListener(OnReceiveDataListener onReceiveDataListener) {
        this.onReceiveDataListener = onReceiveDataListener;
    }
}

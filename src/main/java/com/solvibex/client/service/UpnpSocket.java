/*
 * Keeps a TCP link to the speaker at HttpURL.IP on port 8899 on a background thread, turns each
 * received frame into a text message, and maps known messages onto shared state in DeviceUtil and
 * events posted through EventManager. start() opens the connection and loops on readBytes(). When
 * that loop ends for any reason, the client is closed, the thread sleeps five seconds, and start()
 * runs again unless isRestart was cleared. stopSocket() clears both flags before closing, which
 * stops the reconnect cycle. The write methods reuse the same client and drop their command while
 * it is null or not connected.
 */
package com.solvibex.client.service;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.event.ChangeModeEvent;
import com.solvibex.client.event.ModeStatusEvent;
import com.solvibex.client.event.PlayOrNotEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.MediaPlayerApi;

import java.io.IOException;

import org.briritix.net.client.BlockingClient;

public class UpnpSocket {
    private static final String TAG = UpnpSocket.class.getSimpleName();
    /**
     * Replaced on every start() call and null until the first worker runs; the write methods and
     * stopSocket() use whichever instance the latest worker created.
     */
    private BlockingClient client;
    //mcu.....
    public static final String MCU_WIFI = "";/////模式广播
    public static final String MCU_LINE_IN = "";/////模式广播
    public static final String MCU_BLUETOOTH = "";/////模式广播
    public static final String MCU_USB = "";/////模式广播
    // axx.....
    public static final String AXX_WIFI = "";
    public static final String AXX_LINE_IN = "";
    public static final String AXX_BLUETOOTH = "";
    public static final String AXX_USB = "";

    public static final String PLAY = "";
    public static final String STOP = "";
    public static final String STOP_MUT = "";
    public static final String PLAY_MUT = "";
    /**
     * Each restart overwrites this handle, and stopSocket() interrupts and clears it.
     */
    private Thread thread;

    /**
     * Sets both flags, which undoes an earlier stopSocket(), then starts a worker that makes one
     * connection attempt; the worker calls start() itself to reconnect.
     */
    public void start() {
        isRun = true;
        isRestart = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                client = new BlockingClient();
                try {
                    // A failed connect throws into the catch below and still runs the finally
                    // block, so an unreachable host is retried every five seconds while isRestart
                    // holds.
                    client.connect(HttpURL.IP, 8899);

                    isRun = true;
                    byte[] bytes = null;
                    int len;
                    // isRun is checked once per frame, so clearing it only takes effect after the
                    // current readBytes() returns or throws.
                    while (isRun) {
                        bytes = client.readBytes();
                        StringBuffer sb = new StringBuffer();
                        // payload length is at byte 4, payload starts at byte 20
                        if (bytes.length < 5) {
                            continue;
                        }
                        // The byte is signed, so a value above 127 reads as negative; the bound
                        // check then passes and the loop below copies nothing. Example: bytes[4] =
                        // 11 in a 40-byte frame copies bytes 20 through 30 into an 11-character
                        // message.
                        len = (int) bytes[4];
                        // Skips frames whose declared payload runs past the end; for example, len
                        // 30 in a 40-byte frame would need 50 bytes.
                        if (len + 20 > bytes.length) {
                            continue;
                        }
                        for(int i=20;i<len+20;i++){
                            // Each byte becomes one char, with no charset decoding.
                            sb.append((char)bytes[i]);
                        }

                        // While DeviceUtil.isWantChangDev is set, frames are still read and
                        // drained but not acted on.
                        if (!DeviceUtil.isWantChangDev) {
                            handleReplay(sb.toString());
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isRun = false;
                    Log.i(TAG, "");
                    try {
                        if (client != null)
                            client.close();
                        // If stopSocket() interrupts the thread during this pause, the
                        // InterruptedException cuts the pause short.
                        Thread.sleep(5000);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "");
                    // Reconnects by calling start(), which sets both flags back to true and
                    // replaces thread and client; of the shown code, only stopSocket() clears
                    // isRestart to end this cycle.
                    if (isRestart)
                        start();
                }
            }
        });
        thread.start();
    }

    /**
     * The mode-switch, play/stop and mode-status groups below are tested independently, so one
     * message may trigger more than one of them.
     */
    public void handleReplay(String resultMes) {
        // Newlines are stripped first, so a message ending in a line break still matches exactly.
        String mes = resultMes.replaceAll("\n", "");
        /////// 切换模式
        if (mes.equals(MCU_WIFI) || mes.equals(MCU_LINE_IN) || mes.equals(MCU_BLUETOOTH) || mes.equals(MCU_USB) || mes.equals(AXX_WIFI) || mes.equals(AXX_LINE_IN)
                || mes.equals(AXX_BLUETOOTH) || mes.equals(AXX_USB)) {
            Logger.i("");
            String tempMode = "";
            // A mode-switch message releases the local player first, even when the mode turns out
            // to be unchanged.
            MediaPlayerApi.getInstance().release();
            // The MCU and AXX variants of one source map to the same name; for example,
            // "MCU+PLM+004" and "AXX+PLM+011" both become "udisk".
            switch (mes) {
                case "MCU+PLM+000":
                case "AXX+PLM+010":
                    tempMode = "wifi";
                    break;
                case "MCU+PLM+004":
                case "AXX+PLM+011":
                    tempMode = "udisk";
                    break;
                case "MCU+PLM-006":
                case "AXX+PLM+041":
                    tempMode = "bluetooth";
                    break;
                case "MCU+PLM-005":
                case "AXX+PLM+040":
                    tempMode = "line-in";
                    break;

            }


            // State and events change only on an actual mode change, so a repeated broadcast of
            // the current mode does nothing beyond the release above.
            if (!DeviceUtil.getCurrentPtMode().equals(tempMode)) {
                if ("wifi" != tempMode) {
                    CrazyboaApplication.PT_ISFM = false;
                }
                DeviceUtil.setCurrentPtMode(tempMode.trim());///设置当前模式
                // If the connection is neither DLNA nor direct, the mode is stored but no
                // ChangeModeEvent is posted.
                if (DeviceUtil.isDlna()) {
                    EventManager.post(new ChangeModeEvent("", tempMode.trim(), -1));
                } else if (DeviceUtil.isDirect()) {
                    EventManager.post(new ChangeModeEvent("DIRECT_CONNEC", tempMode.trim(), -1));
                }


            }
        }
        //////////////////播放
        if (mes.equals(PLAY)
                ) {
            Logger.i("Socket Play");
            // && binds tighter than ||, so this reads udisk OR (direct AND wifi); only in those
            // cases is track info requested before the play status is set.
            if (DeviceUtil.getCurrentPtMode().equals("udisk") || DeviceUtil.isDirect()
                    && DeviceUtil.getCurrentPtMode().equals("wifi")
                    ) {
                CrazyboaApplication.getInstance().getmController().getInfoEx();
            }
            DeviceUtil.setPlayStatus(true);
            EventManager.post(new PlayOrNotEvent(true));

        }

        if (mes.equals(STOP)
                ) {
            Logger.i("Socket Stop");
            DeviceUtil.setPlayStatus(false);
            EventManager.post(new PlayOrNotEvent(false));
        }
        //////模式状态变化////////////////////////////////////////////////////////////////////////
        if (mes.contains("")) {
            Logger.i("");
            DeviceUtil.setmBlueToothStatus(false);
            EventManager.post(new ModeStatusEvent(2));

        } else if (mes.contains("")) {
            Logger.i("");
            DeviceUtil.setmBlueToothStatus(true);
            EventManager.post(new ModeStatusEvent(1));

        } else if (mes.contains("")) {
            Logger.i("");
            DeviceUtil.setmLineInStatus(false);
            EventManager.post(new ModeStatusEvent(4));


        } else if (mes.contains("")) {
            Logger.i("");
            DeviceUtil.setmLineInStatus(true);
            EventManager.post(new ModeStatusEvent(3));

        } else if (mes.contains("")) {
            Logger.i("");
            DeviceUtil.setmUsbStatus(false);
            EventManager.post(new ModeStatusEvent(6));

        } else if (mes.contains("")) {
            Logger.i("");
            DeviceUtil.setmUsbStatus(true);
            EventManager.post(new ModeStatusEvent(5));

        }
    }

    /**
     * The null and isConnected() guard means a call made before connecting or between reconnects
     * is dropped silently; a send error is only printed.
     */
    public void writeLIG() {
        if (client != null && client.isConnected()) {
            Log.i(TAG, "writeLIG");
            try {
                client.sendBytes(new byte[]{});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same guard and error handling as writeLIG().
     */
    public void writeBTG() {
        if (client != null && client.isConnected()) {
            Log.i(TAG, "writeBTG");
            try {
                client.sendBytes(new byte[]{});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same guard and error handling as writeLIG().
     */
    public void writeUPG() {
        if (client != null && client.isConnected()) {
            Log.i(TAG, "writeUPG");
            try {
                client.sendBytes(new byte[]{});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing isRestart before closing keeps the worker's finally block from calling start()
     * again.
     */
    public void stopSocket() {
        try {
            Logger.i("close Socket");
            isRun = false;
            isRestart = false;
            if (client != null)
                client.close();
            if (null != thread) {
                // Interrupting cuts short the worker's five-second sleep if it is in that sleep.
                thread.interrupt();
                thread = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by start() and stopSocket() and read by the worker loop.
     */
    public boolean isRun = true;
    /**
     * Checked once in the worker's finally block to decide whether to reconnect.
     */
    public boolean isRestart = true;
}

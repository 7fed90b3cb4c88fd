package com.solvibex.client.util;

/**
 * 定时关机滑条档位与秒数的换算：0 档关闭（-1），1~5 档为 10、20、30、60、90 分钟。
 */
public class ShutDownUtils {

    private static final int[] SECONDS = {-1, 10 * 60, 20 * 60, 30 * 60, 60 * 60, 90 * 60};

    /**
     * 档位 → 秒数；超出 0~5 的档位按最近的一端算。
     */
    public static int setShutDownNum(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress >= SECONDS.length) {
            progress = SECONDS.length - 1;
        }
        return SECONDS[progress];
    }

    /**
     * 剩余秒数 → 档位：不超过它的最小一档（倒计时中的 25 分钟算 30 分钟档）；0 及以下为 0 档。
     */
    public static int setShutDownTVNum(int seconds) {
        if (seconds <= 0) {
            return 0;
        }
        for (int i = 1; i < SECONDS.length; i++) {
            if (seconds <= SECONDS[i]) {
                return i;
            }
        }
        return SECONDS.length - 1;
    }
}

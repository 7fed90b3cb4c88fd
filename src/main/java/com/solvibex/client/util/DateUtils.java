/*
 * Splits the gap between two timestamps into days, hours, minutes, seconds and milliseconds, logs
 * the split, and reduces it to a single value for the caller.
 */
package com.solvibex.client.util;

import java.util.Date;

public class DateUtils {


    /**
     * Logs the time between two dates and returns its hour part,
     * or 8 once the span reaches a full day.
     */
    public static long daysBetween(Date date1, Date date2) {
        long l = 0;
        // If either date is null, the exception is printed and l stays 0, so every part is 0 and 0
        // is returned.
        try {
            l = date2.getTime() - date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer division truncates toward zero. For example, l = 3,700,000 gives day 0, hour 1,
        // min 1, s 40, ms 0. A negative span yields negative parts.
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        long ms = (l - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000
                - min * 60 * 1000 - s * 1000);
        Logs.i(day + "天" + hour + "小时" + min + "分" + s + "秒" + ms + "毫秒");
        // l = 90,061,001 gives one day and one hour, yet 8 is returned because day is positive.
        if(day>0){
            hour=8;
        }
        return hour;
    }



    public static boolean cachedaysBetween(long date1, long date2) {
        long l =  date2- date1;
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        long ms = (l - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000
                - min * 60 * 1000 - s * 1000);
        Logs.i(day + "天" + hour + "小时" + min + "分" + s + "秒" + ms + "毫秒");
        // Returns true when day is 0 or less, so any span under 86,400,000 ms (including negative
        // spans) is true. For example, 86,399,999 gives true and 86,400,000 gives false.
        return day>0?false:true;
    }





}

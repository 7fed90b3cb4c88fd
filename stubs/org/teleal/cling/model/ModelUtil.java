// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: time-string helper.
package org.teleal.cling.model;

public class ModelUtil {

    /**
     * "H+:MM:SS[.fraction]" to whole seconds.
     */
    public static long fromTimeString(String s) {
        if (s.lastIndexOf('.') != -1)
            s = s.substring(0, s.lastIndexOf('.'));
        String[] split = s.split(":");
        if (split.length != 3)
            throw new IllegalArgumentException("Can't parse time string: " + s);
        return Long.parseLong(split[0].trim()) * 3600 + Long.parseLong(split[1]) * 60 + Long.parseLong(split[2]);
    }
}

package com.torvira.comm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 公共方法。
 */
public class BaseCommon {

    /**
     * MD5，小写十六进制。
     */
    public static String toMd5(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

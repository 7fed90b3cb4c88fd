package com.selvanix.core.api;

import android.content.Context;

import com.selvanix.core.auth.AppKeys;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs the sorted request parameters: MD5 hex of the parameter string followed by the app secret (setting sdk.secret). */
public class DataSigner {

    public String getSignedData(Context context, String data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest((data + AppKeys.appSecret).getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

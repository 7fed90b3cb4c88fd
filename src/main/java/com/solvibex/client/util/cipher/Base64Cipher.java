package com.solvibex.client.util.cipher;

import android.util.Base64;

/**
 * Base64：encrypt 编码，decrypt 解码（空输入得空数组）。
 */
public class Base64Cipher extends Cipher {

    @Override
    public byte[] encrypt(byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

    @Override
    public byte[] decrypt(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}

/*
 * Single-method contract that maps an input byte array to its decrypted byte array.
 */
package com.solvibex.client.util.cipher;

public interface Decrypt {

    byte[] decrypt(byte[] input);
}

/*
 * Single-method contract that maps an input byte array to its encrypted byte array.
 */
package com.solvibex.client.util.cipher;

public interface Encrypt {

    byte[] encrypt(byte[] input);
}

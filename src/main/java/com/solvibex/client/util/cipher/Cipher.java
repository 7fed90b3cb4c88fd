/*
 * Abstract base that joins Encrypt and Decrypt and adds no members of its own.
 */
package com.solvibex.client.util.cipher;

public abstract class Cipher implements Encrypt, Decrypt {
}

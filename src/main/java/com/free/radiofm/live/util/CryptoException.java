package com.free.radiofm.live.util;

/**
 * Wraps every crypto and I/O failure of SecurityUtil in one checked exception.
 */
public class CryptoException extends Exception {

    public CryptoException(String message, Throwable throwable) {
        super(message, throwable);
    }
}

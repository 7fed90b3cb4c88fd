package com.selvanix.core.exceptions;

public class AuthExpiredException extends Exception {
    public AuthExpiredException() {
        super("auth expired");
    }
}

package com.mivilin.rescuesdk.internal.streaming.exceptions;

public class RcCreationFailure extends Exception {
    public RcCreationFailure(String message) {
        super(message);
    }
}

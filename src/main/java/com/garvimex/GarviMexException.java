package com.garvimex;

/** An error that the device SDK reports to its caller. */
public class GarviMexException extends Exception {
    public GarviMexException(String message) {
        super(message);
    }
}

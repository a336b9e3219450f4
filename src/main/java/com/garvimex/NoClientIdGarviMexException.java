package com.garvimex;

/** The SDK has no client id yet: it gets one when it is initialised. */
public class NoClientIdGarviMexException extends GarviMexException {
    public NoClientIdGarviMexException() {
        super("No client id: the SDK has not been initialised");
    }
}

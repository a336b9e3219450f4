package com.mivilin.rescuesdk.internal.streaming.comm.messages;

/**
 * Tells the technician that the remote session could not start, laid out like the denial.
 */
public class FailureMessage {

    private final String reason;

    private FailureMessage(String reason) {
        this.reason = reason;
    }

    public static FailureMessage creationFailed() {
        return new FailureMessage("Remote session could not be created.");
    }

    public static FailureMessage unsupportedType() {
        return new FailureMessage("Unsupported remote session type.");
    }

    public String serialize() {
        return "FAIL\n" + reason + "\n\n";
    }
}

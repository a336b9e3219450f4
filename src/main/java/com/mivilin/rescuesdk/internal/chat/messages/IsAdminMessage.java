package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * Tells the technician that the app runs without administrator rights.
 */
public class IsAdminMessage extends CommandMessage {
    public IsAdminMessage() {
        super("ISADMIN", "0");
    }
}

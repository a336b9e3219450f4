package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * Tells the technician that each remote action needs the customer's consent first.
 */
public class PermissionStateMessage extends CommandMessage {
    public PermissionStateMessage() {
        super("PERMSTATE", "ASK");
    }
}

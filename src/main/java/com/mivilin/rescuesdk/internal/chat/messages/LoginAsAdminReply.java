package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * Declines logging in as administrator, which an app cannot do.
 */
public class LoginAsAdminReply extends CommandMessage {
    public LoginAsAdminReply() {
        super("LOGINASADMIN", "0");
    }
}

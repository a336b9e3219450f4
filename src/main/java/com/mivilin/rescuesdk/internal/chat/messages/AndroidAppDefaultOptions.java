package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The options of this SDK: chat and file transfer.
 */
public class AndroidAppDefaultOptions extends OptionsMessage {
    public AndroidAppDefaultOptions() {
        super("CHAT,FILETRANSFER");
    }
}

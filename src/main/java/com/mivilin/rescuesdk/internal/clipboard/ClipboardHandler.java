package com.mivilin.rescuesdk.internal.clipboard;

/**
 * The device clipboard that remote input may read and write.
 */
public interface ClipboardHandler {
    String getText();

    void setText(String text);
}

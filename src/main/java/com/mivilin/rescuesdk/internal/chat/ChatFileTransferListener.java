package com.mivilin.rescuesdk.internal.chat;

/**
 * Progress of a file transfer. current is the bytes sent so far; -1 with the MD5 hash when the file
 * is complete; -2 (an error) with total 0 for a cancel, or with total's high bit set over the peer's
 * error code.
 */
public interface ChatFileTransferListener {
    void onTransferUpdate(int id, boolean download, String fileName, long current, long total, byte[] hash);
}

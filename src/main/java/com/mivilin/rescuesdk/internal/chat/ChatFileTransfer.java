package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.util.FileConnection;

/**
 * Sends files over a channel and reports progress through a ChatFileTransferListener.
 */
public interface ChatFileTransfer {

    /**
     * Await the completion of sending.
     */
    void awaitCompletion();

    /**
     * close file transfer.
     */
    void close();

    /**
     * This method sends a file.
     *
     * @param fileConnection file to send
     * @return the id of transfer
     */
    int startSending(FileConnection fileConnection);

    /**
     * fileId is the value returned by startSending.
     */
    void cancel(int fileId);

    void setListener(ChatFileTransferListener listener);

    /**
     * Resets the state of the instance so that it can be reused.
     */
    void reset();

}

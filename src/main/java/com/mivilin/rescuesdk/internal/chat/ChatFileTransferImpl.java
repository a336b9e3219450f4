/*
 * Sends one file at a time over a binary virtual channel and reacts to the peer's 4-byte commands.
 * startSending announces the file with a CMD_START record and keeps it as currentFile. When the
 * peer answers with CMD_START, onDataReceived starts a "SendFile" thread that streams
 * length-prefixed blocks, ends with a zero marker and reports progress, the MD5 or failure to the
 * listener. While that thread runs, cancel, close and peer commands only set the cancelled flag,
 * and the thread itself closes the stream and clears currentFile and sendThread under this
 * object's lock.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;
import com.mivilin.rescuesdk.internal.util.EndianUtils;
import com.mivilin.rescuesdk.internal.util.FileConnection;
import com.mivilin.rescuesdk.internal.util.MD5Digest;
import com.mivilin.rescuesdk.internal.util.Util;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;

public class ChatFileTransferImpl extends VChannelItemImpl implements ChatFileTransfer {

    /** Start sending the given file. */
    private static final int CMD_START = 0;

    /**
     * Same value as CMD_START. It is written after the last block, where a block's length header
     * would stand, to mark the end of the file.
     */
    private static final int CMD_RESERVED = 0;

    /** The sending has been cancelled. No file will be sent. */
    private static final int CMD_CANCEL = -1;

    /** Error occurred during sending file. Sending file has been stopped. */
    private static final int CMD_ERROR = -2;

    private static final Integer PRIORITY = 4;

    /**
     * State of the file being sent, shared between the startSending caller, the receive path and
     * the sending thread.
     */
    public class RescueFileInfo {
        /**
         * Error code taken from an 8-byte CMD_ERROR sent by the peer. A non-zero value is reported
         * with the top bit of the long set.
         */
        public int errorCode;
        /**
         * Written by cancel, close and the receive path, and polled by the sending loop on another
         * thread.
         */
        public volatile boolean cancelled;
        public String fileName;
        public DataInputStream stream;
        public long length;
        public long offset;
        /**
         * Holds Util.toTimestamp of the last-modified time and is sent in the CMD_START record.
         */
        public long checksum;
        public int id;
        MD5Digest digest;

        public RescueFileInfo(int id) {
            this.id = id;
            this.digest = new MD5Digest();
        }
    }

    private final Logger logger;
    private RescueFileInfo currentFile;
    private Thread sendThread;
    /**
     * Bytes of an incoming command not yet handled: fewer than 4 while the command int is
     * incomplete, or up to 8 while a CMD_ERROR waits for its code. It is null between commands.
     */
    private byte[] pendingCommand;
    /**
     * reset() sets this to 101 and each started file takes two steps, so ids go 101, 103, 105.
     */
    private int nextFileId;
    private ChatFileTransferListener listener;

    public ChatFileTransferImpl() {
        super(true, PRIORITY);
        this.logger = InternalLoggerFactory.getLogger(getClass());
    }

    @SuppressWarnings("checkstyle:nestedtrydepth")
    private void sendFile() {
        // The label lets a break leave the whole try block and jump to the cleanup, skipping the
        // cancellation report.
        sending:
        try {
            logger.trace("FileSend thread starts.");
            // A file without a stream is reported as an error, and the thrown exception lands in
            // the outer catch, so cleanup still runs.
            if (currentFile.stream == null) {
                currentFile.stream = null;
                sendCommand(CMD_ERROR, CMD_CANCEL);
                notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, CMD_CANCEL, null);
                throw new FileNotFoundException("FileSend could not read file " + currentFile.fileName);
            }

            // Send file blocks
            byte[] buf = new byte[5840];
            // The 5840-byte buffer keeps its first 4 bytes for the length readBlock writes,
            // leaving up to 5836 payload bytes per block. This first report has current 0 and the
            // file length as total.
            notifyListener(currentFile.id, false, currentFile.fileName, 0, currentFile.length, null);
            while (!currentFile.cancelled) {
                int bytes = 0;
                try {
                    bytes = readBlock(buf);
                    if (bytes == -1) {
                        // -1 means EOF or the declared length is reached. The zero marker is sent,
                        // and only if that succeeds is the MD5 finished and reported with current
                        // -1.
                        if (sendCommand(CMD_RESERVED)) {
                            byte[] digest = new byte[currentFile.digest.getDigestLength()];
                            currentFile.digest.digestInto(digest, 0, true);
                            notifyListener(currentFile.id, false, currentFile.fileName, -1,
                                    currentFile.length, digest);
                        }
                        break sending;
                    } else {
                        logger.debug("FileSend block {}.", bytes);
                        currentFile.offset += bytes;
                        if (currentFile.length < currentFile.offset) {
                            currentFile.length = currentFile.offset;
                        }
                        int blockSize = bytes + 4;
                        byte[] block = new byte[blockSize];
                        System.arraycopy(buf, 0, block, 0, blockSize);
                        // A failed block send is answered with CMD_ERROR and CMD_CANCEL to the
                        // peer, and a listener report of current -2 and total -1.
                        if (!trySend(block)) {
                            sendCommand(CMD_ERROR, CMD_CANCEL);
                            notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, CMD_CANCEL, null);
                            break sending;
                        }
                        // The digest is updated only after a successful send, so it covers only
                        // the blocks that went out.
                        currentFile.digest.update(buf, 4, bytes);
                        notifyListener(currentFile.id, false, currentFile.fileName, currentFile.offset,
                                currentFile.length, null);
                        flush();
                    }
                } catch (Exception e) {
                    // Any read or send failure ends the transfer; the listener hears of it only if
                    // the error commands could be sent.
                    if (sendCommand(CMD_ERROR, CMD_CANCEL)) {
                        notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, CMD_CANCEL, null);
                    }
                    logger.error("FileSend error: {}", CMD_CANCEL);
                    break sending;
                }
            }

            // Reached only when the loop stopped on the cancelled flag, since every other exit
            // breaks out of the labelled block. A peer error code is flagged in the top bit, so
            // errorCode 5 gives total 0x8000000000000005; a plain cancel gives total 0.
            if (currentFile.cancelled) {
                logger.info("File sending cancelled.");
                sendCommand(CMD_CANCEL);

                if (currentFile.errorCode != 0) {
                    notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR,
                            0x8000000000000000L | currentFile.errorCode, null);
                } else {
                    notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, 0, null);
                }
            }
        } catch (Exception e) {
            logger.error("ChatFileSender exception: {}", e);
        }


        // The stream is closed and both fields are cleared together, under the lock that
        // startSending, close and the receive path use. After this, startSending accepts a new
        // file.
        synchronized (this) {
            closeStream(currentFile);
            currentFile = null;
            sendThread = null;
        }
        logger.trace("FileSend Thread stops.");
    }

    /**
     * Reads the listener once into a local, so a concurrent setListener(null) between the check
     * and the call cannot cause a NullPointerException. current doubles as status: a progress
     * offset, -1 when done, or CMD_ERROR or CMD_CANCEL on failure.
     */
    private void notifyListener(int id, boolean download, String fileName, long current, long total, byte[] hash) {
        ChatFileTransferListener l = listener;
        if (l != null) {
            l.onTransferUpdate(id, download, fileName, current, total, hash);
        }
    }

    private void closeStream(RescueFileInfo file) {
        if (file != null && file.stream != null) {
            try {
                file.stream.close();
            } catch (IOException e) {
                logger.error("FileSend close: {}", e);
            }
        }
    }

    /**
     * Await the completion of sending.
     */
    @Override
    public void awaitCompletion() {
        // Copies the field first because the sending thread sets it to null when it finishes. With
        // no thread this returns at once.
        Thread thread = sendThread;
        if (thread != null) {
            try {
                thread.join();
            } catch (Exception e) {
                logger.error("Thread join: {}", e);
            }
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            // While the thread is alive, only the flag is set and sendFile does the cleanup.
            // Otherwise, as for a file announced but never accepted by the peer, the file is
            // closed here.
            if (currentFile != null && sendThread != null && sendThread.isAlive()) {
                currentFile.cancelled = true;
                return;
            }
            closeStream(currentFile);
            currentFile = null;
        }
    }

    /**
     * This method sends a file.
     *
     * @return the id of file
     */
    @Override
    public synchronized int startSending(FileConnection fileConnection) {
        int fileId = 0;
        try {
            // Only one file at a time. A call while another file is current, or for a missing
            // file, sends nothing and returns 0, as does any failure caught below.
            if (currentFile == null && fileConnection.exists()) {
                String fileName = fileConnection.getName();
                fileId = nextFileId;
                nextFileId += 2;


                currentFile = new RescueFileInfo(fileId);
                currentFile.fileName = fileConnection.getParentPath() + fileName;
                currentFile.length = fileConnection.getLength();
                currentFile.checksum = Util.toTimestamp(fileConnection.getLastModified());

                if (!fileConnection.exists()) {
                    fileConnection.createFile();
                }
                currentFile.stream = fileConnection.openInputStream();

                // Send CMD_START start message (Request to send an other file)
                String cmdStart = currentFile.id + ":" + currentFile.length + ":" + currentFile.checksum + ":"
                        + fileName + "\n";

                // The record is the 4-byte CMD_START followed by "id:length:checksum:name\n". For
                // example, id 101, length 2048 and name a.txt give "101:2048:<checksum>:a.txt\n".
                // The text is encoded in the platform default charset.
                byte[] cmdStartBuf = new byte[cmdStart.getBytes().length + 4];
                EndianUtils.writeInt(cmdStartBuf, CMD_START, 0);
                System.arraycopy(cmdStart.getBytes(), 0, cmdStartBuf, 4, cmdStart.getBytes().length);

                // Sending does not start here; the thread starts when the peer replies with
                // CMD_START.
                trySend(cmdStartBuf);
            }
        } catch (Exception e) {
            logger.error("ChatSendFile: {}", e);
            closeStream(currentFile);
            currentFile = null;
            fileId = 0;
        }
        return fileId;
    }


    @Override
    public void cancel(int fileId) {
        RescueFileInfo file = currentFile;
        // An id other than the current file's is ignored. With no running thread, CMD_CANCEL is
        // sent directly, and currentFile stays set until close() or the receive path clears it.
        if (file != null && file.id == fileId) {
            file.cancelled = true;
            if (sendThread == null) {
                sendCommand(CMD_CANCEL);
            }
            // else in thread function we give the CMD_CANCEL to other side
        }
    }

    @Override
    public void setListener(ChatFileTransferListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("checkstyle:issueCommentCheck")
    @Override
    public void onDataReceived(byte[] buf) {
        // message: int - command (CMD_*)
        boolean commandReady = false;
        boolean errorOccured = false;
        int pos = 0;

        try {
            // commandReady keeps the loop going, so a command completed by the last bytes of buf
            // is still handled. For example, if 2 bytes arrive and then 2 more, the second call
            // completes pendingCommand with pos at the end and still dispatches it.
            while (buf.length - pos > 0 || commandReady) {
                if (pendingCommand == null) {
                    int headLen = Math.min(4, buf.length - pos);
                    pendingCommand = new byte[headLen];
                    System.arraycopy(buf, pos, pendingCommand, 0, headLen);
                    pos += headLen;
                    commandReady = headLen == 4;
                } else if (pendingCommand.length < 4) {
                    byte[] partial = pendingCommand;
                    int n = Math.min(4 - partial.length, buf.length - pos);
                    pendingCommand = new byte[partial.length + n];
                    System.arraycopy(partial, 0, pendingCommand, 0, partial.length);
                    System.arraycopy(buf, pos, pendingCommand, partial.length, n);
                    pos += n;
                    commandReady = pendingCommand.length == 4;
                } else {
                    logger.debug("FileSend command: {} {}", new String(pendingCommand, 0, 4),
                            EndianUtils.readInt(pendingCommand, 0));

                    boolean closeChatFile = false;
                    boolean toRemove = false;

                    switch (EndianUtils.readInt(pendingCommand, 0)) {
                        case CMD_START:
                            synchronized (this) {
                                if (currentFile != null) {
                                    // A thread starts only for an announced file with no live
                                    // sender, so a repeated CMD_START does not start a second one.
                                    if (sendThread == null || !sendThread.isAlive()) {
                                        sendThread = new Thread("SendFile") {
                                            @Override
                                            public void run() {
                                                sendFile();
                                            }
                                        };
                                        sendThread.start();
                                    }
                                }
                            }
                            toRemove = true;
                            break;

                        case CMD_ERROR:
                            // CMD_ERROR carries a second int, so up to 4 more bytes are appended.
                            // If buf runs out first, toRemove stays false and the next call
                            // finishes the command.
                            if (pendingCommand == null || pendingCommand.length < 8) {
                                int copyLen;
                                if (8 - pendingCommand.length < buf.length - pos) {
                                    copyLen = 8 - pendingCommand.length;
                                } else {
                                    copyLen = buf.length - pos;
                                }
                                if (pendingCommand == null) {
                                    pendingCommand = new byte[copyLen];
                                    System.arraycopy(buf, 0, pendingCommand, 0, copyLen);
                                } else {
                                    byte[] extended = new byte[pendingCommand.length + copyLen];
                                    System.arraycopy(pendingCommand, 0, extended, 0, pendingCommand.length);
                                    System.arraycopy(buf, pos, extended, pendingCommand.length, copyLen);
                                    pendingCommand = extended;
                                }
                                pos += copyLen;
                                if (pendingCommand.length == 8) {
                                    // CMD_ERROR with errorcode
                                    logger.error("FileSend error: {}", EndianUtils.readInt(pendingCommand, 4));
                                    synchronized (this) {
                                        if (currentFile != null) {
                                            // closeChatFile shall be called.
                                            currentFile.errorCode = EndianUtils.readInt(pendingCommand, 4);
                                            closeChatFile = true;
                                        }
                                        toRemove = true;
                                    }
                                }
                            } else {
                                toRemove = true;
                            }
                            break;

                        // A peer cancel reaches the listener as an error with total 0.
                        case CMD_CANCEL:
                            toRemove = true;
                            errorOccured = true;
                            closeChatFile = true;
                            break;

                        default:
                            toRemove = true;
                    }


                    if (closeChatFile) {
                        logger.trace("FileSend close.");
                        synchronized (this) {
                            if (currentFile != null) {
                                // A live thread only gets the flag, and a finished thread is left
                                // to its own cleanup. With no thread, the listener is told and the
                                // file closed here, as CMD_CANCEL only when the CMD_ERROR code was
                                // 0.
                                if (sendThread != null) {
                                    if (sendThread.isAlive()) {
                                        currentFile.cancelled = true;
                                    }
                                    // else close will handled from the sendFile thread.
                                } else {
                                    if (currentFile.errorCode != 0 || errorOccured) {
                                        notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR,
                                                errorOccured ? 0 : 0x8000000000000000L | currentFile.errorCode,
                                                null);
                                    } else {
                                        notifyListener(currentFile.id, false, currentFile.fileName, CMD_CANCEL,
                                                0, null);
                                    }
                                    closeStream(currentFile);
                                    currentFile = null;
                                }
                            }
                        }
                    }
                    if (toRemove) {
                        pendingCommand = null;
                    }
                    commandReady = false;
                }
            }
        } catch (Exception e) {
            logger.error("FileSend exception: {}", e);
        }
    }

    /**
     * Reads after the 4-byte header and clamps to the declared length. For a length of 10000,
     * reads give 5836, then 4164, then -1. Zero bytes or EOF also give -1; otherwise the count is
     * written into the header.
     */
    public int readBlock(byte[] buf) throws IOException {
        int bytes = currentFile.stream.read(buf, 4, buf.length - 4);
        if (currentFile.offset + bytes > currentFile.length) {
            bytes = (int) (currentFile.length - currentFile.offset);
        }
        if (bytes <= 0) {
            logger.debug("FileSend EOF.");
            bytes = -1;
        } else {
            EndianUtils.writeInt(buf, bytes, 0);
        }
        return bytes;
    }

    /**
     * Resets the state of the instance so that it can be reused.
     */
    @Override
    public void reset() {
        // Only the id counter restarts; currentFile, pendingCommand and the listener are left as
        // they are.
        nextFileId = 101;
    }

}

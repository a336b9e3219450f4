package com.mivilin.rescuesdk.internal.comm;

/**
 * One virtual channel of a data socket, named by its id in each packet.
 */
public interface VChannelItem {
    int id();

    void handleData(byte[] data);
}

package com.mivilin.rescuesdk.internal.streaming.remoteinput;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

/**
 * Performs the technician's input on the device.
 */
public interface RemoteInputHandler {
    boolean handleInput(Packet packet);
}

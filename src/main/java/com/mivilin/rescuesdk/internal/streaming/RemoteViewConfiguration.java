package com.mivilin.rescuesdk.internal.streaming;

import android.content.Context;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;

import java.util.List;

/**
 * What one kind of remote session (screen viewing or remote control) is made of.
 */
public interface RemoteViewConfiguration {
    ContentStreamer createContentStreamer(RcPacketSender packetSender, Context context) throws RcCreationFailure;

    List getPacketHandlers() throws RcCreationFailure;

    RemoteViewPermissionStrategy createPermissionStrategy() throws RcCreationFailure;

    RemoteViewEventStrategy createEventStrategy();

    List<VChannelItem> getChannelItems();

    RemoteViewInitProtocol createInitProtocol(Connection connection);
}

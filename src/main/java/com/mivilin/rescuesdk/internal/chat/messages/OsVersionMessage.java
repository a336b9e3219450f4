package com.mivilin.rescuesdk.internal.chat.messages;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.app.OsInfo;

/**
 * Tells the technician the device's model and Android version.
 */
public class OsVersionMessage extends CommandMessage {
    public static final String COMMAND = "OSVERSION";

    @Inject
    public OsVersionMessage(OsInfo osInfo) {
        super(COMMAND, "Android " + osInfo.getOsVersion() + ";" + osInfo.getDeviceName());
    }
}

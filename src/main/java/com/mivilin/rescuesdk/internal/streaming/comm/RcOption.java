package com.mivilin.rescuesdk.internal.streaming.comm;

/**
 * The options of a remote session that the technician may offer and the device may enable.
 */
public enum RcOption {
    DRAWMODE, LASERPOINTER
}

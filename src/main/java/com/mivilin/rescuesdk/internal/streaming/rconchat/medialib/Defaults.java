/*
 * Builds the fixed option objects that MediaSessionMediator passes to createMSMMediaSession:
 * default audio options, and session features with a default video constraint and fixed boolean
 * flags.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

import com.mivilin.mediaclientlibjava.AudioOptions;
import com.mivilin.mediaclientlibjava.SessionFeatures;
import com.mivilin.mediaclientlibjava.SessionVideoConstraint;

public class Defaults {
    public static AudioOptions createAudioOptions() {
        return new AudioOptions();
    }

    public static SessionFeatures createSessionFeatures() {
        SessionVideoConstraint constraint = new SessionVideoConstraint();
        return new SessionFeatures(false,
                constraint, false, true, true, true);
    }
}

package com.garvimex.android.bootreceiver;

import android.content.BroadcastReceiver;

import com.garvimex.android.util.bugtracker.BugTracker;

import java.util.List;

/** The receivers that a boot runs, and the tracker that their failures go to. */
public class AppBootReceiverImpl {
    public final BugTracker bugTracker;
    public final List<BroadcastReceiver> receivers;

    public AppBootReceiverImpl(BugTracker bugTracker, List<BroadcastReceiver> receivers) {
        this.bugTracker = bugTracker;
        this.receivers = receivers;
    }
}

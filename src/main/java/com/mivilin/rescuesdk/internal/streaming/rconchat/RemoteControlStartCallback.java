package com.mivilin.rescuesdk.internal.streaming.rconchat;

import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;

import java.io.IOException;

/**
 * Permission callback passed on by {@link RcOnChatRemoteControlClientImpl#start()}.
 */
class RemoteControlStartCallback implements RcPermissionRequestor.Callback {

    final RcOnChatRemoteControlClientImpl owner;

    /**
     * Create with an owner to act on
     *
     * @param owner the remote control client this callback belongs to
     */
    public RemoteControlStartCallback(RcOnChatRemoteControlClientImpl owner) {
        super();
        this.owner = owner;
    }

    /**
     * Call the {@link #initializeAndNotify()} method; used by {@link SwitchRunnable}.
     */
    public static void invokeInitialize(RemoteControlStartCallback callback) {
        callback.initializeAndNotify();
    }

    /**
     * Declines the negotiation, ignoring any IOException, so the owner is always closed
     * afterwards.
     */
    private void initializeAndNotify() {
        try {
            RcOnChatRemoteControlClientImpl.getInitProtocol(owner).sendDenial();
        } catch (IOException ignored) {
        }
        RcOnChatRemoteControlClientImpl.disconnectAfterInit(owner);
    }

    @Override
    public void onPermissionGranted() {
        // Negotiation and streaming start on the owner's executor, not on the thread that delivers
        // the permission answer.
        RcOnChatRemoteControlClientImpl.getExecutor(owner).execute(owner.new RCStarterTask());
    }

    @Override
    public void onPermissionDenied() {
        // SwitchRunnable kind 0 calls invokeInitialize, so a denial declines and closes on the
        // executor.
        RcOnChatRemoteControlClientImpl.getExecutor(owner).execute(new SwitchRunnable(this, 0));
    }
}

/*
 * Runs one remote-control session carried over chat. Outgoing packets are not written to the
 * connection; each is framed and dispatched as an RcOnChatPacketToBackend event. start asks the
 * permission strategy, and a granted permission queues RCStarterTask on the executor. That task
 * negotiates options and then either reports the start and begins streaming, or stops the
 * streamer, dispatches an error event and closes. Pause, resume, foreground and background changes
 * each send a matching packet. onDisconnect stops streaming and reports the end to the strategy,
 * the lifecycle reporter and the event bus; static accessors let other classes in the package
 * reach private state.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByError;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByUser;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatInitSucceededEvent;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatPacketToBackend;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.InternalRemoteControlClient;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.comm.Options;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.BackgroundPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ForegroundPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcPausedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcResumedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.util.EndianUtils;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.LogFormatter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class RcOnChatRemoteControlClientImpl extends AbstractDisconnectable implements InternalRemoteControlClient {

    private final Logger internalLogger = InternalLoggerFactory.getLogger(getClass());
    private final Logger externalLogger = ExternalLoggerFactory.getLogger(getClass());
    protected EventDispatcher eventDispatcher;
    /**
     * When true, RCStarterTask pauses the session right after a successful negotiation, before
     * contentStreamer.start is called.
     */
    private final boolean pauseWhenBackgrounded;
    private final RemoteViewInitProtocol initProtocol;
    private final RemoteViewEventStrategy eventStrategy;
    private final ContentStreamer contentStreamer;
    private final List<VChannelItem> channelItems;
    /**
     * Built once in the constructor; every send method below goes through it, and the shown
     * implementation only dispatches bytes on the event bus.
     */
    private RcPacketSender packetSender;
    private Executor executor;
    private Provider<LifecycleReporter> lifecycleReporterProvider;
    private final RemoteViewPermissionStrategy permissionStrategy;
    private Connection connection;


    public RcOnChatRemoteControlClientImpl(Executor executor,
                                           EventDispatcher eventDispatcher,
                                           Provider<LifecycleReporter> lifecycleReporterProvider,
                                           RemoteViewInitProtocol initProtocol,
                                           RemoteViewEventStrategy eventStrategy,
                                           RemoteViewPermissionStrategy permissionStrategy,
                                           ContentStreamer contentStreamer,
                                           Connection connection,
                                           boolean pauseWhenBackgrounded,
                                           List<VChannelItem> channelItems) {

        this.permissionStrategy = permissionStrategy;
        this.connection = connection;
        this.executor = executor;
        this.eventDispatcher = eventDispatcher;
        this.initProtocol = initProtocol;
        // A failure anywhere in framing or dispatch is logged and the packet is dropped, so
        // callers of send never see an exception.
        this.packetSender = new RcPacketSender() {
            @Override
            public void send(WritablePacket writablePacket) {
                try {

                    // Prefix the packet with an 8-byte header: a type tag and the payload length
                    final byte[] packetBytes = writablePacket.toByteArray();
                    // Example: a 12-byte payload gives a 20-byte buffer, with the two header ints
                    // at offsets 0 and 4 and the payload starting at offset 8.
                    final byte[] chatBuffer = new byte[8];
                    EndianUtils.writeInt(chatBuffer, 1380144204, 0);
                    // The length written here counts only the payload; the 8 header bytes are not
                    // included.
                    EndianUtils.writeInt(chatBuffer, packetBytes.length, 4);


                    final byte[] finalBuffer = new byte[chatBuffer.length + packetBytes.length];
                    System.arraycopy(chatBuffer, 0, finalBuffer, 0, chatBuffer.length);
                    System.arraycopy(packetBytes, 0, finalBuffer, chatBuffer.length, packetBytes.length);
                    eventDispatcher.dispatch(new RcOnChatPacketToBackend(finalBuffer));
                } catch (Exception e) {
                    internalLogger.error("Failed to send packet", e);
                }
            }
        };
        this.contentStreamer = contentStreamer;

        this.eventStrategy = eventStrategy;
        this.lifecycleReporterProvider = lifecycleReporterProvider;
        this.channelItems = channelItems;

        // The provider may yield null, in which case the client is never registered; notifyStarted
        // and notifyStopped repeat the same null check.
        LifecycleReporter lifecycleReporter = lifecycleReporterProvider.get();
        if (lifecycleReporter != null) {
            lifecycleReporter.register(this);
        }

        this.pauseWhenBackgrounded = pauseWhenBackgrounded;
        // When the streamer stops on its own, it calls disconnect on this client.
        contentStreamer.setStopCallback(this::disconnect);
    }

    /**
     * These static hooks let RemoteControlStartCallback and the package's runnables reach private
     * fields and methods without making them public.
     */
    public static RemoteViewEventStrategy getEventStrategy(RcOnChatRemoteControlClientImpl impl) {
        return impl.eventStrategy;
    }

    public static Executor getExecutor(RcOnChatRemoteControlClientImpl impl) {
        return impl.executor;
    }

    public static RemoteViewInitProtocol getInitProtocol(RcOnChatRemoteControlClientImpl impl) {
        return impl.initProtocol;
    }

    public static Logger getInternalLogger(RcOnChatRemoteControlClientImpl impl) {
        return impl.internalLogger;
    }

    public static void invokeNotifyStarted(RcOnChatRemoteControlClientImpl impl) {
        impl.notifyStarted();
    }

    public static void invokePauseIfNeeded(RcOnChatRemoteControlClientImpl impl) {
        impl.pauseIfNeeded();
    }

    public static void invokeNotifyStopped(RcOnChatRemoteControlClientImpl impl) {
        impl.notifyStopped();
    }

    /**
     * Same body as closeAfterFailedInit; RemoteControlStartCallback calls this one after it has
     * tried to send a denial.
     */
    public static void disconnectAfterInit(RcOnChatRemoteControlClientImpl impl) {
        impl.closeAndNotify();
    }

    public static void closeAfterFailedInit(RcOnChatRemoteControlClientImpl impl) {
        impl.closeAndNotify();
    }

    /**
     * Returns the raw list given to the constructor, the same one sent in
     * RcOnChatInitSucceededEvent.
     */
    public static List getChannelItems(RcOnChatRemoteControlClientImpl impl) {
        return impl.channelItems;
    }

    public static ContentStreamer getContentStreamer(RcOnChatRemoteControlClientImpl impl) {
        return impl.contentStreamer;
    }

    private void notifyStarted() {
        // The provider is queried on each call, so a missing reporter turns the report into a
        // no-op instead of an error.
        final LifecycleReporter lifecycleReporter = lifecycleReporterProvider.get();
        if (lifecycleReporter != null) {
            lifecycleReporter.reportStarted(this);
        }
    }

    private void pauseIfNeeded() {
        if (pauseWhenBackgrounded) {
            pause();
        }
    }

    /**
     * Public, unlike the other packet senders, which are reached only through pause, resume and
     * the foreground or background callbacks.
     */
    public void sendPausedPacket() {
        packetSender.send(new RcPausedPacket());
    }

    private void sendBackgroundPacket() {
        packetSender.send(new BackgroundPacket());
    }

    private void sendForegroundPacket() {
        packetSender.send(new ForegroundPacket());
    }

    private void sendResumedPacket() {
        packetSender.send(new RcResumedPacket());
    }

    private void notifyStopped() {
        LifecycleReporter lifecycleReporter = lifecycleReporterProvider.get();
        if (lifecycleReporter != null) {
            lifecycleReporter.reportStopped(this);
        }
    }

    @Override
    public void onForeground() {
        // Foreground and background changes send a packet only while the streamer is streaming;
        // otherwise they do nothing.
        if (contentStreamer.isStreaming()) {
            sendForegroundPacket();
        }
    }

    @Override
    public void onBackground() {
        if (contentStreamer.isStreaming()) {
            sendBackgroundPacket();
        }
    }

    @Override
    public void pause() {
        // The streamer pauses later on the executor, while the strategy callback and the paused
        // packet run on the calling thread, so the packet can go out before the streamer has
        // actually paused.
        executor.execute(contentStreamer::pause);
        eventStrategy.onPaused(this);
        sendPausedPacket();
    }

    @Override
    public void resume() {
        executor.execute(contentStreamer::resume);
        eventStrategy.onResumed(this);
        sendResumedPacket();
    }

    @Override
    public void start() {
        // If permission is granted, RCStarterTask runs on the executor; if it is denied, a
        // SwitchRunnable of kind 0 tries to send a denial and then closes this client.
        permissionStrategy.requestPermission(new RemoteControlStartCallback(this));
    }

    @Override
    public final void stop() {
        internalLogger.debug("RcOnChatRemoteControlClientImpl.stop()");
        externalLogger.debug(LogFormatter.format(this, "RcOnChatRemoteControlClientImpl.stop()"));
        // The disconnect is queued on the executor, so stop returns before any cleanup has run.
        executor.execute(this::disconnect);
    }

    @Override
    public void onDisconnect() {
        // Cleanup order is streamer, event strategy, lifecycle reporter, close listeners, then the
        // bus; RcOnChatEndedByUser is dispatched whatever triggered the disconnect.
        contentStreamer.stop();
        eventStrategy.onStopped(this);
        notifyStopped();
        closeAndNotify();
        eventDispatcher.dispatch(new RcOnChatEndedByUser());
    }
    /**
     * A simple start task that runs init procedure and then starts the
     * {@link ContentStreamer}.
     */
    public class RCStarterTask implements Runnable {
        @Override
        public void run() {
            // options stays null unless negotiation returns; only IOException is caught, and any
            // other exception escapes run.
            Options options = null;
            boolean failed = false;
            try {
                options = initProtocol.negotiateOptions();
            } catch (IOException e) {
                failed = true;
            }
            if (failed) {
                // On the failure path eventStrategy.onStarted is never called, yet the stop is
                // still reported to the lifecycle reporter.
                contentStreamer.stop();
                eventDispatcher.dispatch(new RcOnChatEndedByError("RcOnChatRemoteControlClientImpl: negitoation feailed"));
                RcOnChatRemoteControlClientImpl.this.notifyStopped();
                RcOnChatRemoteControlClientImpl.this.closeAndNotify();
            } else {
                // On success the order is strategy, init-succeeded event with the channel items,
                // lifecycle start, optional pause, and then streaming with the negotiated
                // parameters.
                eventStrategy.onStarted(RcOnChatRemoteControlClientImpl.this);
                eventDispatcher.dispatch(new RcOnChatInitSucceededEvent(channelItems));
                RcOnChatRemoteControlClientImpl.this.notifyStarted();
                RcOnChatRemoteControlClientImpl.this.pauseIfNeeded();
                contentStreamer.start(options.getParameters());
            }
        }
    }
}

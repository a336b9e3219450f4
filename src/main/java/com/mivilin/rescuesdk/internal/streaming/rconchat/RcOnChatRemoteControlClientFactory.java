/*
 * Builds an RcOnChatRemoteControlClientImpl from a RemoteViewConfiguration and a Connection. The
 * order of calls matters: getPacketHandlers runs before createInitProtocol, so the whiteboard
 * already exists when the init protocol decides whether to enable drawing options. All packet
 * handlers are wrapped in one remote control channel item, which is appended to the
 * configuration's channel list. The executor, dispatcher, lifecycle reporter provider and
 * connection are passed to the client unchanged.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import android.content.Context;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.InternalRemoteControlClient;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class RcOnChatRemoteControlClientFactory implements RemoteControlClientFactory {

  private RemoteControlChannelItem.Factory channelItemFactory;

  private final EventDispatcher eventDispatcher;
  private final ExecutorService executorService;
  private final Provider<LifecycleReporter> lifecycleReporterProvider;
  private final Context context;

  public RcOnChatRemoteControlClientFactory(EventDispatcher eventDispatcher,
      ExecutorService executorService,
      Provider<LifecycleReporter> lifecycleReporterProvider,
      RemoteControlChannelItem.Factory channelItemFactory,
      Context context) {
    this.eventDispatcher = eventDispatcher;
    this.executorService = executorService;
    this.lifecycleReporterProvider = lifecycleReporterProvider;
    this.channelItemFactory = channelItemFactory;
    this.context = context;
  }

  @Override
  public InternalRemoteControlClient createClient(Connection connection,
      RemoteViewConfiguration configuration,
      boolean isCheat) throws RcCreationFailure {

    List<VChannelItem> channels = configuration.getChannelItems();
    // getChannelItems must return a mutable list because this line appends to it; both media
    // configurations return a new ArrayList.
    channels.add(channelItemFactory.create(configuration.getPacketHandlers()));

    // This has to come after getPacketHandlers, which sets the whiteboard that createInitProtocol
    // checks.
    RemoteViewInitProtocol initProtocol = configuration.createInitProtocol(connection);

    // A null packet sender is passed; the media configurations do not use it and stream through
    // the mediator instead.
    ContentStreamer screenStreamer = configuration.createContentStreamer(null, context);
    RemoteViewEventStrategy eventStrategy = configuration.createEventStrategy();
    RemoteViewPermissionStrategy permissionStrategy = configuration.createPermissionStrategy();

    return new RcOnChatRemoteControlClientImpl(executorService,
        eventDispatcher,
        lifecycleReporterProvider,
        initProtocol,
        eventStrategy,
        permissionStrategy,
        screenStreamer,
        connection,
        isCheat,
        channels);
  }
}

/*
 * Configures a screen monitoring session on top of the shared media configuration. It pairs the
 * remote control method's permission requestor with the display-view permission strategy and uses
 * the display-view event strategy. It also builds an init protocol that sends connection type "R"
 * and returns the monitoring denial text. As in the control variant, drawing and laser pointer
 * options are enabled only when getPacketHandlers has already created a whiteboard.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.RemoteDisplayViewEventStrategy;
import com.mivilin.rescuesdk.internal.streaming.RemoteDisplayViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.ScreenStreamRemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class MediaRemoteDisplayViewConfiguration extends MediaRemoteDisplayConfigurationBase {
  @Inject
  public MediaRemoteDisplayViewConfiguration(
      OptionHandler optionHandler,
      ExecutorService executor,
      EventDispatcher dispatcher,
      ScreenStreamRemoteControlMethod remoteControlMethod,
      PermissionHandler permissionHandler,
      ClipboardHandler clipboardHandler) {
    super(optionHandler, executor, dispatcher, remoteControlMethod, permissionHandler, clipboardHandler);
  }

  @Override
  public RemoteViewPermissionStrategy createPermissionStrategy()
      throws RcCreationFailure {
    RcPermissionRequestor permissionRequestor = remoteControlMethod.getPermissionRequestor();
    return new RemoteDisplayViewPermissionStrategy(permissionRequestor);
  }

  @Override
  public RemoteViewEventStrategy createEventStrategy() {
    return new RemoteDisplayViewEventStrategy(eventDispatcher);
  }

  @Override
  public List<VChannelItem> getChannelItems() {
    // Returns a new mutable list on each call, because the client factory appends the remote
    // control channel item to it.
    return new ArrayList<>();
  }

  @Override
  public RemoteViewInitProtocol createInitProtocol(Connection connection) {
    // This depends on getPacketHandlers having run first; otherwise whiteboard is still null and
    // the drawing options are not enabled.
    if (whiteboard != null) {
      optionHandler.enableOptions(RcOption.DRAWMODE, RcOption.LASERPOINTER);
    }

    // sendDenial sends the denial text unchanged, and "R" is the connection type written into the
    // CONNTYPE message.
    return new MediaRemoteViewInitProtocol(eventDispatcher, executor, connection, optionHandler,
        "FAIL\n" +
            "Screen monitoring access denied by user.\n" +
            "\n",
        "R",
            optionNames);
  }
}

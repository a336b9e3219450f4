/*
 * Supplies the shared setup for media-based screen sharing sessions: it builds a content streamer
 * that feeds the remote control method's screenshot provider into a media session mediator, and it
 * collects the packet handlers that receive incoming control traffic. One QualityBasedScaler
 * instance is given both to the capture source and to every mouse packet scaler wrapping the
 * whiteboard and input handlers, so frame sizing and pointer coordinate scaling use the same
 * object. getPacketHandlers creates the whiteboard that subclasses read in createInitProtocol, so
 * it has to run first for drawing options to be enabled. Subclasses supply the permission and
 * event strategies.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import android.content.Context;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.PausedEventHandler;
import com.mivilin.rescuesdk.internal.streaming.QualityBasedScaler;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.Scaler;
import com.mivilin.rescuesdk.internal.streaming.ScreenStreamRemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MousePacketScaler;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.InputPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.RemoteInputHandler;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.Whiteboard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.WhiteboardPacketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class MediaRemoteDisplayConfigurationBase implements RemoteViewConfiguration {

  protected final OptionHandler optionHandler;
  protected final Executor executor;
  protected final EventDispatcher eventDispatcher;
  protected final ScreenStreamRemoteControlMethod remoteControlMethod;
  protected final List<String> optionNames;
  /**
   * getPacketHandlers and addPacketHandler append to this list and nothing clears it, so a second
   * getPacketHandlers call adds a second set of handlers.
   */
  protected List<RcPacketHandler> packetHandlers = new ArrayList<>();
  private final Scaler scaler;
  private final ClipboardHandler clipboardHandler;
  /**
   * Stays null until getPacketHandlers runs, and stays null if the remote control method returns
   * no whiteboard.
   */
  protected Whiteboard whiteboard;
  private PermissionHandler permissionHandler;

  public MediaRemoteDisplayConfigurationBase(
      OptionHandler optionHandler,
      ExecutorService executor,
      EventDispatcher eventDispatcher,
      ScreenStreamRemoteControlMethod remoteControlMethod,
      PermissionHandler permissionHandler,
      ClipboardHandler clipboardHandler) {
    this.optionHandler = optionHandler;
    this.executor = executor;
    this.eventDispatcher = eventDispatcher;
    this.remoteControlMethod = remoteControlMethod;
    this.permissionHandler = permissionHandler;
    this.scaler = new QualityBasedScaler();
    this.clipboardHandler = clipboardHandler;
    // Read from a static field when the configuration is built, so RcOnChatSocketClient.initParams
    // must already be set at that point.
    this.optionNames = RcOnChatSocketClient.initParams.options;
  }

  @Override
  public ContentStreamer createContentStreamer(
      RcPacketSender packetSender, Context context)
      throws RcCreationFailure {
    ScreenshotProvider screenshotProvider = remoteControlMethod.getScreenshotProvider();
    // The capture source gets the same scaler that later rescales mouse packets, so capture sizing
    // and pointer coordinates stay tied to one object.
    screenshotProvider.getCaptureSource().setScaler(scaler);
    MediaSessionMediator mediaSessionMediator = new MediaSessionMediator(eventDispatcher, screenshotProvider, context);
    // The packetSender argument is not used; frames go out through the mediator.
    return new MediaStreamScreenStreamer(mediaSessionMediator);
  }

  @Override
  public List getPacketHandlers() throws RcCreationFailure {
    // The pause handler is always registered first, whether or not a whiteboard or input handlers
    // exist.
    addPacketHandler(new PausedEventHandler(eventDispatcher));
    whiteboard = remoteControlMethod.createWhiteboard(permissionHandler);

    if (whiteboard != null) {
      // onCreate runs before the whiteboard's handler is registered.
      whiteboard.onCreate();
      addPacketHandler(new MousePacketScaler(scaler, new WhiteboardPacketHandler(eventDispatcher, whiteboard)));
    }

    List<RemoteInputHandler> inputHandlers = remoteControlMethod.getRemoteInputHandlers();
    // A null list means no input handlers are added; the pause and whiteboard handlers are still
    // returned.
    if (inputHandlers != null) {
      for (RemoteInputHandler handler : inputHandlers) {
        addPacketHandler(new MousePacketScaler(scaler, new InputPacketHandler(handler, clipboardHandler, eventDispatcher)));
      }
    }

    // Returns the field itself, not a copy, so handlers added later through addPacketHandler show
    // up in the list the caller holds.
    return this.packetHandlers;
  }

  public void addPacketHandler(RcPacketHandler packetHandler) {
    packetHandlers.add(packetHandler);
  }

  @Override
  public abstract RemoteViewPermissionStrategy createPermissionStrategy()
      throws RcCreationFailure;

  @Override
  public abstract RemoteViewEventStrategy createEventStrategy();
}

/*
 * Runs the text handshake of a media remote view session over a Connection. Every message is UTF-8
 * encoded, split by VPacket.createPackets into packets on channel 6, and written to the
 * connection's output stream, each with an 8-byte header. startNegotiation sends the CONNTYPE
 * message. negotiateOptions sends the option messages built from the requested names and then
 * queues a SwitchRunnable on the executor. The instance registers itself with the event dispatcher
 * when it is constructed.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import android.annotation.SuppressLint;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.Options;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class MediaRemoteViewInitProtocol implements RemoteViewInitProtocol {

  private final Logger logger = InternalLoggerFactory.getLogger(getClass());

  private final Executor executor;
  private final Connection connection;
  private final OptionHandler optionHandler;
  private final String denialMessage;
  private final String connectionType;
  private final List<String> requestedOptions;

  public MediaRemoteViewInitProtocol(
          EventDispatcher dispatcher,
          Executor executor,
          Connection connection,
          OptionHandler optionHandler,
          String denialMessage,
          String connectionType,
          List<String> requestedOptions) {
    this.executor = executor;
    this.connection = connection;
    this.optionHandler = optionHandler;
    this.denialMessage = denialMessage;
    this.connectionType = connectionType;
    this.requestedOptions = requestedOptions;
    dispatcher.add(this);
  }

  public static void startNegotiation(MediaRemoteViewInitProtocol instance) {
    instance.sendConnectionType();
  }

  private void sendConnectionType() {
    try {
      // For connection type "RW", the message is "CONNTYPE\nRW\n\nOK\n\n\n".
      String message = "CONNTYPE\n" +
              connectionType + "\n" +
              "\n" +
              "OK\n" +
              "\n" +
              "\n";
      sendMessage(message);
    } catch (IOException e) {
      logger.debug("Failed to negotiate options", e);
    }
  }

  @SuppressLint("LongLogTag")
  private void sendMessage(String message) throws IOException {
    OutputStream outputStream = connection.getOutputStream();

    List<VPacket> packets = VPacket.createPackets(6, message.getBytes("UTF-8"));
    for(VPacket packet : packets) {
      // The header holds two little-endian ints, channel id and then length. For example, channel
      // 6 with 20 data bytes gives 06 00 00 00 14 00 00 00.
      ByteBuffer buff = ByteBuffer.allocate(8);
      buff.order(ByteOrder.LITTLE_ENDIAN);
      buff.putInt(packet.getChannelId());
      buff.putInt(packet.getLength());

      outputStream.write(buff.array());
      // Only the packet's slice from its offset, for its length, is written, not the whole backing
      // array.
      outputStream.write(packet.getData(), packet.getOffset(), packet.getLength());
      // Each packet is flushed on its own, so a long message goes out packet by packet.
      outputStream.flush();
    }

    logger.debug("sendMessage: " + message);
  }

  @Override
  public void sendDenial() throws IOException {
    sendMessage(denialMessage);
  }

  @Override
  public Options negotiateOptions() throws IOException {
    List<String> options = optionHandler.createNegotiationMessages(requestedOptions);
    // A null result from the option handler ends negotiation with a ProtocolException before
    // anything is sent.
    if (options == null) {
      throw new ProtocolException("Negotiation failed");
    }

    for (String option : options) {
      sendMessage(option);
    }

    Options negoResults = optionHandler.getOptions();
    // Runs asynchronously, so the negotiated options are returned without waiting for the
    // SwitchRunnable to finish.
    executor.execute(new SwitchRunnable(this, 1));
    return negoResults;
  }
}

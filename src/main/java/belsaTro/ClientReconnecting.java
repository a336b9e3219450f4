/*
 * Reads and writes a FlatBuffers table holding a required session id string in slot 0 and the last
 * received sequence id in slot 1. Readers use getRootAsClientReconnecting and the accessors.
 * Writers create the string first and then the table, either through the static methods or through
 * the Builder.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientReconnecting extends Table {
  public static ClientReconnecting getRootAsClientReconnecting(ByteBuffer _bb) { return getRootAsClientReconnecting(_bb, new ClientReconnecting()); }
  public static ClientReconnecting getRootAsClientReconnecting(ByteBuffer _bb, ClientReconnecting obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public ClientReconnecting __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public long lastReceivedSequenceId() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String sessionId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the id's UTF-8 bytes without decoding them, or null when the field is
   * absent.
   */
  public ByteBuffer sessionIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  public static void startClientReconnecting(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addLastReceivedSequenceId(FlatBufferBuilder builder, long lastReceivedSequenceId) { builder.addLong(1, lastReceivedSequenceId, 0); }
  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) { builder.addOffset(0, sessionIdOffset, 0); }
  public static int endClientReconnecting(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // session_id
    return o;
  }
  public static int createClientReconnecting(FlatBufferBuilder builder,
      int sessionIdOffset,
      long lastReceivedSequenceId) {
    builder.startTable(2);
    // The 8-byte sequence id is added before the 4-byte string offset, keeping the long aligned
    // without padding between them.
    ClientReconnecting.addLastReceivedSequenceId(builder, lastReceivedSequenceId);
    ClientReconnecting.addSessionId(builder, sessionIdOffset);
    return ClientReconnecting.endClientReconnecting(builder);
  }

  public static class Builder extends AbstractBuilder {
    private String sessionId;
    private long lastReceivedSequenceId;

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder lastReceivedSequenceId(long lastReceivedSequenceId) {
      this.lastReceivedSequenceId = lastReceivedSequenceId;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // The string must be written before startTable because the builder cannot emit it while the
      // table is open. A null sessionId leaves the required field unset, and endClientReconnecting
      // throws.
      int sessionIdOffset = sessionId != null ? builder.createString(sessionId) : -1;
      builder.startTable(2);
      // A zero sequence id is not stored, and readers get 0 back from the default.
      addLastReceivedSequenceId(builder, lastReceivedSequenceId);
      if (sessionId != null) {
        addSessionId(builder, sessionIdOffset);
      }
      return endClientReconnecting(builder);
    }
  }
}

/*
 * FlatBuffers table with one required string, sessionId. It is read in place through
 * getRootAsClientConnecting and then sessionId() or its byte view. To write it, the string is
 * created, a one-field table is opened, the string's offset is added in slot 0 and the table is
 * closed, which runs the required check.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientConnecting extends Table {
  public static ClientConnecting getRootAsClientConnecting(ByteBuffer _bb) { return getRootAsClientConnecting(_bb, new ClientConnecting()); }
  
    public static ClientConnecting getRootAsClientConnecting(ByteBuffer _bb, ClientConnecting obj) {
    int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + offset, _bb);
  }
  public ClientConnecting __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }
  public String sessionId() {
    int o = __offset(4);
    // Returns null when slot 0 is absent; otherwise each call decodes a new String from the buffer
    // bytes.
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer sessionIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  public static int createClientConnecting(FlatBufferBuilder builder,
            int sessionIdOffset) {
    builder.startTable(1);
    ClientConnecting.addSessionId(builder, sessionIdOffset);
    int o = ClientConnecting.endClientConnecting(builder);
        return o;
  }
  public static void startClientConnecting(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) { builder.addOffset(0, sessionIdOffset, 0); }
  public static int endClientConnecting(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // required throws if slot 0 is missing, so every finished table carries the field.
    builder.required(o, 4);  // sessionId
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private String sessionId;

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // -1 is only a placeholder for the null case and is never added, so a Builder without a
      // sessionId fails in endClientConnecting and never writes a table lacking the field.
      int sessionIdOffset = this.sessionId != null ? builder.createString(this.sessionId) : -1;
      builder.startTable(1);
      if (this.sessionId != null) ClientConnecting.addSessionId(builder, sessionIdOffset);
      return ClientConnecting.endClientConnecting(builder);
    }
  }
}

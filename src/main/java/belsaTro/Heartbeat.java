/*
 * Defines a FlatBuffers table with zero fields. getRootAs positions a reader on it inside a
 * little-endian buffer. The start/end pair or the Builder writes it as an empty table, which
 * endHeartbeat closes without checking any required field.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Heartbeat extends Table {
  public static Heartbeat getRootAsHeartbeat(ByteBuffer _bb) { return getRootAsHeartbeat(_bb, new Heartbeat()); }
  public static Heartbeat getRootAsHeartbeat(ByteBuffer _bb, Heartbeat obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public Heartbeat __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startHeartbeat(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endHeartbeat(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // Each call writes a fresh empty table into the given builder and returns its offset.
      builder.startTable(0);
      return Heartbeat.endHeartbeat(builder);
    }
  }
}

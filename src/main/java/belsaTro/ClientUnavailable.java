/*
 * Reads and writes a FlatBuffers table with no fields, so a message carries meaning only by its
 * type; the Builder just opens and closes an empty table.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientUnavailable extends Table {
  public static ClientUnavailable getRootAsClientUnavailable(ByteBuffer _bb) { return getRootAsClientUnavailable(_bb, new ClientUnavailable()); }
  /**
   * Adds the little-endian root offset to the buffer's current position, so that position must
   * mark the start of the message.
   */
  public static ClientUnavailable getRootAsClientUnavailable(ByteBuffer _bb, ClientUnavailable obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public ClientUnavailable __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }


  public static void startClientUnavailable(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endClientUnavailable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      return endClientUnavailable(builder);
    }
  }
}

/*
 * Defines PutOnHold as a table with no fields, so carrying it under Payload tag 22 is the whole
 * signal.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Signals that the session has been put on hold.
 */
public final class PutOnHold extends Table {
  public static PutOnHold getRootAsPutOnHold(ByteBuffer _bb) { return getRootAsPutOnHold(_bb, new PutOnHold()); }
  public static PutOnHold getRootAsPutOnHold(ByteBuffer _bb, PutOnHold obj) {
    // Locates the root table by adding the int from MiscHelpers.readIntWithOrder, read
    // little-endian, to the buffer's position. Passing an existing obj reuses it instead of
    // allocating a new one.
    int _sizePrefix = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.position() + _sizePrefix, _bb));
  }
  public PutOnHold __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static void startPutOnHold(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endPutOnHold(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {

      // Emits an empty table, and must run while no other table is open in the same
      // FlatBufferBuilder.
      PutOnHold.startPutOnHold(builder);
      return PutOnHold.endPutOnHold(builder);
    }
  }
}

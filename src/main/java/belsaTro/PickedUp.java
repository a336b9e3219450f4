/*
 * Defines PickedUp as a FlatBuffers table with no fields, so sending it under Payload tag 23 is
 * the whole signal.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Signals that the session put on hold has been picked up again.
 */
public final class PickedUp extends Table {
  public static PickedUp getRootAsPickedUp(ByteBuffer _bb) { return getRootAsPickedUp(_bb, new PickedUp()); }
  public static PickedUp getRootAsPickedUp(ByteBuffer _bb, PickedUp obj) {
    // The int returned by MiscHelpers.readIntWithOrder, read little-endian, is added to the
    // buffer's current position to give the table start that __init receives.
    int _sizePrefix = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.position() + _sizePrefix, _bb));
  }
  public PickedUp __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static void startPickedUp(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endPickedUp(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder{
    @Override
    public int build(FlatBufferBuilder builder) {
      // startTable(0) followed by endTable writes only an empty vtable and table, and the returned
      // offset is what Payload.build passes on.
      PickedUp.startPickedUp(builder);
      return PickedUp.endPickedUp(builder);
    }
  }
}

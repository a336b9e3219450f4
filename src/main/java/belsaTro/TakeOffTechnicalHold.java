/*
 * Defines TakeOffTechnicalHold as a FlatBuffers table with no fields that a Payload carries under
 * tag 15. Its tag alone tells it apart from PutOnTechnicalHold, which carries tag 14 and a reason.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Signals that the technical hold has been taken off.
 */
public final class TakeOffTechnicalHold extends Table {
  public static TakeOffTechnicalHold getRootAsTakeOffTechnicalHold(ByteBuffer _bb) { return getRootAsTakeOffTechnicalHold(_bb, new TakeOffTechnicalHold()); }
  public static TakeOffTechnicalHold getRootAsTakeOffTechnicalHold(ByteBuffer _bb, TakeOffTechnicalHold obj) {
    // The table starts at the buffer's current position plus the int that
    // MiscHelpers.readIntWithOrder reads little-endian. The one-argument overload allocates a new
    // instance on every call.
    int _sizePrefix = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.position() + _sizePrefix, _bb));
  }
  public TakeOffTechnicalHold __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static void startTakeOffTechnicalHold(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endTakeOffTechnicalHold(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder{
    @Override
    public int build(FlatBufferBuilder builder) {
      // Writes an empty vtable and table; the returned offset is meaningful only inside this same
      // FlatBufferBuilder.
      TakeOffTechnicalHold.startTakeOffTechnicalHold(builder);
      return TakeOffTechnicalHold.endTakeOffTechnicalHold(builder);
    }
  }
}

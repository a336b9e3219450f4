/*
 * Writes and reads a FlatBuffers table with no fields. The builder side opens a table with zero
 * slots and closes it to get an offset. The reading side adds the value from
 * MiscHelpers.readIntWithOrder, read as little-endian, to the buffer's position to find the table.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UnknownRejectReason extends Table {
  public static int endUnknownRejectReason(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static UnknownRejectReason getRootAsUnknownRejectReason(ByteBuffer _bb) {
    return getRootAsUnknownRejectReason(_bb, new UnknownRejectReason());
  }

  public static void startUnknownRejectReason(FlatBufferBuilder builder) {
    builder.startTable(0);
  }

  public UnknownRejectReason __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static UnknownRejectReason getRootAsUnknownRejectReason(ByteBuffer _bb, UnknownRejectReason obj) {
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    // __init resets the inherited Table state to this position and buffer and returns the same
    // object, so a reused instance drops any earlier buffer.
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      return UnknownRejectReason.endUnknownRejectReason(builder);
    }
  }
}

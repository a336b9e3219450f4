/*
 * Builds and reads an empty FlatBuffers table: it has zero fields, so the only data it holds is
 * the table's location. startUnknownReason and endUnknownReason must be called in that order on
 * one builder, and endTable hands back the finished table's offset.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UnknownReason extends Table {
  public static int endUnknownReason(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static UnknownReason getRootAsUnknownReason(ByteBuffer _bb) {
    // Allocates a fresh reader on every call; the two-argument overload lets a caller reuse one
    // instance across many buffers.
    return getRootAsUnknownReason(_bb, new UnknownReason());
  }

  public static void startUnknownReason(FlatBufferBuilder builder) {
    builder.startTable(0);
  }

  public UnknownReason __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static UnknownReason getRootAsUnknownReason(ByteBuffer _bb, UnknownReason obj) {
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      return UnknownReason.endUnknownReason(builder);
    }
  }
}

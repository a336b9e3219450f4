/*
 * Writes and reads a FlatBuffers table that declares no fields, so a read instance carries only a
 * buffer and a position in it. Writing is a zero-slot startTable followed by endTable, which
 * returns the table's offset, and the nested Builder runs both in one call.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UnfreezeVideoStream extends Table {
  public static int endUnfreezeVideoStream(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static UnfreezeVideoStream getRootAsUnfreezeVideoStream(ByteBuffer _bb) {
    return getRootAsUnfreezeVideoStream(_bb, new UnfreezeVideoStream());
  }

  public static void startUnfreezeVideoStream(FlatBufferBuilder builder) {
    builder.startTable(0);
  }

  public UnfreezeVideoStream __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static UnfreezeVideoStream getRootAsUnfreezeVideoStream(ByteBuffer _bb, UnfreezeVideoStream obj) {
    // The root offset is taken relative to the buffer's current position, so the buffer must be
    // positioned at the start of the message before this call.
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      return UnfreezeVideoStream.endUnfreezeVideoStream(builder);
    }
  }
}

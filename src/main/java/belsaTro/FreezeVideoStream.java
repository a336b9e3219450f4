/*
 * Defines a FlatBuffers table that carries no fields. The reader side only locates the root table
 * in a little-endian buffer and exposes no accessors. The writer side, through
 * startFreezeVideoStream and endFreezeVideoStream or the Builder, opens a zero-slot table and
 * closes it without any required-field check.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FreezeVideoStream extends Table {
  public static FreezeVideoStream getRootAsFreezeVideoStream(ByteBuffer _bb) { return getRootAsFreezeVideoStream(_bb, new FreezeVideoStream()); }
  public static FreezeVideoStream getRootAsFreezeVideoStream(ByteBuffer _bb, FreezeVideoStream obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public FreezeVideoStream __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startFreezeVideoStream(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endFreezeVideoStream(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // With zero slots there are no children to write first, so the table can be opened
      // immediately.
      builder.startTable(0);
      return FreezeVideoStream.endFreezeVideoStream(builder);
    }
  }
}

/*
 * Writes and reads a FlatBuffers table that has no fields and so carries only its location. The
 * start and end calls must pair up on one builder. The root reader adds the little-endian value at
 * the buffer's position to that position and points the instance there.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VideoStreamUnfrozen extends Table {
  public static int endVideoStreamUnfrozen(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static VideoStreamUnfrozen getRootAsVideoStreamUnfrozen(ByteBuffer _bb) {
    return getRootAsVideoStreamUnfrozen(_bb, new VideoStreamUnfrozen());
  }

  public static void startVideoStreamUnfrozen(FlatBufferBuilder builder) {
    builder.startTable(0);
  }

  public VideoStreamUnfrozen __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static VideoStreamUnfrozen getRootAsVideoStreamUnfrozen(ByteBuffer _bb, VideoStreamUnfrozen obj) {
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      // Returns the offset from endTable, which the caller uses to attach this table to an
      // enclosing object or to finish the buffer.
      return VideoStreamUnfrozen.endVideoStreamUnfrozen(builder);
    }
  }
}

/*
 * Serializes and reads an empty FlatBuffers table whose only content is its position in a buffer.
 * A start call with zero slots must precede the end call on the same builder, while reading turns
 * a little-endian offset at the current position into an absolute index.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VideoStreamFrozen extends Table {
  public static int endVideoStreamFrozen(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static VideoStreamFrozen getRootAsVideoStreamFrozen(ByteBuffer _bb) {
    return getRootAsVideoStreamFrozen(_bb, new VideoStreamFrozen());
  }

  public static void startVideoStreamFrozen(FlatBufferBuilder builder) {
    builder.startTable(0);
  }

  public VideoStreamFrozen __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static VideoStreamFrozen getRootAsVideoStreamFrozen(ByteBuffer _bb, VideoStreamFrozen obj) {
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // Calls startTable directly rather than startVideoStreamFrozen; both open a table with zero
      // slots, so the bytes written are the same.
      builder.startTable(0);
      return VideoStreamFrozen.endVideoStreamFrozen(builder);
    }
  }
}

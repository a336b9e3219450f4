/*
 * Writes and reads a FlatBuffers table with no fields, so an instance holds only a buffer and an
 * index. Writing is startVideoStreamPaused then endVideoStreamPaused on one builder. Reading adds
 * an offset, read little-endian, to the buffer's current position.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VideoStreamPaused extends Table {
  public static int endVideoStreamPaused(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static VideoStreamPaused getRootAsVideoStreamPaused(ByteBuffer _bb) {
    return getRootAsVideoStreamPaused(_bb, new VideoStreamPaused());
  }

  public static void startVideoStreamPaused(FlatBufferBuilder builder) {
    builder.startTable(0);
  }

  public VideoStreamPaused __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static VideoStreamPaused getRootAsVideoStreamPaused(ByteBuffer _bb, VideoStreamPaused obj) {
    // Example: if the buffer's position is 0 and the returned value is 12, the table is read at
    // absolute index 12 of the same buffer.
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      return VideoStreamPaused.endVideoStreamPaused(builder);
    }
  }
}

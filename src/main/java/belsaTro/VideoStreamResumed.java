/*
 * Builds and reads a FlatBuffers table with zero fields. Building opens and closes the table on a
 * builder, with the nested Builder doing both steps in one call. Reading locates the table by
 * adding a little-endian offset to the buffer's current position.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VideoStreamResumed extends Table {
  public static int endVideoStreamResumed(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static VideoStreamResumed getRootAsVideoStreamResumed(ByteBuffer _bb) {
    return getRootAsVideoStreamResumed(_bb, new VideoStreamResumed());
  }

  public static void startVideoStreamResumed(FlatBufferBuilder builder) {
    // Zero reserves no field slots, and the matching end call must come before another table is
    // started on the same builder.
    builder.startTable(0);
  }

  public VideoStreamResumed __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static VideoStreamResumed getRootAsVideoStreamResumed(ByteBuffer _bb, VideoStreamResumed obj) {
    int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + value, _bb);
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      return VideoStreamResumed.endVideoStreamResumed(builder);
    }
  }
}

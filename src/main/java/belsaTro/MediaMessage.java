/*
 * Reads and writes a FlatBuffers table whose only field, slot 0, is a required string. Readers
 * locate the root in a little-endian buffer and get the decoded text from content() or the raw
 * bytes from contentAsByteBuffer(), both null when the field is absent. The Builder writes the
 * string before opening the table, links it and lets endMediaMessage enforce its presence.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MediaMessage extends Table {
  public static MediaMessage getRootAsMediaMessage(ByteBuffer _bb) { return getRootAsMediaMessage(_bb, new MediaMessage()); }
  public static MediaMessage getRootAsMediaMessage(ByteBuffer _bb, MediaMessage obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public MediaMessage __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public String content() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer contentAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  public static int createMediaMessage(FlatBufferBuilder builder,
      int content) {
    builder.startTable(1);
    MediaMessage.addContent(builder, content);
    return MediaMessage.endMediaMessage(builder);
  }

  public static void startMediaMessage(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(0, contentOffset, 0); }
  public static int endMediaMessage(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // content
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private String content;
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // createString must come before startTable because the builder cannot open a table while
      // another object is in progress.
      int contentOffset = content != null ? builder.createString(content) : -1;
      builder.startTable(1);
      // With no content set the -1 stays unused, and the required check in endMediaMessage fails.
      if (this.content != null) {
        MediaMessage.addContent(builder, contentOffset);
      }
      return MediaMessage.endMediaMessage(builder);
    }
  }
}

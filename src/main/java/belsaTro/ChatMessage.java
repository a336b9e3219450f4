/*
 * FlatBuffers table holding one required string, content. It is read through getRootAsChatMessage
 * and then content() or contentAsByteBuffer(). To write it, the string must be created first and
 * the table built afterwards, because endChatMessage rejects a table without it.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChatMessage extends Table {
  public static ChatMessage getRootAsChatMessage(ByteBuffer _bb) { return getRootAsChatMessage(_bb, new ChatMessage()); }
  
    public static ChatMessage getRootAsChatMessage(ByteBuffer _bb, ChatMessage obj) {
    int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + offset, _bb);
  }
  public ChatMessage __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }
  public String content() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  /**
   * Returns the string's raw UTF-8 bytes as a view into the buffer (element size 1), or null when
   * the field is absent.
   */
  public ByteBuffer contentAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  public static int createChatMessage(FlatBufferBuilder builder,
            int contentOffset) {
    builder.startTable(1);
    ChatMessage.addContent(builder, contentOffset);
    int o = ChatMessage.endChatMessage(builder);
        return o;
  }
  public static void startChatMessage(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(0, contentOffset, 0); }
  public static int endChatMessage(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // required throws if slot 0 was never added, so a table without content cannot be finished.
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
      // The string is written before startTable because FlatBuffers forbids creating objects while
      // a table is open. When content is null, -1 is never used and the field is skipped, so
      // endChatMessage then fails the required check.
      int contentOffset = this.content != null ? builder.createString(this.content) : -1;
      builder.startTable(1);
      if (this.content != null) ChatMessage.addContent(builder, contentOffset);
      return ChatMessage.endChatMessage(builder);
    }
  }
}

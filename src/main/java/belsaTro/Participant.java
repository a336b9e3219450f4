/*
 * Encodes a party as a FlatBuffers table with a required name string, a required id string and a
 * one-byte type, and reads those fields back. The nested Builder creates both strings before
 * opening the table, then adds them and the type, and lets endParticipant check that name and id
 * are present.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Participant extends Table {
  /**
   * nameOffset and idOffset must be strings already created on this builder. The offsets go in
   * before the byte to limit padding.
   */
  public static int createParticipant(FlatBufferBuilder builder, int nameOffset, int idOffset, byte type) {
    builder.startTable(3);
    Participant.addId(builder, idOffset);
    Participant.addName(builder, nameOffset);
    Participant.addType(builder, type);
    return Participant.endParticipant(builder);
  }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addId(FlatBufferBuilder builder, int idOffset) { builder.addOffset(1, idOffset, 0); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(2, type, 0); }
  public static void startParticipant(FlatBufferBuilder builder) { builder.startTable(3); }
  public static int endParticipant(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Slots 4 and 6 are field ids 0 and 1, name and id. The byte type in slot 8 is optional and
    // reads as 0 when left out.
    builder.required(o, 4);  // name
    builder.required(o, 6);  // id
    return o;
  }
  public static Participant getRootAsParticipant(ByteBuffer _bb) { return getRootAsParticipant(_bb, new Participant()); }
  public static Participant getRootAsParticipant(ByteBuffer _bb, Participant obj) { int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + value, _bb)); }
  public Participant __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the string's UTF-8 bytes as a buffer view without building a String, or null when the
   * field is absent.
   */
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public String id() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer idAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public byte type() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static class Builder extends AbstractBuilder
  {
    private String name;
    private String id;
    private byte type;

    @Override
    public int build(FlatBufferBuilder fbb)
    {
      // Strings are created before startTable because the builder forbids nesting. An unset string
      // gets -1 and is then skipped, so build fails in endParticipant unless both name and id were
      // set.
      final int id = this.id != null ? fbb.createString(this.id) : -1;
      final int name = this.name != null ? fbb.createString(this.name) : -1;

      fbb.startTable(3);
      if(this.id != null)
        Participant.addId(fbb, id);
      if(this.name != null)
        Participant.addName(fbb, name);
      Participant.addType(fbb, type);
      return Participant.endParticipant(fbb);
    }

    public Builder name(String name)
    {
      this.name = name;
      return this;
    }

    public Builder id(String id)
    {
      this.id = id;
      return this;
    }

    public Builder type(byte type)
    {
      this.type = type;
      return this;
    }
  }
}

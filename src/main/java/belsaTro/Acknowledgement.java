/*
 * FlatBuffers table with one 64-bit field, sequenceId. Readers wrap a buffer with
 * getRootAsAcknowledgement and read the field in place. Writers use createAcknowledgement, the
 * start/add/end trio or Builder; each opens a one-field table, adds the long in slot 0 and closes
 * the table.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Acknowledgement extends Table {
  public static Acknowledgement getRootAsAcknowledgement(ByteBuffer _bb) { return getRootAsAcknowledgement(_bb, new Acknowledgement()); }
  
    public static Acknowledgement getRootAsAcknowledgement(ByteBuffer _bb, Acknowledgement obj) {
    // The root offset is read little-endian, as FlatBuffers stores it, and is relative to the
    // buffer's current position, so a buffer that does not start at index 0 still resolves.
    int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + offset, _bb);
  }
  public Acknowledgement __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }
  public long sequenceId() {
    int o = __offset(4);
    // Vtable offset 4 is slot 0; __offset returns 0 when the field was never written, and the
    // reader then yields 0L.
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }

  public static int createAcknowledgement(FlatBufferBuilder builder,
            long sequenceId) {
    builder.startTable(1);
    Acknowledgement.addSequenceId(builder, sequenceId);
    int o = Acknowledgement.endAcknowledgement(builder);
        return o;
  }
  public static void startAcknowledgement(FlatBufferBuilder builder) { builder.startTable(1); }
  /**
   * The last argument is the default: under FlatBuffers' usual settings a sequenceId of 0 is not
   * written at all and reads back as 0L through the absent path.
   */
  public static void addSequenceId(FlatBufferBuilder builder, long sequenceId) { builder.addLong(0, sequenceId, 0); }
  public static int endAcknowledgement(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private long sequenceId;

    public Builder sequenceId(long sequenceId) {
      this.sequenceId = sequenceId;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(1);
      Acknowledgement.addSequenceId(builder, this.sequenceId);
      return Acknowledgement.endAcknowledgement(builder);
    }
  }
}

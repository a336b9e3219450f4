/*
 * Reads and writes a FlatBuffers table whose single required payload is a reject-reason union,
 * stored as a type byte plus an offset to the member table. Readers dispatch on the type byte
 * through acceptRejectReasonVisitor. Writers build the union member first, then record its offset
 * and type in this table, and endClientReconnectRejected refuses a table that lacks the offset.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientReconnectRejected extends Table {
  public static ClientReconnectRejected getRootAsClientReconnectRejected(ByteBuffer _bb) { return getRootAsClientReconnectRejected(_bb, new ClientReconnectRejected()); }
  public static ClientReconnectRejected getRootAsClientReconnectRejected(ByteBuffer _bb, ClientReconnectRejected obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public ClientReconnectRejected __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public byte rejectReasonType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table rejectReason(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  /**
   * Type 0 calls visitUnknownMessage with null and type 1 wraps the payload in an
   * UnknownRejectReason. Any other type byte calls no visitor method.
   */
  public void acceptRejectReasonVisitor(RejectReason.Visitor visitor) {
    switch (rejectReasonType()) {
      case 0:
        visitor.visitUnknownMessage(null);
        break;
      case 1:
        UnknownRejectReason unknownRejectReason = new UnknownRejectReason();
        rejectReason(unknownRejectReason);
        visitor.visitUnknownRejectReason(unknownRejectReason);
        break;
    }
  }

  public static void startClientReconnectRejected(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addRejectReasonType(FlatBufferBuilder builder, byte rejectReasonType) { builder.addByte(0, rejectReasonType, 0); }
  public static void addRejectReason(FlatBufferBuilder builder, int rejectReasonOffset) { builder.addOffset(1, rejectReasonOffset, 0); }
  public static int endClientReconnectRejected(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 6);  // reject_reason
    return o;
  }
  public static int createClientReconnectRejected(FlatBufferBuilder builder,
      byte rejectReasonType,
      int rejectReasonOffset) {
    builder.startTable(2);
    // The 4-byte offset goes in before the 1-byte type, so the larger field needs no padding after
    // the byte.
    ClientReconnectRejected.addRejectReason(builder, rejectReasonOffset);
    ClientReconnectRejected.addRejectReasonType(builder, rejectReasonType);
    return ClientReconnectRejected.endClientReconnectRejected(builder);
  }

  public static class Builder extends AbstractBuilder {
    private Union rejectReason;

    public Builder rejectReason(Union rejectReason) {
      this.rejectReason = rejectReason;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // rejectReason must be set before build: when it is null no offset is added, and the
      // required check in endClientReconnectRejected throws.
      int rejectReasonOffset = rejectReason != null ? rejectReason.build(builder) : -1;

      builder.startTable(2);
      if (rejectReason != null) {
        addRejectReason(builder, rejectReasonOffset);
      }
      // The type byte comes from the Union itself, so the stored tag always matches the table just
      // built.
      if (rejectReason != null) addRejectReasonType(builder, rejectReason.getUnionType());
      return endClientReconnectRejected(builder);
    }
  }
}

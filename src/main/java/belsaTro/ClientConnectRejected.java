/*
 * FlatBuffers table carrying a required union, reject_reason: slot 0 holds the union's type byte
 * and slot 1 the offset of the chosen member table. Readers check rejectReasonType() and either
 * fill a table themselves with rejectReason() or let acceptRejectReasonVisitor choose the member
 * class. Writers build the member first, then record its offset and its type.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientConnectRejected extends Table {
  public static ClientConnectRejected getRootAsClientConnectRejected(ByteBuffer _bb) { return getRootAsClientConnectRejected(_bb, new ClientConnectRejected()); }
  
    public static ClientConnectRejected getRootAsClientConnectRejected(ByteBuffer _bb, ClientConnectRejected obj) {
    int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + offset, _bb);
  }
  public ClientConnectRejected __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }
  public byte rejectReasonType() {
    int o = __offset(4);
    // An absent type byte reads as 0, which is the value the visitor routes to
    // visitUnknownMessage.
    return o != 0 ? bb.get(o + bb_pos) : 0;
  }
  public Table rejectReason(Table obj) {
    int o = __offset(6);
    // __union points the caller's table object at the stored member and returns it, so the caller
    // passes a table of the class that matches rejectReasonType().
    return o != 0 ? __union(obj, o + bb_pos) : null;
  }

  public static int createClientConnectRejected(FlatBufferBuilder builder,
            byte reject_reason_type,
            int reject_reasonOffset) {
    builder.startTable(2);
    // The 4-byte offset is added before the 1-byte type; FlatBuffers builders add the largest
    // fields first, which keeps alignment padding down.
    ClientConnectRejected.addRejectReason(builder, reject_reasonOffset);
    ClientConnectRejected.addRejectReasonType(builder, reject_reason_type);
    int o = ClientConnectRejected.endClientConnectRejected(builder);
        return o;
  }
  public static void startClientConnectRejected(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addRejectReasonType(FlatBufferBuilder builder, byte rejectReasonType) { builder.addByte(0, rejectReasonType, 0); }
  public static void addRejectReason(FlatBufferBuilder builder, int rejectReasonOffset) { builder.addOffset(1, rejectReasonOffset, 0); }
  public static int endClientConnectRejected(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 6);  // reject_reason
    return o;
  }
  public void acceptRejectReasonVisitor(RejectReason.Visitor _visitor) {
    // Type 0 calls visitUnknownMessage with null, and type 1 reads the member into a new
    // UnknownRejectReason; any other type calls no visitor method.
    switch (rejectReasonType()) {
      case 0:
        _visitor.visitUnknownMessage(null);
        return;
      case 1:
        UnknownRejectReason _reject_reason = new UnknownRejectReason();
        rejectReason(_reject_reason);
        _visitor.visitUnknownRejectReason(_reject_reason);
        return;
      default: return;
    }
  }

  public static class Builder extends AbstractBuilder {
    private Union rejectReason;

    public Builder rejectReason(Union rejectReason) {
      this.rejectReason = rejectReason;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // The union member is built before startTable because no other object may be created while a
      // table is open. A null rejectReason leaves both slots unset, and endClientConnectRejected's
      // required check then fails.
      int rejectReasonOffset = this.rejectReason != null ? this.rejectReason.build(builder)
                                                           : -1;
      builder.startTable(2);
      if (this.rejectReason != null) ClientConnectRejected.addRejectReason(builder, rejectReasonOffset);
      if (this.rejectReason != null) ClientConnectRejected.addRejectReasonType(builder, this.rejectReason.getUnionType());
      return ClientConnectRejected.endClientConnectRejected(builder);
    }
  }
}

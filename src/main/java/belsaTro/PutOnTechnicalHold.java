/*
 * Defines PutOnTechnicalHold, a table that holds a TechnicalHoldReason union as a type byte plus
 * an offset to the reason table. Writers use Builder with a union made by
 * TechnicalHoldReason.asTechnicalHoldReason. Readers call acceptTechnicalHoldReasonVisitor, which
 * reads the type byte, fills a fresh reason object of the matching class and passes it to the
 * matching visitor callback.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Signals that the session has been put on technical hold, with the reason given as a union.
 */
public final class PutOnTechnicalHold extends Table {
  public static PutOnTechnicalHold getRootAsPutOnTechnicalHold(ByteBuffer _bb) { return getRootAsPutOnTechnicalHold(_bb, new PutOnTechnicalHold()); }
  public static PutOnTechnicalHold getRootAsPutOnTechnicalHold(ByteBuffer _bb, PutOnTechnicalHold obj) {
    int _sizePrefix = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.position() + _sizePrefix, _bb));
  }
  public PutOnTechnicalHold __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  /**
   * The type byte is slot 0 (vtable offset 4) and defaults to 0, which is
   * TechnicalHoldReason.NONE. The reason offset is slot 1 (offset 6); technicalHoldReason fills
   * the caller's obj in place and returns null when the field is absent.
   */
  public byte technicalHoldReasonType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table technicalHoldReason(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }

  public static void startPutOnTechnicalHold(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addTechnicalHoldReasonType(FlatBufferBuilder builder, byte technicalHoldReasonType) { builder.addByte(0, technicalHoldReasonType, 0); }
  public static void addTechnicalHoldReason(FlatBufferBuilder builder, int technicalHoldReasonOffset) { builder.addOffset(1, technicalHoldReasonOffset, 0); }
  public static int endPutOnTechnicalHold(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Field 6 is required. If the reason offset was never added, FlatBufferBuilder.required
    // throws, so a Builder with no reason set cannot finish the table.
    builder.required(o, 6);  // technical_hold_reason
    return o;
  }
  public static int createPutOnTechnicalHold(FlatBufferBuilder builder,
      byte technicalHoldReasonType,
      int technicalHoldReasonOffset) {
    builder.startTable(2);
    PutOnTechnicalHold.addTechnicalHoldReason(builder, technicalHoldReasonOffset);
    PutOnTechnicalHold.addTechnicalHoldReasonType(builder, technicalHoldReasonType);
    return PutOnTechnicalHold.endPutOnTechnicalHold(builder);
  }

  public void acceptTechnicalHoldReasonVisitor(TechnicalHoldReason.Visitor visitor){
    // Example: a type byte of 2 matches TechnicalHoldReason.ConsoleUnavailable, so a new
    // ConsoleUnavailable is pointed at the stored table and handed to visitConsoleUnavailable. A
    // byte of 0 calls visitUnknownMessage(null), and any other unlisted value calls nothing.
    switch(technicalHoldReasonType()){
      case TechnicalHoldReason.ClientUnavailable:
        ClientUnavailable clientUnavailable = new ClientUnavailable();
        technicalHoldReason(clientUnavailable);
        visitor.visitClientUnavailable(clientUnavailable);
        break;
      case TechnicalHoldReason.ConsoleUnavailable:
        ConsoleUnavailable consoleUnavailable = new ConsoleUnavailable();
        technicalHoldReason(consoleUnavailable);
        visitor.visitConsoleUnavailable(consoleUnavailable);
        break;
      case TechnicalHoldReason.UnknownReason:
        UnknownReason unknownReason = new UnknownReason();
        technicalHoldReason(unknownReason);
        visitor.visitUnknownReason(unknownReason);
        break;
      case TechnicalHoldReason.NONE:
        visitor.visitUnknownMessage(null);
        break;
      default:
        // Unrecognised union types are ignored
        break;
    }
  }

  public static class Builder extends AbstractBuilder{
    public Builder technicalHoldReason(Union technicalHoldReason) {
      this.technicalHoldReason = technicalHoldReason;
      return this;
    }
    @Override
    public int build(FlatBufferBuilder builder) {
      // The reason table is written before startPutOnTechnicalHold, because FlatBufferBuilder
      // cannot nest table construction. The -1 is never added, since both add calls are skipped
      // when no reason is set. The type byte comes from getUnionType, so the switch above routes
      // it correctly only for unions made by TechnicalHoldReason's factories.
      int technicalHoldReason = this.technicalHoldReason != null? this.technicalHoldReason.build(builder): -1;
      PutOnTechnicalHold.startPutOnTechnicalHold(builder);
      if(this.technicalHoldReason != null){
        PutOnTechnicalHold.addTechnicalHoldReason(builder,technicalHoldReason);
      }
      if(this.technicalHoldReason != null) PutOnTechnicalHold.addTechnicalHoldReasonType(builder,this.technicalHoldReason.getUnionType());
      return PutOnTechnicalHold.endPutOnTechnicalHold(builder);
    }

    private Union technicalHoldReason;
  }

}

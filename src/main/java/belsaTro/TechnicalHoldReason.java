/*
 * Wraps one reason builder with its tag (UnknownReason 1, ConsoleUnavailable 2 or
 * ClientUnavailable 3) for use by PutOnTechnicalHold.Builder. That builder writes build's offset
 * and getUnionType's tag into its two reason fields.
 * PutOnTechnicalHold.acceptTechnicalHoldReasonVisitor switches on these same constants, so
 * changing a factory's literal without also changing its constant would send readers to the wrong
 * callback.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Union denoting the reason for putting the session on technical hold.
 */
public final class TechnicalHoldReason extends Union {
  private TechnicalHoldReason (byte type, AbstractBuilder builder){
    this.type = type;
    this.builder = builder;
  }

  private AbstractBuilder builder;

  public int build(FlatBufferBuilder builder){
    return this.builder.build(builder);
  }

  public static TechnicalHoldReason asTechnicalHoldReason(UnknownReason.Builder builder) {
    return new TechnicalHoldReason((byte)1,builder);
  }

  public static TechnicalHoldReason asTechnicalHoldReason(ConsoleUnavailable.Builder builder) {
    return new TechnicalHoldReason((byte)2,builder);
  }

  public static TechnicalHoldReason asTechnicalHoldReason(ClientUnavailable.Builder builder) {
    return new TechnicalHoldReason((byte)3,builder);
  }


  public static final byte NONE = (byte)0;
  public static final byte UnknownReason = (byte)1;
  public static final byte ConsoleUnavailable = (byte)2;
  public static final byte ClientUnavailable = (byte)3;

  public byte getUnionType() { return type; }
  private byte type;

  public static final String[] names = { "NONE", "UnknownReason", "ConsoleUnavailable", "ClientUnavailable", };

  public static String name(int e) { return names[e]; }

  public static abstract class Visitor{
    public void visitUnknownReason(UnknownReason somethingWithUnderscore) {
    }
    public void visitConsoleUnavailable(ConsoleUnavailable somethingWithUnderscore) {
    }
    public void visitClientUnavailable(ClientUnavailable somethingWithUnderscore) {
    }
    /**
     * PutOnTechnicalHold.acceptTechnicalHoldReasonVisitor calls this with null when the stored tag
     * is NONE. Tags above 3 reach no callback at all.
     */
    public void visitUnknownMessage(Table somethingWithUnderscore) {
    }
  }
}

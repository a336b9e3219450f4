package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Union of the reasons a connect or reconnect is rejected; UnknownRejectReason is code 1.
 */
public final class RejectReason extends Union {
  private final byte type;
  private final AbstractBuilder builder;

  private RejectReason(byte type, AbstractBuilder builder) {
    this.type = type;
    this.builder = builder;
  }

  public static RejectReason asRejectReason(UnknownRejectReason.Builder builder) {
    return new RejectReason((byte)1, builder);
  }

  public int build(FlatBufferBuilder builder) {
    return this.builder.build(builder);
  }

  public byte getUnionType() { return type; }

  public static abstract class Visitor {
    public void visitUnknownRejectReason(UnknownRejectReason somethingWithUnderscore) {
    }
    /**
     * Gets null when the stored type is NONE.
     */
    public void visitUnknownMessage(Table somethingWithUnderscore) {
    }
  }
}

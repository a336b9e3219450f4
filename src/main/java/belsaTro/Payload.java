/*
 * Pairs one message-operation builder with a one-byte tag, so a containing message can hold any of
 * 26 operation kinds through a single Union value. Callers pick an asPayload overload, which fixes
 * the tag from the builder's class. Later, build writes the wrapped table into a FlatBufferBuilder
 * and returns its offset, while getUnionType supplies the tag for the matching type field. The
 * byte constants, the factory literals and the positions in names all use the same numbering.
 * Visitor offers a no-op callback per kind, plus one for an unknown or absent tag.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Union of the operations a message can carry.
 */
public final class Payload extends Union {
  /**
   * Only the asPayload factories call this, so every instance carries a tag from 1 to 26 and never
   * NONE.
   */
  private Payload (byte type, AbstractBuilder builder){
    this.type = type;
    this.builder = builder;
  }

  /**
   * Whatever this builder emits becomes the union's value. If a factory received null, build
   * throws NullPointerException.
   */
  private AbstractBuilder builder;

  /**
   * Returns only the offset of the table the wrapped builder finished. The tag is not written
   * here, so the containing table's builder must also add getUnionType to its type field, as
   * PutOnTechnicalHold.Builder does for its reason. Because this writes a complete table, it has
   * to run before the containing table is started, since FlatBufferBuilder does not allow one
   * table to be started inside another.
   */
  public int build(FlatBufferBuilder builder){
    return this.builder.build(builder);
  }

  /**
   * The overload is chosen at compile time from the builder's static type. For example, a
   * FreezeVideoStream.Builder yields tag 1. Each factory's literal must equal the constant of the
   * same name below and that name's index in names.
   */
  public static Payload asPayload(FreezeVideoStream.Builder builder) {
    return new Payload((byte)1,builder);
  }

  public static Payload asPayload(VideoStreamFrozen.Builder builder) {
    return new Payload((byte)2,builder);
  }

  public static Payload asPayload(UnfreezeVideoStream.Builder builder) {
    return new Payload((byte)3,builder);
  }

  public static Payload asPayload(VideoStreamUnfrozen.Builder builder) {
    return new Payload((byte)4,builder);
  }

  public static Payload asPayload(VideoStreamPaused.Builder builder) {
    return new Payload((byte)5,builder);
  }

  public static Payload asPayload(VideoStreamResumed.Builder builder) {
    return new Payload((byte)6,builder);
  }

  public static Payload asPayload(DrawingUpdated.Builder builder) {
    return new Payload((byte)7,builder);
  }

  public static Payload asPayload(DrawingCompleted.Builder builder) {
    return new Payload((byte)8,builder);
  }

  public static Payload asPayload(DrawingsMoved.Builder builder) {
    return new Payload((byte)9,builder);
  }

  public static Payload asPayload(DrawingsErased.Builder builder) {
    return new Payload((byte)10,builder);
  }

  public static Payload asPayload(ClientConnecting.Builder builder) {
    return new Payload((byte)11,builder);
  }

  public static Payload asPayload(ClientConnectAccepted.Builder builder) {
    return new Payload((byte)12,builder);
  }

  public static Payload asPayload(ClientConnectRejected.Builder builder) {
    return new Payload((byte)13,builder);
  }

  public static Payload asPayload(PutOnTechnicalHold.Builder builder) {
    return new Payload((byte)14,builder);
  }

  public static Payload asPayload(TakeOffTechnicalHold.Builder builder) {
    return new Payload((byte)15,builder);
  }

  public static Payload asPayload(ClientReconnecting.Builder builder) {
    return new Payload((byte)16,builder);
  }

  public static Payload asPayload(ClientReconnectAccepted.Builder builder) {
    return new Payload((byte)17,builder);
  }

  public static Payload asPayload(ClientReconnectRejected.Builder builder) {
    return new Payload((byte)18,builder);
  }

  public static Payload asPayload(ClientDisconnecting.Builder builder) {
    return new Payload((byte)19,builder);
  }

  public static Payload asPayload(Ended.Builder builder) {
    return new Payload((byte)20,builder);
  }

  public static Payload asPayload(MediaMessage.Builder builder) {
    return new Payload((byte)21,builder);
  }

  public static Payload asPayload(PutOnHold.Builder builder) {
    return new Payload((byte)22,builder);
  }

  /**
   * Example: asPayload(new PickedUp.Builder()) gives getUnionType() == 23, which equals the
   * PickedUp constant, and name(23) returns "PickedUp". The wrapped builder writes an empty table,
   * so the tag alone is the message.
   */
  public static Payload asPayload(PickedUp.Builder builder) {
    return new Payload((byte)23,builder);
  }

  public static Payload asPayload(Heartbeat.Builder builder) {
    return new Payload((byte)24,builder);
  }

  public static Payload asPayload(Acknowledgement.Builder builder) {
    return new Payload((byte)25,builder);
  }

  public static Payload asPayload(ChatMessage.Builder builder) {
    return new Payload((byte)26,builder);
  }


  /**
   * 0 also comes back when a type field is absent, because byte fields default to 0, as
   * technicalHoldReasonType shows.
   */
  public static final byte NONE = (byte)0;
  public static final byte FreezeVideoStream = (byte)1;
  public static final byte VideoStreamFrozen = (byte)2;
  public static final byte UnfreezeVideoStream = (byte)3;
  public static final byte VideoStreamUnfrozen = (byte)4;
  public static final byte VideoStreamPaused = (byte)5;
  public static final byte VideoStreamResumed = (byte)6;
  public static final byte DrawingUpdated = (byte)7;
  public static final byte DrawingCompleted = (byte)8;
  public static final byte DrawingsMoved = (byte)9;
  public static final byte DrawingsErased = (byte)10;
  public static final byte ClientConnecting = (byte)11;
  public static final byte ClientConnectAccepted = (byte)12;
  public static final byte ClientConnectRejected = (byte)13;
  public static final byte PutOnTechnicalHold = (byte)14;
  public static final byte TakeOffTechnicalHold = (byte)15;
  public static final byte ClientReconnecting = (byte)16;
  public static final byte ClientReconnectAccepted = (byte)17;
  public static final byte ClientReconnectRejected = (byte)18;
  public static final byte ClientDisconnecting = (byte)19;
  public static final byte Ended = (byte)20;
  public static final byte MediaMessage = (byte)21;
  public static final byte PutOnHold = (byte)22;
  public static final byte PickedUp = (byte)23;
  public static final byte Heartbeat = (byte)24;
  public static final byte Acknowledgement = (byte)25;
  public static final byte ChatMessage = (byte)26;

  /**
   * The tag never changes after construction, because only the constructor assigns type.
   */
  public byte getUnionType() { return type; }
  private byte type;

  /**
   * Entry i is the name of the constant whose value is i, giving 27 entries for tags 0 to 26. The
   * trailing comma adds no element.
   */
  public static final String[] names = { "NONE", "FreezeVideoStream", "VideoStreamFrozen", "UnfreezeVideoStream", "VideoStreamUnfrozen", "VideoStreamPaused", "VideoStreamResumed", "DrawingUpdated", "DrawingCompleted", "DrawingsMoved", "DrawingsErased", "ClientConnecting", "ClientConnectAccepted", "ClientConnectRejected", "PutOnTechnicalHold", "TakeOffTechnicalHold", "ClientReconnecting", "ClientReconnectAccepted", "ClientReconnectRejected", "ClientDisconnecting", "Ended", "MediaMessage", "PutOnHold", "PickedUp", "Heartbeat", "Acknowledgement", "ChatMessage", };

  /**
   * This is a plain array lookup with no range check. name(0) is "NONE", name(26) is
   * "ChatMessage", and any value below 0 or above 26 throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }

  /**
   * Subclasses override only the callbacks they need. Every method here is an empty default, so
   * any kind without an override is silently ignored.
   */
  public static abstract class Visitor{
    public void visitFreezeVideoStream(FreezeVideoStream somethingWithUnderscore) {
    }
    public void visitVideoStreamFrozen(VideoStreamFrozen somethingWithUnderscore) {
    }
    public void visitUnfreezeVideoStream(UnfreezeVideoStream somethingWithUnderscore) {
    }
    public void visitVideoStreamUnfrozen(VideoStreamUnfrozen somethingWithUnderscore) {
    }
    public void visitVideoStreamPaused(VideoStreamPaused somethingWithUnderscore) {
    }
    public void visitVideoStreamResumed(VideoStreamResumed somethingWithUnderscore) {
    }
    public void visitDrawingUpdated(DrawingUpdated somethingWithUnderscore) {
    }
    public void visitDrawingCompleted(DrawingCompleted somethingWithUnderscore) {
    }
    public void visitDrawingsMoved(DrawingsMoved somethingWithUnderscore) {
    }
    public void visitDrawingsErased(DrawingsErased somethingWithUnderscore) {
    }
    public void visitClientConnecting(ClientConnecting somethingWithUnderscore) {
    }
    public void visitClientConnectAccepted(ClientConnectAccepted somethingWithUnderscore) {
    }
    public void visitClientConnectRejected(ClientConnectRejected somethingWithUnderscore) {
    }
    public void visitPutOnTechnicalHold(PutOnTechnicalHold somethingWithUnderscore) {
    }
    public void visitTakeOffTechnicalHold(TakeOffTechnicalHold somethingWithUnderscore) {
    }
    public void visitClientReconnecting(ClientReconnecting somethingWithUnderscore) {
    }
    public void visitClientReconnectAccepted(ClientReconnectAccepted somethingWithUnderscore) {
    }
    public void visitClientReconnectRejected(ClientReconnectRejected somethingWithUnderscore) {
    }
    public void visitClientDisconnecting(ClientDisconnecting somethingWithUnderscore) {
    }
    public void visitEnded(Ended somethingWithUnderscore) {
    }
    public void visitMediaMessage(MediaMessage somethingWithUnderscore) {
    }
    public void visitPutOnHold(PutOnHold somethingWithUnderscore) {
    }
    public void visitPickedUp(PickedUp somethingWithUnderscore) {
    }
    public void visitHeartbeat(Heartbeat somethingWithUnderscore) {
    }
    public void visitAcknowledgement(Acknowledgement somethingWithUnderscore) {
    }
    public void visitChatMessage(ChatMessage somethingWithUnderscore) {
    }
    /**
     * This catch-all takes a plain Table, which may be null. The dispatcher shown for the
     * TechnicalHoldReason union calls its counterpart with null when the tag is NONE.
     */
    public void visitUnknownMessage(Table somethingWithUnderscore) {
    }
  }
}

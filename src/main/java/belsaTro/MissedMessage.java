/*
 * Wraps a single union payload and its type tag in a two-field FlatBuffers table, with no sender,
 * receiver or timing data. It is written either by createMissedMessage from an already-built
 * payload offset or through the nested Builder, which builds the payload first and then the table.
 * Both routes pass through endMissedMessage, which insists that the payload is present. Reading
 * starts at getRootAsMissedMessage and dispatches the payload by its tag, using the same
 * tag-to-class mapping as Message.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MissedMessage extends Table {
  /**
   * The 4-byte payload offset is added before the 1-byte tag so that the larger field comes first.
   * payloadOffset must be finished on this builder before startTable opens the table.
   */
  public static int createMissedMessage(FlatBufferBuilder builder, byte payloadType, int payloadOffset) {
    builder.startTable(2);
    MissedMessage.addPayload(builder, payloadOffset);
    MissedMessage.addPayloadType(builder, payloadType);
    return MissedMessage.endMissedMessage(builder);
  }
  /**
   * Field ids 0 and 1 land in vtable slots 4 and 6, which payloadType() and payload() look up. A
   * tag of 0 equals the default, so it is left out of the buffer and reads back as 0.
   */
  public static void addPayloadType(FlatBufferBuilder builder, byte payloadType) { builder.addByte(0, payloadType, 0); }
  public static void addPayload(FlatBufferBuilder builder, int payloadOffset) { builder.addOffset(1, payloadOffset, 0); }
  public static void startMissedMessage(FlatBufferBuilder builder) { builder.startTable(2); }
  public static int endMissedMessage(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Slot 6 is field id 1, the payload. The type tag itself is not required, so a missing tag
    // simply reads as 0.
    builder.required(o, 6);  // payload
    return o;
  }
  public static MissedMessage getRootAsMissedMessage(ByteBuffer _bb) { return getRootAsMissedMessage(_bb, new MissedMessage()); }
  /**
   * The int read by the helper is added to the buffer's current position to find the root table,
   * so the position must be at the start of the buffer. Passing obj reuses an existing instance.
   */
  public static MissedMessage getRootAsMissedMessage(ByteBuffer _bb, MissedMessage obj) { int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + value, _bb)); }
  public MissedMessage __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }


  // Dispatches on the union type tag; the visitor always gets a fresh table object for known types
  public void acceptPayloadVisitor(belsaTro.Payload.Visitor visitor)
  {
    // For example, a stored tag of 24 builds a Heartbeat over the payload bytes and calls
    // visitHeartbeat; a tag with no case, such as 27, makes no call at all.
    switch(payloadType())
    {
      case 11:
      {
        ClientConnecting table = new ClientConnecting();
        // __union repoints the given table at the payload's location, so the return value is not
        // needed.
        payload(table);
        visitor.visitClientConnecting(table);
        break;
      }
      case 12:
      {
        ClientConnectAccepted table = new ClientConnectAccepted();
        payload(table);
        visitor.visitClientConnectAccepted(table);
        break;
      }
      case 13:
      {
        ClientConnectRejected table = new ClientConnectRejected();
        payload(table);
        visitor.visitClientConnectRejected(table);
        break;
      }
      // Zero covers both an explicit unknown tag and an absent tag field, and in either case the
      // visitor receives null instead of a table.
      case 0:
        visitor.visitUnknownMessage(null);
        break;
      case 1:
      {
        FreezeVideoStream table = new FreezeVideoStream();
        payload(table);
        visitor.visitFreezeVideoStream(table);
        break;
      }
      case 2:
      {
        VideoStreamFrozen table = new VideoStreamFrozen();
        payload(table);
        visitor.visitVideoStreamFrozen(table);
        break;
      }
      case 3:
      {
        UnfreezeVideoStream table = new UnfreezeVideoStream();
        payload(table);
        visitor.visitUnfreezeVideoStream(table);
        break;
      }
      case 4:
      {
        VideoStreamUnfrozen table = new VideoStreamUnfrozen();
        payload(table);
        visitor.visitVideoStreamUnfrozen(table);
        break;
      }
      case 14:
      {
        PutOnTechnicalHold table = new PutOnTechnicalHold();
        payload(table);
        visitor.visitPutOnTechnicalHold(table);
        break;
      }
      case 15:
      {
        TakeOffTechnicalHold table = new TakeOffTechnicalHold();
        payload(table);
        visitor.visitTakeOffTechnicalHold(table);
        break;
      }
      case 16:
      {
        ClientReconnecting table = new ClientReconnecting();
        payload(table);
        visitor.visitClientReconnecting(table);
        break;
      }
      case 17:
      {
        ClientReconnectAccepted table = new ClientReconnectAccepted();
        payload(table);
        visitor.visitClientReconnectAccepted(table);
        break;
      }
      case 18:
      {
        ClientReconnectRejected table = new ClientReconnectRejected();
        payload(table);
        visitor.visitClientReconnectRejected(table);
        break;
      }
      case 19:
      {
        ClientDisconnecting table = new ClientDisconnecting();
        payload(table);
        visitor.visitClientDisconnecting(table);
        break;
      }
      case 20:
      {
        Ended table = new Ended();
        payload(table);
        visitor.visitEnded(table);
        break;
      }
      case 7:
      {
        DrawingUpdated table = new DrawingUpdated();
        payload(table);
        visitor.visitDrawingUpdated(table);
        break;
      }
      case 9:
      {
        DrawingsMoved table = new DrawingsMoved();
        payload(table);
        visitor.visitDrawingsMoved(table);
        break;
      }
      case 10:
      {
        DrawingsErased table = new DrawingsErased();
        payload(table);
        visitor.visitDrawingsErased(table);
        break;
      }
      case 5:
      {
        VideoStreamPaused table = new VideoStreamPaused();
        payload(table);
        visitor.visitVideoStreamPaused(table);
        break;
      }
      case 6:
      {
        VideoStreamResumed table = new VideoStreamResumed();
        payload(table);
        visitor.visitVideoStreamResumed(table);
        break;
      }
      case 8:
      {
        DrawingCompleted table = new DrawingCompleted();
        payload(table);
        visitor.visitDrawingCompleted(table);
        break;
      }
      case 21:
      {
        MediaMessage table = new MediaMessage();
        payload(table);
        visitor.visitMediaMessage(table);
        break;
      }
      case 23:
      {
        PickedUp table = new PickedUp();
        payload(table);
        visitor.visitPickedUp(table);
        break;
      }
      case 22:
      {
        PutOnHold table = new PutOnHold();
        payload(table);
        visitor.visitPutOnHold(table);
        break;
      }
      case 24:
      {
        Heartbeat table = new Heartbeat();
        payload(table);
        visitor.visitHeartbeat(table);
        break;
      }
      case 25:
      {
        Acknowledgement table = new Acknowledgement();
        payload(table);
        visitor.visitAcknowledgement(table);
        break;
      }
      case 26:
      {
        ChatMessage table = new ChatMessage();
        payload(table);
        visitor.visitChatMessage(table);
        break;
      }
    }
  }
  public byte payloadType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Yields null and leaves obj unchanged when the payload slot is empty. obj must match the class
   * implied by payloadType().
   */
  public Table payload(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }

  public static class Builder extends AbstractBuilder
  {
    private Union payload;

    @Override
    public int build(FlatBufferBuilder fbb)
    {
      // The payload must be finished before startTable, because the builder does not allow one
      // object to be built inside another. The value -1 marks an unset payload and is never added.
      final int payload = this.payload != null ? this.payload.build(fbb) : -1;
      fbb.startTable(2);
      if(this.payload != null)
        MissedMessage.addPayload(fbb, payload);
      // A payload is required here: the tag is read from it without a null check, and
      // endMissedMessage would also refuse a table without one.
      MissedMessage.addPayloadType(fbb, this.payload.getUnionType());
      return MissedMessage.endMissedMessage(fbb);
    }

    public Builder payload(Union payload)
    {
      this.payload = payload;
      return this;
    }
  }
}

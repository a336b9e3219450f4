/*
 * Reads and writes a FlatBuffers table that holds a timestamp, sender and receiver Participant
 * tables, a union payload with its one-byte type tag, and a sequence id. Writers either call
 * createMessage with the offsets of children they have already built, or fill the nested Builder,
 * which serializes the payload and both participants first and then the table itself. Both paths
 * end in endMessage, which rejects a table that lacks from, to or payload. Readers position a
 * buffer at a finished message, call getRootAsMessage, and then read each field lazily through a
 * vtable lookup. acceptPayloadVisitor turns the type tag into a single typed visitor call.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Message extends Table {
  /**
   * Fields are added longs first, then the 4-byte offsets, then the byte, so the builder needs the
   * least alignment padding; this order does not change the field ids. Every offset passed in must
   * come from an object finished on this same builder before this call, because no other object
   * may be started while the table is open.
   */
  public static int createMessage(FlatBufferBuilder builder, long timestamp, int fromOffset, int toOffset, byte payloadType, int payloadOffset, long sequenceId) {
    builder.startTable(6);
    Message.addSequenceId(builder, sequenceId);
    Message.addTimestamp(builder, timestamp);
    Message.addPayload(builder, payloadOffset);
    Message.addTo(builder, toOffset);
    Message.addFrom(builder, fromOffset);
    Message.addPayloadType(builder, payloadType);
    return Message.endMessage(builder);
  }
  /**
   * Field id 0 maps to vtable slot 4 (4 + 2 × id), which timestamp() reads, and ids 1 to 5 below
   * map to slots 6 to 14 in the same way. A value equal to the default 0 is not written, and the
   * reader then returns 0 anyway.
   */
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(0, timestamp, 0); }
  public static void addFrom(FlatBufferBuilder builder, int fromOffset) { builder.addOffset(1, fromOffset, 0); }
  public static void addTo(FlatBufferBuilder builder, int toOffset) { builder.addOffset(2, toOffset, 0); }
  public static void addPayloadType(FlatBufferBuilder builder, byte payloadType) { builder.addByte(3, payloadType, 0); }
  public static void addPayload(FlatBufferBuilder builder, int payloadOffset) { builder.addOffset(4, payloadOffset, 0); }
  public static void addSequenceId(FlatBufferBuilder builder, long sequenceId) { builder.addLong(5, sequenceId, 0); }
  public static void startMessage(FlatBufferBuilder builder) { builder.startTable(6); }
  public static int endMessage(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // These numbers are vtable slots, not field ids: slots 6, 8 and 12 are ids 1, 2 and 4. A table
    // missing from, to or payload therefore fails here instead of being returned.
    builder.required(o, 6);  // from
    builder.required(o, 8);  // to
    builder.required(o, 12);  // payload
    return o;
  }
  public static void finishMessageBuffer(FlatBufferBuilder builder, int offset) {
    builder.finish(offset);
  }
  public static Message getRootAsMessage(ByteBuffer _bb) { return getRootAsMessage(_bb, new Message()); }
  /**
   * The int that is read is taken as a little-endian offset relative to the buffer's current
   * position, so the position must sit at the start of the finished buffer. The obj overload lets
   * a caller reuse one Message instead of allocating a new one.
   */
  public static Message getRootAsMessage(ByteBuffer _bb, Message obj) { int value = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + value, _bb)); }
  public Message __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  // Dispatches on the union type tag; the visitor always gets a fresh table object for known types
  public void acceptPayloadVisitor(belsaTro.Payload.Visitor visitor)
  {
    // A tag with no case below, such as 27 or a negative byte, falls through without any visitor
    // call.
    switch(payloadType())
    {
      case 11:
      {
        ClientConnecting table = new ClientConnecting();
        // The return value is ignored because __union points the passed table at the payload in
        // place.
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
      // Tag 0 is also what payloadType() returns when the field is absent, and no payload is read
      // for it.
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
  public Participant from() { return from(new Participant()); }
  /**
   * A zero vtable slot means the field was not stored and yields null; otherwise __indirect
   * follows the offset stored in the field to the child table. The no-argument form above
   * allocates a new Participant on every call.
   */
  public Participant from(Participant obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public Participant to() { return to(new Participant()); }
  public Participant to(Participant obj) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public byte payloadType() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Returns null without touching obj when the field is absent; the caller must choose obj's class
   * from payloadType() first.
   */
  public Table payload(Table obj) { int o = __offset(12); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public long timestamp() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long sequenceId() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0; }


  public static class Builder extends AbstractBuilder
  {
    private long timestamp;
    private Participant.Builder from;
    private Participant.Builder to;
    private Union payload;
    private long sequenceId;

    @Override
    public int build(FlatBufferBuilder fbb)
    {
      // Children are serialized before startTable because the builder refuses to construct nested
      // objects. An unset child gets -1, which is never written because the adds below are
      // guarded.
      final int payload = this.payload != null ? this.payload.build(fbb) : -1;
      final int to = this.to != null ? this.to.build(fbb) : -1;
      final int from = this.from != null ? this.from.build(fbb) : -1;

      fbb.startTable(6);
      Message.addSequenceId(fbb, sequenceId);
      Message.addTimestamp(fbb, timestamp);
      // Payload, to and from must all be set: endMessage requires all three, and the type tag
      // below is read from payload without a null check.
      if(this.payload != null)
        Message.addPayload(fbb, payload);
      if(this.to != null)
        Message.addTo(fbb, to);
      if(this.from != null)
        Message.addFrom(fbb, from);
      Message.addPayloadType(fbb, this.payload.getUnionType());
      return Message.endMessage(fbb);
    }

    public Builder timestamp(long timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }
  
    public Builder from(Participant.Builder from)
    {
      this.from = from;
      return this;
    }
    
    public Builder to(Participant.Builder to)
    {
      this.to = to;
      return this;
    }
  

    public Builder payload(Union payload)
    {
      this.payload = payload;
      return this;
    }

    public Builder sequenceId(long sequenceId)
    {
      this.sequenceId = sequenceId;
      return this;
    }
  }
}

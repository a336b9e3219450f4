/*
 * Reads and writes a FlatBuffers table that carries the last received sequence id and a vector of
 * MissedMessage tables. Readers wrap a ByteBuffer with getRootAsClientReconnectAccepted and read
 * fields lazily through vtable offsets. Writers either call the static start, add and end methods
 * in that order, or fill a Builder. The Builder's build emits the nested messages first, then the
 * vector of their offsets, then this table.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientReconnectAccepted extends Table {
  public static ClientReconnectAccepted getRootAsClientReconnectAccepted(ByteBuffer _bb) { return getRootAsClientReconnectAccepted(_bb, new ClientReconnectAccepted()); }
  /**
   * Reads the root offset as little-endian via MiscHelpers and adds it to the buffer's current
   * position, so that position must sit at the start of the message. Passing obj lets callers
   * reuse one wrapper instead of allocating a new one.
   */
  public static ClientReconnectAccepted getRootAsClientReconnectAccepted(ByteBuffer _bb, ClientReconnectAccepted obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public ClientReconnectAccepted __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Vtable offset 4 is field slot 0. An absent field means the writer skipped a zero value, so 0
   * is returned.
   */
  public long lastReceivedSequenceId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public MissedMessage missedBackendMessages(int j) { return missedBackendMessages(new MissedMessage(), j); }
  /**
   * Each vector element is a 4-byte relative offset: element j sits at the vector start plus j*4,
   * and __indirect follows it to the MissedMessage table. Keep j below
   * missedBackendMessagesLength(), because no bound is checked here.
   */
  public MissedMessage missedBackendMessages(MissedMessage obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int missedBackendMessagesLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public static void startClientReconnectAccepted(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addLastReceivedSequenceId(FlatBufferBuilder builder, long lastReceivedSequenceId) { builder.addLong(0, lastReceivedSequenceId, 0); }
  public static void addMissedBackendMessages(FlatBufferBuilder builder, int missedBackendMessagesOffset) { builder.addOffset(1, missedBackendMessagesOffset, 0); }
  /**
   * Offsets are pushed from last to first because the builder writes back to front, so data[0]
   * ends up as element 0.
   */
  public static int createMissedBackendMessagesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startMissedBackendMessagesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endClientReconnectAccepted(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createClientReconnectAccepted(FlatBufferBuilder builder,
      long lastReceivedSequenceId,
      int missedBackendMessagesOffset) {
    builder.startTable(2);
    ClientReconnectAccepted.addLastReceivedSequenceId(builder, lastReceivedSequenceId);
    ClientReconnectAccepted.addMissedBackendMessages(builder, missedBackendMessagesOffset);
    return ClientReconnectAccepted.endClientReconnectAccepted(builder);
  }

  public static class Builder extends AbstractBuilder {
    private long lastReceivedSequenceId;
    private MissedMessage.Builder[] missedBackendMessages;

    public Builder lastReceivedSequenceId(long last) {
      lastReceivedSequenceId = last;
      return this;
    }

    public Builder missedBackendMessages(MissedMessage.Builder[] missedBackendMessages) {
      this.missedBackendMessages = missedBackendMessages;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      int missedBackendMessagesOffset = -1;
      if (this.missedBackendMessages != null) {
        int[] missedBackendMessages = new int[this.missedBackendMessages.length];
        for (int i = 0; i < this.missedBackendMessages.length; i++) {
          // Every child must be finished before startTable, since the builder cannot write a
          // nested object while this table is open.
          missedBackendMessages[i] = this.missedBackendMessages[i].build(builder);
        }
        missedBackendMessagesOffset = createMissedBackendMessagesVector(builder, missedBackendMessages);
      }

      builder.startTable(2);
      addLastReceivedSequenceId(builder, lastReceivedSequenceId);
      if (this.missedBackendMessages != null) {
        addMissedBackendMessages(builder, missedBackendMessagesOffset);
      }
      return endClientReconnectAccepted(builder);
    }
  }
}

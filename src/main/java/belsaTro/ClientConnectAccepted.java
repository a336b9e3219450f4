/*
 * FlatBuffers table with no fields, so its presence alone carries the message. Readers can only
 * locate it with getRootAsClientConnectAccepted. Writers open a zero-field table and close it,
 * through the start/end pair or Builder.build, and get back the new table's offset.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientConnectAccepted extends Table {
  public static ClientConnectAccepted getRootAsClientConnectAccepted(ByteBuffer _bb) { return getRootAsClientConnectAccepted(_bb, new ClientConnectAccepted()); }
  
    public static ClientConnectAccepted getRootAsClientConnectAccepted(ByteBuffer _bb, ClientConnectAccepted obj) {
    int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + offset, _bb);
  }
  public ClientConnectAccepted __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static void startClientConnectAccepted(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endClientConnectAccepted(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {

    public Builder() {
    }

    @Override
    public int build (FlatBufferBuilder builder){
      // With zero fields the table holds only its vtable reference, but endTable must still be
      // called to obtain an offset.
      builder.startTable(0);
      return ClientConnectAccepted.endClientConnectAccepted(builder);
    }
  }
}

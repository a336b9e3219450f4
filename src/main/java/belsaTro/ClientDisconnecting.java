/*
 * Field-less FlatBuffers table whose presence alone is the message. It is located in a buffer with
 * getRootAsClientDisconnecting. It is written by opening a zero-field table and closing it,
 * through the start/end pair or Builder.build, which returns the table's offset.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientDisconnecting extends Table {
  public static ClientDisconnecting getRootAsClientDisconnecting(ByteBuffer _bb) { return getRootAsClientDisconnecting(_bb, new ClientDisconnecting()); }
  
    public static ClientDisconnecting getRootAsClientDisconnecting(ByteBuffer _bb, ClientDisconnecting obj) {
    int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN);
    return obj.__init(_bb.position() + offset, _bb);
  }
  public ClientDisconnecting __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static void startClientDisconnecting(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endClientDisconnecting(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {

    public Builder() {
    }

    @Override
    public int build (FlatBufferBuilder builder){
      // startTable(0) must come before endTable, which throws when no table is open.
      builder.startTable(0);
      return ClientDisconnecting.endClientDisconnecting(builder);
    }
  }
}

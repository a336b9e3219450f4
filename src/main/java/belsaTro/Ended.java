/*
 * Defines a FlatBuffers table with no fields. getRootAs only locates it in a little-endian buffer,
 * and both the static start/end pair and the Builder write a table with zero slots and no
 * required-field check.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Ended extends Table {
  public static Ended getRootAsEnded(ByteBuffer _bb) { return getRootAsEnded(_bb, new Ended()); }
  public static Ended getRootAsEnded(ByteBuffer _bb, Ended obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public Ended __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startEnded(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endEnded(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // Nothing needs writing beforehand, so the table opens and closes at once.
      builder.startTable(0);
      return Ended.endEnded(builder);
    }
  }
}

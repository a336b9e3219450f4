/*
 * Reads and writes a FlatBuffers table whose only field, slot 0, is a required vector of ints.
 * Readers get the table from a little-endian buffer through getRootAs, then index the vector with
 * drawingIds(j) for j below drawingIdsLength(). The Builder copies its array and writes the
 * vector. It then opens the table and links the vector, and endDrawingsErased checks that the
 * vector is present.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DrawingsErased extends Table {
  public static DrawingsErased getRootAsDrawingsErased(ByteBuffer _bb) { return getRootAsDrawingsErased(_bb, new DrawingsErased()); }
  public static DrawingsErased getRootAsDrawingsErased(ByteBuffer _bb, DrawingsErased obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public DrawingsErased __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Each element is 4 bytes, so element j sits at the vector start plus j*4. An absent vector
   * reads as 0 with length 0.
   */
  public int drawingIds(int j) { int o = __offset(4); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public int drawingIdsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer drawingIdsAsByteBuffer() { return __vector_as_bytebuffer(4, 4); }

  public static int createDrawingsErased(FlatBufferBuilder builder,
      int drawingIds) {
    builder.startTable(1);
    DrawingsErased.addDrawingIds(builder, drawingIds);
    return DrawingsErased.endDrawingsErased(builder);
  }

  public static void startDrawingsErased(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addDrawingIds(FlatBufferBuilder builder, int drawingIdsOffset) { builder.addOffset(0, drawingIdsOffset, 0); }
  public static int createDrawingIdsVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    // Elements are pushed last to first because the builder grows the buffer backwards. For {7, 9}
    // it writes 9 then 7, so drawingIds(0) reads back 7.
    for (int i = data.length - 1; i >= 0; i--) {
      builder.prep(4, 0);
      builder.putInt(data[i]);
    }
    return builder.endVector();
  }
  public static void startDrawingIdsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endDrawingsErased(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // drawingIds
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private int[] drawingIds;

    public Builder drawingIds(int[] p) {
      drawingIds = p;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      int n = drawingIds != null ? drawingIds.length : 0;
      int[] di = new int[n];
      for (int i = 0; i < n; i++) {
        di[i] = drawingIds[i];
      }
      int drawings = createDrawingIdsVector(builder, di);

      builder.startTable(1);
      // A null array still yields an empty vector above, but that vector is not linked, so the
      // required check in endDrawingsErased fails. An empty non-null array is linked and passes.
      if (this.drawingIds != null) {
        addDrawingIds(builder, drawings);
      }
      return endDrawingsErased(builder);
    }
  }
}

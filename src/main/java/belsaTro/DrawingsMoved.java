/*
 * Reads and writes a FlatBuffers table whose only field, slot 0, is a required vector of
 * references to DrawingTransformation tables. Readers locate the table with getRootAs and fetch
 * element j through transformations(j), which follows the 4-byte relative offset stored at that
 * index. The Builder first writes every child transformation and collects their offsets, then
 * writes the offset vector. Only then does it open the table, link the vector and run the
 * required-field check.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DrawingsMoved extends Table {
  public static DrawingsMoved getRootAsDrawingsMoved(ByteBuffer _bb) { return getRootAsDrawingsMoved(_bb, new DrawingsMoved()); }
  public static DrawingsMoved getRootAsDrawingsMoved(ByteBuffer _bb, DrawingsMoved obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public DrawingsMoved __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public DrawingTransformation transformations(int j) { return transformations(new DrawingTransformation(), j); }
  /**
   * Returns null when the vector is absent. Otherwise j is not checked against
   * transformationsLength(), so callers must keep it in range.
   */
  public DrawingTransformation transformations(DrawingTransformation obj, int j) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int transformationsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createDrawingsMoved(FlatBufferBuilder builder,
      int transformations) {
    builder.startTable(1);
    DrawingsMoved.addTransformations(builder, transformations);
    return DrawingsMoved.endDrawingsMoved(builder);
  }

  public static void startDrawingsMoved(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addTransformations(FlatBufferBuilder builder, int transformationsOffset) { builder.addOffset(0, transformationsOffset, 0); }
  /**
   * addOffset turns each absolute offset into one relative to its own slot, and the reverse loop
   * keeps data[0] at index 0.
   */
  public static int createTransformationsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startTransformationsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endDrawingsMoved(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // transformations
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private DrawingTransformation.Builder[] transformations;

    public Builder transformations(DrawingTransformation.Builder[] p) {
      transformations = p;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      int nt = transformations != null ? transformations.length : 0;
      int[] transf = new int[nt];
      for (int i = 0; i < nt; i++) {
        // Every child must be complete before the vector is started. A null element in the array
        // throws NullPointerException here.
        transf[i] = transformations[i].build(builder);
      }
      int trans = createTransformationsVector(builder, transf);

      builder.startTable(1);
      if (transformations != null) {
        addTransformations(builder, trans);
      }

      return endDrawingsMoved(builder);
    }
  }
}

/*
 * Reads and writes a FlatBuffers table that ties a drawing id to a required Mat transformation
 * stored as a nested table. Builder.build writes the Mat first through its own builder, then opens
 * this table and adds the offset and the id. The static createDrawingTransformation expects the
 * caller to have written the Mat already.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DrawingTransformation extends Table {
  public static DrawingTransformation getRootAsDrawingTransformation(ByteBuffer _bb) { return getRootAsDrawingTransformation(_bb, new DrawingTransformation()); }
  public static DrawingTransformation getRootAsDrawingTransformation(ByteBuffer _bb, DrawingTransformation obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public DrawingTransformation __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public int drawingId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public Mat transformation() { return transformation(new Mat()); }
  /**
   * Each call with a new Mat wraps the same bytes. Passing an existing obj re-initialises it in
   * place and returns it, or the method returns null when no transformation is stored.
   */
  public Mat transformation(Mat obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }

  public static void startDrawingTransformation(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addDrawingId(FlatBufferBuilder builder, int drawingId) {
    // only written when it differs from the default 0; records the field in vtable slot 0
    if (drawingId != 0) {
      builder.prep(4, 0);
      builder.putInt(drawingId);
      builder.slot(0);
    }
  }
  public static void addTransformation(FlatBufferBuilder builder, int transformationOffset) { builder.addOffset(1, transformationOffset, 0); }
  public static int endDrawingTransformation(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 6);  // transformation
    return o;
  }
  public static int createDrawingTransformation(FlatBufferBuilder builder,
      int drawingId,
      int transformationOffset) {
    builder.startTable(2);
    // Both fields are 4 bytes wide, so this add order leaves no padding between them.
    DrawingTransformation.addTransformation(builder, transformationOffset);
    DrawingTransformation.addDrawingId(builder, drawingId);
    return DrawingTransformation.endDrawingTransformation(builder);
  }

  public static class Builder extends AbstractBuilder {
    private int drawingId;
    private Mat.Builder transformation;

    public Builder drawingId(int drawingId) {
      this.drawingId = drawingId;
      return this;
    }

    public Builder transformation(Mat.Builder transformation) {
      this.transformation = transformation;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // If transformation is null, nothing is added and the required check in
      // endDrawingTransformation throws, so it must be set before build.
      int transformationOffset = transformation != null ? transformation.build(builder) : -1;
      builder.startTable(2);
      if (transformation != null) {
        addTransformation(builder, transformationOffset);
      }
      // A zero id is skipped by addDrawingId and reads back as 0.
      addDrawingId(builder, drawingId);
      return endDrawingTransformation(builder);
    }
  }
}

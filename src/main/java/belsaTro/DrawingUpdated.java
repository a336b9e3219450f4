/*
 * Reads and writes a FlatBuffers table holding an int id in slot 0 and a required nested Drawing
 * table in slot 1. getRootAs reads the root offset in little-endian order, adds it to the buffer's
 * position and passes the result to __init, from which the accessors read. Writers use the static
 * start/add/end calls or the fluent Builder. The Builder writes the child Drawing first, then
 * opens the table, adds both fields and ends with the required-field check.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DrawingUpdated extends Table {
  public static DrawingUpdated getRootAsDrawingUpdated(ByteBuffer _bb) { return getRootAsDrawingUpdated(_bb, new DrawingUpdated()); }
  public static DrawingUpdated getRootAsDrawingUpdated(ByteBuffer _bb, DrawingUpdated obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public DrawingUpdated __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Vtable offset 4 is slot 0. When the slot is absent the reader returns 0, which matches
   * addDrawingId leaving out a 0.
   */
  public int drawingId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public Drawing drawing() { return drawing(new Drawing()); }
  public Drawing drawing(Drawing obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }

  public static int createDrawingUpdated(FlatBufferBuilder builder,
      int drawingId,
      int drawing) {
    builder.startTable(2);
    DrawingUpdated.addDrawing(builder, drawing);
    DrawingUpdated.addDrawingId(builder, drawingId);
    return DrawingUpdated.endDrawingUpdated(builder);
  }

  public static void startDrawingUpdated(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addDrawingId(FlatBufferBuilder builder, int drawingId) {
    // inline int in slot 0, left out when it has the default value 0
    if (drawingId != 0) {
      builder.prep(4, 0);
      builder.putInt(drawingId);
      builder.slot(0);
    }
  }
  public static void addDrawing(FlatBufferBuilder builder, int drawingOffset) { builder.addOffset(1, drawingOffset, 0); }
  public static int endDrawingUpdated(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 6);  // drawing
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private int drawingId;
    private Drawing.Builder drawing;

    public Builder drawingId(int id) {
      drawingId = id;
      return this;
    }

    public Builder drawing(Drawing.Builder drawing) {
      this.drawing = drawing;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // The child must be written before startTable, which cannot open while another object is in
      // progress. If no drawing was set, the -1 is never used and endDrawingUpdated fails its
      // required check on slot 1.
      int drawing = this.drawing != null ? this.drawing.build(builder) : -1;
      builder.startTable(2);
      if (this.drawing != null) {
        addDrawing(builder, drawing);
      }
      addDrawingId(builder, drawingId);

      return endDrawingUpdated(builder);
    }
  }
}

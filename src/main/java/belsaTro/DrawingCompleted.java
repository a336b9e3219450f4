/*
 * Reads and writes a FlatBuffers table pairing a drawing id with a required nested Drawing table
 * referenced by offset. Writers must finish the Drawing first and only then open this table. They
 * can do that themselves before calling the static createDrawingCompleted, or let Builder.build do
 * it.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DrawingCompleted extends Table {
  public static DrawingCompleted getRootAsDrawingCompleted(ByteBuffer _bb) { return getRootAsDrawingCompleted(_bb, new DrawingCompleted()); }
  public static DrawingCompleted getRootAsDrawingCompleted(ByteBuffer _bb, DrawingCompleted obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public DrawingCompleted __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Slot 0 sits at vtable offset 4, and the method returns 0 when the field is absent.
   */
  public int drawingId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public Drawing drawing() { return drawing(new Drawing()); }
  /**
   * Follows the stored relative offset with __indirect to the nested Drawing and fills obj with
   * it. Returns null when the field is absent.
   */
  public Drawing drawing(Drawing obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }

  public static void startDrawingCompleted(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addDrawingId(FlatBufferBuilder builder, int drawingId) {
    // only written when it differs from the default 0; records the field in vtable slot 0
    if (drawingId != 0) {
      builder.prep(4, 0);
      builder.putInt(drawingId);
      builder.slot(0);
    }
  }
  public static void addDrawing(FlatBufferBuilder builder, int drawingOffset) { builder.addOffset(1, drawingOffset, 0); }
  public static int endDrawingCompleted(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 6);  // drawing
    return o;
  }
  public static int createDrawingCompleted(FlatBufferBuilder builder,
      int drawingId,
      int drawingOffset) {
    builder.startTable(2);
    DrawingCompleted.addDrawing(builder, drawingOffset);
    DrawingCompleted.addDrawingId(builder, drawingId);
    return DrawingCompleted.endDrawingCompleted(builder);
  }

  public static class Builder extends AbstractBuilder {
    private int drawingId;
    private Drawing.Builder drawing;

    public Builder drawingId(int drawingId) {
      this.drawingId = drawingId;
      return this;
    }

    public Builder drawing(Drawing.Builder drawing) {
      this.drawing = drawing;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // Building the nested Drawing first is required because its bytes cannot be written inside
      // the open table. A null drawing leaves the field unset, and endDrawingCompleted throws.
      int drawingOffset = drawing != null ? drawing.build(builder) : -1;
      builder.startTable(2);
      if (drawing != null) {
        addDrawing(builder, drawingOffset);
      }
      // An id of 0 is not written, but drawingId() returns 0 for the absent field, so the value
      // still round-trips.
      addDrawingId(builder, drawingId);
      return endDrawingCompleted(builder);
    }
  }
}

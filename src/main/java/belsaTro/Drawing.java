/*
 * Reads and writes a FlatBuffers table for one drawn shape: a required shape union (a type byte
 * plus an offset), brush color, brush width and fill color. Readers call acceptShapeVisitor to
 * wrap the union payload as a Line, Rect or Ellipse. Writers build the Union member first, then
 * add the scalar fields and the union offset and type into one table. endDrawing then checks that
 * the shape offset is present.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Drawing extends Table {
  public static Drawing getRootAsDrawing(ByteBuffer _bb) { return getRootAsDrawing(_bb, new Drawing()); }
  public static Drawing getRootAsDrawing(ByteBuffer _bb, Drawing obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return obj.__init(_bb.position() + offset, _bb); }
  public Drawing __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Vtable offsets 4 through 12 map to field slots 0 through 4, the same slots the add methods
   * below write.
   */
  public byte shapeType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table shape(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public int brushColor() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * A missing width reads as 3.0f, matching the default that addBrushWidth skips writing.
   */
  public float brushWidth() { int o = __offset(10); return o != 0 ? bb.getFloat(o + bb_pos) : 3.0f; }
  public int fillColor() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Tags 1, 2 and 3 select Ellipse, Rect and Line, and tag 0 reports an unknown message with null.
   * Any other tag calls no visitor method.
   */
  public void acceptShapeVisitor(Shape.Visitor visitor) {
    switch (shapeType()) {
      case 0:
        visitor.visitUnknownMessage(null);
        break;
      case 3:
        Line line = new Line();
        shape(line);
        visitor.visitLine(line);
        break;
      case 2:
        Rect rect = new Rect();
        shape(rect);
        visitor.visitRect(rect);
        break;
      case 1:
        Ellipse ellipse = new Ellipse();
        shape(ellipse);
        visitor.visitEllipse(ellipse);
        break;
    }
  }

  public static void startDrawing(FlatBufferBuilder builder) { builder.startTable(5); }
  public static void addShapeType(FlatBufferBuilder builder, byte shapeType) { builder.addByte(0, shapeType, 0); }
  public static void addShape(FlatBufferBuilder builder, int shapeOffset) { builder.addOffset(1, shapeOffset, 0); }
  public static void addBrushColor(FlatBufferBuilder builder, int brushColor) {
    // only written when it differs from the default 0; records the field in vtable slot 2
    if (brushColor != 0) {
      builder.prep(4, 0);
      builder.putInt(brushColor);
      builder.slot(2);
    }
  }
  /**
   * Because 3.0 is passed as the default, a width of exactly 3.0f is left out of the buffer, and
   * readers rebuild it from the default.
   */
  public static void addBrushWidth(FlatBufferBuilder builder, float brushWidth) { builder.addFloat(3, brushWidth, (double)3.0f); }
  public static void addFillColor(FlatBufferBuilder builder, int fillColor) {
    // only written when it differs from the default 0; records the field in vtable slot 4
    if (fillColor != 0) {
      builder.prep(4, 0);
      builder.putInt(fillColor);
      builder.slot(4);
    }
  }
  public static int endDrawing(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 6);  // shape
    return o;
  }
  public static int createDrawing(FlatBufferBuilder builder,
      byte shapeType,
      int shapeOffset,
      int brushColor,
      float brushWidth,
      int fillColor) {
    builder.startTable(5);
    // The four-byte fields go in first and the shape type byte last, so no padding is needed
    // between the wider fields.
    Drawing.addFillColor(builder, fillColor);
    Drawing.addBrushWidth(builder, brushWidth);
    Drawing.addBrushColor(builder, brushColor);
    Drawing.addShape(builder, shapeOffset);
    Drawing.addShapeType(builder, shapeType);
    return Drawing.endDrawing(builder);
  }

  public static class Builder extends AbstractBuilder {
    private Union shape;
    private int brushColor;
    private float brushWidth = 3.0f;
    private int fillColor;

    public Builder shape(Union shape) {
      this.shape = shape;
      return this;
    }

    public Builder brushColor(int brushColor) {
      this.brushColor = brushColor;
      return this;
    }

    public Builder brushWidth(float brushWidth) {
      this.brushWidth = brushWidth;
      return this;
    }

    public Builder fillColor(int fillColor) {
      this.fillColor = fillColor;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // The shape payload must exist before startTable. If shape is null, the required check in
      // endDrawing throws.
      int shapeOffset = shape != null ? shape.build(builder) : -1;

      builder.startTable(5);
      addFillColor(builder, fillColor);
      // Unless brushWidth(...) was called, this is the 3.0f default, so readers get 3.0f.
      addBrushWidth(builder, brushWidth);
      addBrushColor(builder, brushColor);
      if (shape != null) {
        addShape(builder, shapeOffset);
      }
      // Taking the tag from the same Union that was built keeps the type byte and the payload in
      // step.
      if (shape != null) addShapeType(builder, shape.getUnionType());
      return endDrawing(builder);
    }
  }
}

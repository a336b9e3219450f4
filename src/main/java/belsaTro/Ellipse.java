/*
 * Reads and writes a FlatBuffers table for a center Point (slot 0, required) and two float radii
 * (slots 1 and 2). Readers locate the root in a little-endian buffer and read each field at its
 * vtable offset, getting null or 0.0f where a field was not written. The Builder writes the center
 * Point before opening the table, then adds both radii and the center offset. endEllipse rejects a
 * table without a center.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Ellipse extends Table {
  public static Ellipse getRootAsEllipse(ByteBuffer _bb) { return getRootAsEllipse(_bb, new Ellipse()); }
  public static Ellipse getRootAsEllipse(ByteBuffer _bb, Ellipse obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public Ellipse __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public Point center() { return center(new Point()); }
  public Point center(Point obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * addFloat skips a value equal to the 0.0 default, so a radius of 0 is not stored and reads back
   * through this 0.0f fallback.
   */
  public float radiusX() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float radiusY() { int o = __offset(8); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }

  public static int createEllipse(FlatBufferBuilder builder,
      int center,
      float radiusX,
      float radiusY) {
    builder.startTable(3);
    Ellipse.addRadiusY(builder, radiusY);
    Ellipse.addRadiusX(builder, radiusX);
    Ellipse.addCenter(builder, center);
    return Ellipse.endEllipse(builder);
  }

  public static void startEllipse(FlatBufferBuilder builder) { builder.startTable(3); }
  public static void addCenter(FlatBufferBuilder builder, int centerOffset) { builder.addOffset(0, centerOffset, 0); }
  /**
   * Slot 1 maps to vtable offset 6 and slot 2 to offset 8, which is where radiusX() and radiusY()
   * look.
   */
  public static void addRadiusX(FlatBufferBuilder builder, float radiusX) { builder.addFloat(1, radiusX, 0.0); }
  public static void addRadiusY(FlatBufferBuilder builder, float radiusY) { builder.addFloat(2, radiusY, 0.0); }
  public static int endEllipse(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // center
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private Point.Builder center;
    private float radiusX;
    private float radiusY;

    public Builder center(Point.Builder center) {
      this.center = center;
      return this;
    }
    public Builder radiusX(float rx) {
      this.radiusX = rx;
      return this;
    }
    public Builder radiusY(float ry) {
      this.radiusY = ry;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      int center = this.center != null ?
          this.center.build(builder) : -1;
      builder.startTable(3);
      Ellipse.addRadiusY(builder, radiusY);
      Ellipse.addRadiusX(builder, radiusX);
      // Without a center the -1 is never linked, and endEllipse then fails its required check on
      // vtable offset 4.
      if (this.center != null)
          Ellipse.addCenter(builder, center);
      return Ellipse.endEllipse(builder);
    }
  }
}

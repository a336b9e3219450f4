/*
 * Stores a 2D point as a FlatBuffers table with two float fields. They are read through x and y,
 * and written either with createPoint or with the fluent Builder.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A point in 2D coordinate system
 */
public final class Point extends Table {
  public static Point getRootAsPoint(ByteBuffer _bb) { return getRootAsPoint(_bb, new Point()); }
  public static Point getRootAsPoint(ByteBuffer _bb, Point obj) {
    int _sizePrefix = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.position() + _sizePrefix, _bb));
  }
  public Point __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  /**
   * Slot 0 sits at vtable offset 4 and slot 1 at offset 6. When a field is absent, its accessor
   * returns 0.0f, which matches the 0.0 default passed to addFloat. A coordinate of 0 may
   * therefore be left out of the buffer and still read back correctly.
   */
  public float x() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float y() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }

  public static void startPoint(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addX(FlatBufferBuilder builder, float x) { builder.addFloat(0, x, 0.0); }
  public static void addY(FlatBufferBuilder builder, float y) { builder.addFloat(1, y, 0.0); }
  public static int endPoint(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createPoint(FlatBufferBuilder builder,
      float x,
      float y) {
    builder.startTable(2);
    Point.addY(builder, y);
    Point.addX(builder, x);
    return Point.endPoint(builder);
  }

  public static class Builder extends AbstractBuilder{
    public Builder x(float x){
      this.x = x;
      return this;
    }

    public Builder y(float y){
      this.y = y;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // A coordinate that was never set keeps the Java default 0.0f. Writing y before x follows
      // createPoint, and either order gives the same readable table.
      Point.startPoint(builder);
      Point.addY(builder,y);
      Point.addX(builder,x);
      return Point.endPoint(builder);
    }

    private float x;
    private float y;
  }
}

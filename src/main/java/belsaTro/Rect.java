/*
 * Describes a rectangle as a table holding offsets to two separate Point tables, both of them
 * required. Builder writes each point through its Point.Builder before opening the rectangle, then
 * links the two offsets in. Readers follow those offsets with topLeft and bottomRight.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A rectangle specified by two points
 */
public final class Rect extends Table {
  public static Rect getRootAsRect(ByteBuffer _bb) { return getRootAsRect(_bb, new Rect()); }
  public static Rect getRootAsRect(ByteBuffer _bb, Rect obj) {
    int _sizePrefix = MiscHelpers.readIntWithOrder(_bb, ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(_bb.position() + _sizePrefix, _bb));
  }
  public Rect __init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public Point topLeft() { return topLeft(new Point()); }
  /**
   * Follows the stored offset with __indirect to reach the Point table, reusing obj when one is
   * given. Returns null if the field is absent, which endRect rules out for any table it finished.
   */
  public Point topLeft(Point obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public Point bottomRight() { return bottomRight(new Point()); }
  public Point bottomRight(Point obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }

  public static void startRect(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addTopLeft(FlatBufferBuilder builder, int topLeftOffset) { builder.addOffset(0, topLeftOffset, 0); }
  public static void addBottomRight(FlatBufferBuilder builder, int bottomRightOffset) { builder.addOffset(1, bottomRightOffset, 0); }
  public static int endRect(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // topLeft
    builder.required(o, 6);  // bottomRight
    return o;
  }
  public static int createRect(FlatBufferBuilder builder,
      int topLeftOffset,
      int bottomRightOffset) {
    builder.startTable(2);
    Rect.addBottomRight(builder, bottomRightOffset);
    Rect.addTopLeft(builder, topLeftOffset);
    return Rect.endRect(builder);
  }


  public static class Builder extends AbstractBuilder{
    public Builder topLeft(Point.Builder topLeft) {
      this.topLeft = topLeft;
      return this;
    }

    public Builder bottomRight(Point.Builder bottomRight) {
      this.bottomRight = bottomRight;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // Both points are serialised before startRect, since tables cannot be built inside one
      // another. Example: topLeft (1, 2) and bottomRight (5, 6) produce two Point tables and then
      // a Rect whose topLeft().x() reads 1.0f. Leaving either point null skips its add call, and
      // endRect's required check then throws.
      int bottomRight = this.bottomRight != null? this.bottomRight.build(builder):-1;
      int topLeft = this.topLeft != null? this.topLeft.build(builder):-1;
      Rect.startRect(builder);
      if(this.bottomRight!=null) {
        Rect.addBottomRight(builder, bottomRight);
      }
      if(this.topLeft!=null) {
        Rect.addTopLeft(builder, topLeft);
      }
      return Rect.endRect(builder);
    }

    private Point.Builder topLeft;
    private Point.Builder bottomRight;
  }
}

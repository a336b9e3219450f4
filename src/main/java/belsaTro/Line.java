/*
 * Reads and writes a FlatBuffers table whose only field, slot 0, is a required vector of
 * references to Point tables. Readers find the table with getRootAs and walk points(j) for j below
 * pointsLength(), each step following a 4-byte relative offset. The Builder writes every Point
 * first and gathers their offsets into a vector. It then opens the table, links the vector and
 * lets endLine enforce that the vector is present.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Line extends Table {
  public static Line getRootAsLine(ByteBuffer _bb) { return getRootAsLine(_bb, new Line()); }
  public static Line getRootAsLine(ByteBuffer _bb, Line obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public Line __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public Point points(int j) { return points(new Point(), j); }
  /**
   * Returns null when the vector is absent. j is not checked against pointsLength().
   */
  public Point points(Point obj, int j) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int pointsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createLine(FlatBufferBuilder builder,
      int points) {
    builder.startTable(1);
    Line.addPoints(builder, points);
    return Line.endLine(builder);
  }

  public static void startLine(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addPoints(FlatBufferBuilder builder, int pointsOffset) { builder.addOffset(0, pointsOffset, 0); }
  /**
   * Elements go in last to first, so for offsets {a, b} b is written first and points(0) reads
   * back a.
   */
  public static int createPointsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startPointsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endLine(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);  // points
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private Point.Builder[] points;

    public Builder points(Point.Builder[] points) {
      this.points = points;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      int np = points != null ? points.length : 0;
      int[] apt = new int[np];

      for (int i = 0; i< np; i++) {
        apt[i] = points[i].build(builder);
      }
      int pts = Line.createPointsVector(builder, apt);

      builder.startTable(1);
      // A null array builds an empty vector that is never linked, so endLine fails. An empty array
      // gives a valid zero-length line.
      if (this.points != null) {
        Line.addPoints(builder, pts);
      }
      return Line.endLine(builder);
    }
  }
}

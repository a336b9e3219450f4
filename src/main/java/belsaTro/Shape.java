/*
 * Wraps an Ellipse, Rect or Line builder with its Shape tag (1, 2 or 3), so a drawing can hold one
 * shape through a single Union. build writes the wrapped table and returns its offset, while
 * getUnionType supplies the tag for the separate type field. The tag numbers must stay equal to
 * the constants below and to the positions in names.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Union of the vector shapes a drawing can hold.
 */
public final class Shape extends Union {
  private Shape (byte type, AbstractBuilder builder){
    this.type = type;
    this.builder = builder;
  }

  private AbstractBuilder builder;

  public int build(FlatBufferBuilder builder){
    return this.builder.build(builder);
  }

  public static Shape asShape(Ellipse.Builder builder) {
    return new Shape((byte)1,builder);
  }

  public static Shape asShape(Rect.Builder builder) {
    return new Shape((byte)2,builder);
  }

  public static Shape asShape(Line.Builder builder) {
    return new Shape((byte)3,builder);
  }


  public static final byte NONE = (byte)0;
  public static final byte Ellipse = (byte)1;
  public static final byte Rect = (byte)2;
  public static final byte Line = (byte)3;

  public byte getUnionType() { return type; }
  private byte type;

  public static final String[] names = { "NONE", "Ellipse", "Rect", "Line", };

  /**
   * name(2) is "Rect", and any value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }

  public static abstract class Visitor{
    public void visitEllipse(Ellipse somethingWithUnderscore) {
    }
    public void visitRect(Rect somethingWithUnderscore) {
    }
    public void visitLine(Line somethingWithUnderscore) {
    }
    public void visitUnknownMessage(Table somethingWithUnderscore) {
    }
  }
}

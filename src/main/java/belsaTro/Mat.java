/*
 * Reads and writes a FlatBuffers table of six float fields, a11, a12, a21, a22, tx and ty, in
 * slots 0 to 5. Readers locate the root in a little-endian buffer and read each float at its
 * vtable offset, 4 through 14 in steps of 2, falling back to 0.0f for any field not written.
 * Writers use createMat, the start/add/end calls or the Builder. None of the fields is required,
 * so endMat performs no check.
 */
package belsaTro;

import app.helpers.MiscHelpers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Mat extends Table {
  public static Mat getRootAsMat(ByteBuffer _bb) { return getRootAsMat(_bb, new Mat()); }
  public static Mat getRootAsMat(ByteBuffer _bb, Mat obj) { int offset = MiscHelpers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.position() + offset, _bb)); }
  public Mat __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * The add methods never write a field equal to 0.0, and this fallback restores it as 0.0f. Zeros
   * therefore survive a round trip without taking space.
   */
  public float a11() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float a12() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float a21() { int o = __offset(8); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float a22() { int o = __offset(10); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float tx() { int o = __offset(12); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float ty() { int o = __offset(14); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }

  public static int createMat(FlatBufferBuilder builder,
      float a11,
      float a12,
      float a21,
      float a22,
      float tx,
      float ty) {
    // Fields are added from slot 5 down to slot 0. The order does not change where readers find
    // them, since the vtable records each slot's position.
    builder.startTable(6);
    Mat.addTy(builder, ty);
    Mat.addTx(builder, tx);
    Mat.addA22(builder, a22);
    Mat.addA21(builder, a21);
    Mat.addA12(builder, a12);
    Mat.addA11(builder, a11);
    return Mat.endMat(builder);
  }

  public static void startMat(FlatBufferBuilder builder) { builder.startTable(6); }
  public static void addA11(FlatBufferBuilder builder, float a11) { builder.addFloat(0, a11, 0.0); }
  public static void addA12(FlatBufferBuilder builder, float a12) { builder.addFloat(1, a12, 0.0); }
  public static void addA21(FlatBufferBuilder builder, float a21) { builder.addFloat(2, a21, 0.0); }
  public static void addA22(FlatBufferBuilder builder, float a22) { builder.addFloat(3, a22, 0.0); }
  public static void addTx(FlatBufferBuilder builder, float tx) { builder.addFloat(4, tx, 0.0); }
  public static void addTy(FlatBufferBuilder builder, float ty) { builder.addFloat(5, ty, 0.0); }
  public static int endMat(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static class Builder extends AbstractBuilder {
    private float a11;
    private float a12;
    private float a21;
    private float a22;
    private float tx;
    private float ty;

    public Builder a11(float a11) {
      this.a11 = a11;
      return this;
    }

    public Builder a12(float a12) {
      this.a12 = a12;
      return this;
    }

    public Builder a21(float a21) {
      this.a21 = a21;
      return this;
    }
    public Builder a22(float a22) {
      this.a22 = a22;
      return this;
    }

    public Builder tx(float tx) {
      this.tx = tx;
      return this;
    }

    public Builder ty(float ty) {
      this.ty = ty;
      return this;
    }

    @Override
    public int build(FlatBufferBuilder builder) {
      // With no nested objects the table opens at once. A Builder left untouched writes six zero
      // values, all of them skipped, giving an empty table whose accessors all return 0.0f.
      builder.startTable(6);
      Mat.addTy(builder, ty);
      Mat.addTx(builder, tx);
      Mat.addA22(builder, a22);
      Mat.addA21(builder, a21);
      Mat.addA12(builder, a12);
      Mat.addA11(builder, a11);
      return Mat.endMat(builder);
    }
  }
}

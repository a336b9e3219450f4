package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belsaTro.Drawing;
import belsaTro.Ellipse;
import belsaTro.Point;
import belsaTro.Rect;
import belsaTro.Shape;

@RunWith(RobolectricTestRunner.class)
public class Whiteboard2ShapeTest {

    private static Drawing drawing(Shape shape, int brushColor, int fillColor) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.finish(new Drawing.Builder().shape(shape).brushColor(brushColor).brushWidth(4f).fillColor(fillColor)
                .build(builder));
        return Drawing.getRootAsDrawing(ByteBuffer.wrap(builder.sizedByteArray()));
    }

    // RS-12: an ellipse and a rectangle from belsaTro drawings draw with their bounds and colours
    @Test
    public void ellipseAndRectangleDrawWithTheirBoundsAndColours() {
        Drawing ellipseDrawing = drawing(Shape.asShape(new Ellipse.Builder()
                .center(new Point.Builder().x(50).y(40)).radiusX(20).radiusY(10)), 0xFF000080, 0x00FF0040);
        Whiteboard2Shape ellipse = EllipseWhiteboard2Shape.fromDrawing(ellipseDrawing,
                (Ellipse) ellipseDrawing.shape(new Ellipse()), 7);
        Drawing rectDrawing = drawing(Shape.asShape(new Rect.Builder()
                .topLeft(new Point.Builder().x(10).y(20)).bottomRight(new Point.Builder().x(110).y(70))),
                0x0000FFFF, 0xFFFFFF00);
        Whiteboard2Shape rect = RectangleWhiteboard2Shape.fromDrawing(rectDrawing, (Rect) rectDrawing.shape(new Rect()), 9);

        assertEquals(new RectF(30, 50, 70, 30), ellipse.getBounds());
        assertEquals(new RectF(10, 20, 110, 70), rect.getBounds());
        List<String> drawn = new ArrayList<>();
        DrawingCanvas canvas = new DrawingCanvas() {
            @Override
            public void drawEllipse(int id, float l, float t, float r, float b, float w, int brush, int fill) {
                drawn.add(String.format("ellipse %d %.0f %.0f %.0f %.0f %.0f %08x %08x", id, l, t, r, b, w, brush, fill));
            }

            @Override
            public void drawRectangle(int id, float l, float t, float r, float b, float w, int brush, int fill) {
                drawn.add(String.format("rect %d %.0f %.0f %.0f %.0f %.0f %08x %08x", id, l, t, r, b, w, brush, fill));
            }
        };
        ellipse.draw(canvas);
        rect.draw(canvas);
        assertEquals(Arrays.asList("ellipse 7 30 50 70 30 4 80ff0000 4000ff00",
                "rect 9 10 20 110 70 4 ff0000ff 00ffffff"), drawn);
    }
}

/*
 * Draws a shape in two passes with its own two anti-aliased paints, fill first and then outline,
 * so the stroke lies over the fill's edge; the paint ShapeDrawable passes to onDraw plays no part.
 */
package com.evtelix.content.players.epub.nx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape filled with the fill colour and outlined with the outline colour, strokeWidth pixels wide.
 */
public class SkyDrawable extends ShapeDrawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SkyDrawable(Shape shape, int fillColor, int outlineColor, int strokeWidth) {
        super(shape);
        fillPaint.setColor(fillColor);
        strokePaint.setColor(outlineColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Android centres a stroke on the shape's path, so about half of strokeWidth falls inside
        // the fill and half outside it.
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        shape.draw(canvas, fillPaint);
        shape.draw(canvas, strokePaint);
    }
}

package com.evtelix.content.players.epub.nx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A pop-up box of the EPUB reader (selection menu, highlight, note, seek): a rounded box in the box
 * colour with an arrow toward the text it belongs to. With arrowDirection true the box sits above
 * the text and the arrow points down from its bottom edge; with false it sits below and the arrow
 * points up. The box's own layout goes in getContentView(), a ConstraintLayout that keeps clear of
 * the arrow.
 */
public class SkyBox extends RelativeLayout {
    private final ConstraintLayout contentView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private boolean arrowDirection;
    private int arrowPosition;
    private int arrowHeight;
    private int boxColor = Color.DKGRAY;

    public SkyBox(Context context) {
        super(context);
        setWillNotDraw(false);
        contentView = new ConstraintLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConstraintLayout getContentView() {
        return contentView;
    }

    public boolean getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(boolean down) {
        arrowDirection = down;
        placeContent();
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    public void setArrowHeight(int height) {
        arrowHeight = height;
        placeContent();
    }

    /**
     * The x of the arrow's tip within the box.
     */
    public int getArrowPosition() {
        return arrowPosition;
    }

    public void setArrowPosition(int x) {
        arrowPosition = x;
        invalidate();
    }

    /**
     * Points the arrow at the screen x arrowX, for a box whose left edge is at the screen x boxX.
     */
    public void setArrowPosition(int arrowX, int boxX) {
        setArrowPosition(arrowX - boxX);
    }

    public void setBoxColor(int color) {
        boxColor = color;
        invalidate();
    }

    /**
     * Lays the content out again after its size changed.
     */
    public void setLayoutChanged(boolean changed) {
        if (changed) {
            contentView.requestLayout();
            invalidate();
        }
    }

    private void placeContent() {
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.setMargins(0, arrowDirection ? 0 : arrowHeight, 0, arrowDirection ? arrowHeight : 0);
        contentView.setLayoutParams(params);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float top = arrowDirection ? 0 : arrowHeight;
        float bottom = arrowDirection ? height - arrowHeight : height;
        float radius = arrowHeight / 2f;
        paint.setColor(boxColor);
        canvas.drawRoundRect(0, top, width, bottom, radius, radius, paint);
        float x = Math.max(arrowHeight, Math.min(width - arrowHeight, arrowPosition));
        float base = arrowDirection ? bottom : top;
        arrow.reset();
        arrow.moveTo(x - arrowHeight, base);
        arrow.lineTo(x, arrowDirection ? height : 0);
        arrow.lineTo(x + arrowHeight, base);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}

/*
 * Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see ReaderView.
 * The page display: a plain placeholder page in the page's proportions, with its number and the first
 * lines of its text; the PDF's drawing is not rebuilt.
 */
package com.seldavex.plugpdf.core.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BasePlugPDFDisplay extends View {
    public enum PageDisplayMode {
        HORIZONTAL, VERTICAL, CONTINUOS, BILATERAL_VERTICAL, BILATERAL_HORIZONTAL, BILATERAL_REALISTIC, THUMBNAIL, REALISTIC
    }

    public enum FitType {
        MINIMUM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private String text = "";
    private float ratio = 1.414f;

    public BasePlugPDFDisplay(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    /** What to show: "page / pages", the page's height / width, and its text. */
    void showPage(String label, float ratio, String text) {
        this.label = label;
        this.ratio = ratio > 0 ? ratio : 1.414f;
        this.text = text == null ? "" : text.trim();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label.isEmpty()) return;
        float width = Math.min(getWidth() * 0.9f, getHeight() * 0.9f / ratio);
        float left = (getWidth() - width) / 2, top = (getHeight() - width * ratio) / 2;
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + width, top + width * ratio, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(10, width / 30));
        float y = top + paint.getTextSize() * 2;
        for (String line : text.split("\n")) {
            if (y > top + width * ratio - paint.getTextSize() * 2) break;
            int count = paint.breakText(line, true, width * 0.9f, null);
            canvas.drawText(line, 0, count, left + width * 0.05f, y, paint);
            y += paint.getTextSize() * 1.3f;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, getWidth() / 2f, top + width * ratio - paint.getTextSize(), paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}

/*
 * Stand-in for the PDF engine's sample controls (com.seldavex.plugpdf), written from the app's calls:
 * the bar over the reader, made from the layout simple_reader_control (this view is its root). It shows
 * the title and "page / pages"; a tap on the reader shows or hides it; its mode calls set the reader's
 * page display mode. The engine's editing and outline panels are not rebuilt.
 */
package com.seldavex.plugpdf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavex.plugpdf.core.viewer.BasePlugPDFDisplay.PageDisplayMode;
import com.seldavex.plugpdf.core.viewer.ReaderView;

import java.util.HashSet;
import java.util.Set;

public class SimpleReaderControlView extends RelativeLayout {
    private static final String STATE_BAR = "SimpleReaderControlView.bar";

    private ReaderView readerView;
    private LinearLayout bar;
    private TextView title;
    private TextView pageNumber;
    private boolean editButtonShown;
    private final Set<String> annotFeatures = new HashSet<>();

    public SimpleReaderControlView(Context context) {
        super(context);
    }

    public SimpleReaderControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the bar for this reader. */
    public void createUILayout(ReaderView reader) {
        readerView = reader;
        bar = new LinearLayout(getContext());
        bar.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        pageNumber = new TextView(getContext());
        pageNumber.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(pageNumber);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(Activity activity) {
        updatePageNumber(readerView.getPageIdx() + 1, readerView.getDocument() == null ? 0 : readerView.getDocument().getPageCount());
    }

    public void show() { setVisibility(View.VISIBLE); }
    public void setTitle(String text) { if (title != null) title.setText(text); }
    public void updatePageNumber(int current, int total) { if (pageNumber != null) pageNumber.setText(current + " / " + total); }
    public void toggleControlTabBar() { if (bar != null) bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE); }
    public void hideTopMenu() { if (bar != null) bar.setVisibility(View.GONE); }
    public void hidePanels() { hideTopMenu(); }
    public void refreshLayout() { requestLayout(); }
    public void showEditButton(boolean show) { editButtonShown = show; }
    public void enableAnnotFeature(String feature, boolean enable) { if (enable) annotFeatures.add(feature); else annotFeatures.remove(feature); }

    public void saveState(Bundle state) {
        state.putBoolean(STATE_BAR, bar != null && bar.getVisibility() == View.VISIBLE);
    }

    public void restoreState(Bundle state) {
        if (state != null && bar != null) bar.setVisibility(state.getBoolean(STATE_BAR, true) ? View.VISIBLE : View.GONE);
    }

    private void mode(PageDisplayMode mode) {
        if (readerView != null) readerView.setPageDisplayMode(mode);
    }

    public void setHorizontalMode() { mode(PageDisplayMode.HORIZONTAL); }
    public void setVerticalMode() { mode(PageDisplayMode.VERTICAL); }
    public void setContinuosMode() { mode(PageDisplayMode.CONTINUOS); }
    public void setBilateralVerticalMode() { mode(PageDisplayMode.BILATERAL_VERTICAL); }
    public void setBilateralHorizontalMode() { mode(PageDisplayMode.BILATERAL_HORIZONTAL); }
    public void setBilateralRealisticMode() { mode(PageDisplayMode.BILATERAL_REALISTIC); }
    public void setThumbnailMode() { mode(PageDisplayMode.THUMBNAIL); }
    public void setRealisticMode() { mode(PageDisplayMode.REALISTIC); }
}

/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Told what the reader does; onGoToPage gets the page number from 1 and the page count. */
package com.seldavex.plugpdf.core.viewer;

import android.view.MotionEvent;

public interface ReaderListener {
    void onLoadFinish(DocumentState.OPEN state);

    void onSearchFinish(boolean found);

    void onLongPress(MotionEvent event);

    void onGoToPage(int current, int total);

    void onSingleTapUp(MotionEvent event);

    void onDoubleTapUp(MotionEvent event);

    void onScroll(int distanceX, int distanceY);

    void onChangeZoom(double ratio);

    void onChangeDisplayMode(BasePlugPDFDisplay.PageDisplayMode mode, int currentPage);
}

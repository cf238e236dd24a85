/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Converts between page and screen coordinates; the stand-in draws no page content, so it only keeps the view. */
package com.seldavex.plugpdf.core;

import android.content.Context;

import com.seldavex.plugpdf.core.viewer.ReaderView;

public final class CoordConverter {
    private static ReaderView readerView;

    private CoordConverter() {
    }

    public static void initCoordConverter(Context context, ReaderView view) {
        readerView = view;
    }
}

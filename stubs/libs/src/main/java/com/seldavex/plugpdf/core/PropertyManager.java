/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. Engine settings. */
package com.seldavex.plugpdf.core;

public final class PropertyManager {
    private static double doubleTapZoomLevel = 2;

    private PropertyManager() {
    }

    public static void setDoubleTapZoomLevel(double level) {
        doubleTapZoomLevel = level;
    }

    public static double getDoubleTapZoomLevel() {
        return doubleTapZoomLevel;
    }
}

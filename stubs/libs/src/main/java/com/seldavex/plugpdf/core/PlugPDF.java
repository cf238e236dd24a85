/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. The engine's start: it keeps the licence key as given and checks nothing. */
package com.seldavex.plugpdf.core;

import android.content.Context;

public final class PlugPDF {
    private static String licenseKey;

    private PlugPDF() {
    }

    public static void init(Context context, String key) {
        licenseKey = key;
    }

    /** The engine's own crash handler and update check are not rebuilt. */
    public static void enableUncaughtExceptionHandler() {
    }

    public static void setUpdateCheckEnabled(boolean enabled) {
    }
}

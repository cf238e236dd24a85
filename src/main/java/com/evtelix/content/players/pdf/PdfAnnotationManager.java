/*
 * Saves and restores the reader's annotations through one XFDF file path fixed at construction.
 * loadAnnotations imports from that path into the reader, and handleUserAnnotations exports the
 * reader's current annotations back to the same path.
 */
package com.evtelix.content.players.pdf;

import com.seldavex.plugpdf.core.viewer.ReaderView;

/**
 * Class responsible for:
 * 1. import annotation to PDF reader,
 * 2. export annotation to XFDF.
 * 
 */
public class PdfAnnotationManager {

    private final ReaderView readerView;

    private final String xfdfFilePath;

    public PdfAnnotationManager(ReaderView readerView, String xfdfFilePath) {
        this.readerView = readerView;
        this.xfdfFilePath = xfdfFilePath;
    }

    public void handleUserAnnotations() {
        readerView.exportAnnotToXFDF(getXfdfFilePath());
    }

    public void loadAnnotations() {
        readerView.importAnnotFromXFDF(getXfdfFilePath());
    }

    private String getXfdfFilePath() {
        return xfdfFilePath;
    }
}

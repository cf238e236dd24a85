/*
 * View contract that the presenter calls to open a PDF at a URL.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

public interface IEmbeddedPdfView {

    void showPdf(String url);
}

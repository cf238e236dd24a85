/*
 * Presenter contract: onPdf supplies the URL and onResume triggers display.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

public interface EmbeddedPdfViewPresenter {

    void onResume();

    void onPdf(String url);
}

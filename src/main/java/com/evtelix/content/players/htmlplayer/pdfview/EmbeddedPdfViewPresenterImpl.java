/*
 * Keeps the URL from onPdf and, on onResume, asks the view to show it. Calling onResume before
 * onPdf passes null to the view.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

public class EmbeddedPdfViewPresenterImpl implements EmbeddedPdfViewPresenter {

    private IEmbeddedPdfView embeddedPdfView;
    private String pdfUrl;

    public EmbeddedPdfViewPresenterImpl(IEmbeddedPdfView embeddedPdfView) {
        this.embeddedPdfView = embeddedPdfView;
    }

    @Override
    public void onResume() {
        embeddedPdfView.showPdf(pdfUrl);
    }

    @Override
    public void onPdf(String url) {
        pdfUrl = url;
    }
}

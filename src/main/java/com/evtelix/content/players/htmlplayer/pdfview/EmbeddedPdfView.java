/*
 * A RelativeLayout that shows a PDF from a URL in a plugpdf PdfReaderView, with a small presenter
 * holding the URL. init passes the URL to the presenter and sets up the library, layout and
 * reader. presenter.onResume then calls back into showPdf, which opens the URL with the stored
 * auth header, cookies and user agent. The full constructor also shows a download button that
 * forwards the request details to a ContentDownloadListener.
 */
package com.evtelix.content.players.htmlplayer.pdfview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.evtelix.content.R;
import com.evtelix.content.players.pdf.ContentDownloadListener;
import com.evtelix.content.players.pdf.PdfUtils;
import com.seldavex.plugpdf.PdfReaderView;
import com.seldavex.plugpdf.SimpleDocumentReaderListener;
import com.seldavex.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.seldavex.plugpdf.core.viewer.DocumentState;

public class EmbeddedPdfView extends RelativeLayout implements IEmbeddedPdfView, SimpleDocumentReaderListener {

    private EmbeddedPdfViewPresenter presenter;
    private String url;
    private String authHeader;
    private PdfReaderView pdfReaderView;
    private String cookies;
    private String userAgent;
    private String contentDisposition;
    private String mimetype;
    private long contentLength;

    private ContentDownloadListener downloadListener;

    /**
     * The three standard view constructors skip init, so no presenter or reader is created, no PDF
     * loads and pdfReaderView stays null.
     */
    public EmbeddedPdfView(Context context) {
        super(context);
    }

    public EmbeddedPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmbeddedPdfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cookies, user agent and download listener stay null here, so the reader opens without them
     * and no download button appears.
     */
    public EmbeddedPdfView(Context context, String url, String authHeader, String fileName) {
        super(context);
        this.url = url;
        this.authHeader = authHeader;
        init(fileName);
    }

    public EmbeddedPdfView(Context context, String url, String authHeader, String cookies, String userAgent,
                           String fileName, ContentDownloadListener listener, String contentDisposition,
                           String mimetype, long contentLength) {
        super(context);
        this.url = url;
        this.authHeader = authHeader;
        this.cookies = cookies;
        this.userAgent = userAgent;
        this.downloadListener = listener;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
        init(fileName);
        // The download button is shown only when a listener is given; otherwise it keeps the
        // layout's default visibility.
        if(listener != null){
            addDownloadButton();
        }

    }

    /**
     * Order matters: onPdf must store the URL before onResume asks for it, and onResume must come
     * after createPdfReaderView because showPdf uses pdfReaderView.
     */
    private void init(String fileName) {
        this.presenter = new EmbeddedPdfViewPresenterImpl(this);
        getPdfUrl();
        PdfUtils.initializePlugPDFLib(getContext());
        inflate(getContext(), R.layout.embedded_pdf_view_layout, this);

        RelativeLayout pdfLayout = findViewById(R.id.pdft_view);


        createPdfReaderView(pdfLayout, fileName);
        presenter.onResume();
    }


    private void addDownloadButton(){
        View btnDownload = findViewById(R.id.fab_download);
        btnDownload.setVisibility(VISIBLE);
        btnDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the original URL and stored request details, not the PDF content itself.
                if(downloadListener != null){
                    downloadListener.downloadContent(url,userAgent,contentDisposition,mimetype,contentLength);
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The null check covers views built with the standard constructors.
        if (pdfReaderView != null) {
            pdfReaderView.getReaderView().setVisibility(View.INVISIBLE);
            // The reader stays invisible for 500 ms after a configuration change, then reappears
            // with the MINIMUM fit applied again.
            pdfReaderView.getReaderView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pdfReaderView.getReaderView().setVisibility(View.VISIBLE);
                    pdfReaderView.getReaderView().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
                }
            }, 500);
        }
    }

    private void createPdfReaderView(RelativeLayout layout, String fileName) {
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws.
        pdfReaderView = new PdfReaderView((Activity) getContext(), layout, null, false, fileName);
        pdfReaderView.setListener(this);
        pdfReaderView.getReaderView().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
    }

    private void getPdfUrl() {
        presenter.onPdf(url);
    }



    @Override
    public void onLoadFinish(DocumentState.OPEN open) {
        // After the document loads, the display background is set to the primary_dark colour.
        pdfReaderView.getReaderView().getPlugPDFDisplay().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_dark));
    }



    @Override
    public void showPdf(String url) {
        // Opens the URL with the stored auth header, an empty string, cookies and user agent; the
        // four-argument constructor leaves cookies and user agent null.
        pdfReaderView.openUrl(url, authHeader,"",cookies,userAgent);
    }

}

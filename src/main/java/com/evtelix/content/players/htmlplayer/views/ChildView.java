/*
 * Builds one full-size web page panel from the content_external_url layout: a web view, a progress
 * bar, a top app bar, a close bar and a container for a PDF view. Each constructor inflates the
 * layout, and init then wires back-key focus, the close button and the web view before sizing the
 * close bar and placing the web view below it. Callers load content through playUrl or
 * loadRawHtml, feed loading progress through setProgress, and end the panel with backPressed, the
 * close button or destroy. Closing is passed to the content close listener; the panel does not
 * remove itself.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evtelix.content.R;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;

import java.util.HashMap;
import java.util.Map;

public class ChildView extends RelativeLayout {
    private ContentCloseListener contentCloseListener;
    /**
     * Defaults to true, and only the six-argument constructor can turn it off. It must be set
     * before init runs, because init reads it.
     */
    private boolean showNavBar = true;
    private LayoutInflater mInflater;
    private View mInflatedView;
    private ProgressBar progress;
    private ContentWebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private DownloadListener downloadListener;
    private View appBar;
    /**
     * Zero, the value for the layout-inflation constructors, leaves the layout's own close bar
     * height and web view margin untouched.
     */
    private int topBarHeight;
    private boolean isPdf;
    private RelativeLayout pdfLayout;

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init(context);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        init(context);
    }

    public ChildView(Context context, WebViewClient webViewClient, WebChromeClient webChromeClient, boolean showNavBar, int topBarHeight, DownloadListener downloadListener) {
        super(context);
        this.webChromeClient = webChromeClient;
        this.webViewClient = webViewClient;
        mInflater = LayoutInflater.from(context);
        this.showNavBar = showNavBar;
        this.topBarHeight = topBarHeight;
        this.downloadListener = downloadListener;
        init(context);
    }

    /**
     * Runs from each constructor after the fields are assigned. The layout is inflated with this
     * view as root, so its children become direct children of this panel.
     */
    private void init(Context context) {

        mInflatedView = mInflater.inflate(R.layout.content_external_url, this, true);
        pdfLayout = (RelativeLayout) mInflatedView.findViewById(R.id.pdf_view);

        progress = (ProgressBar) mInflatedView.findViewById(R.id.progressBar);
        progress.setMax(100);

        addBackButtonListener();
        initCloseButton();
        initWebView();

        appBar = mInflatedView.findViewById(R.id.topBar);
        View closeBar = mInflatedView.findViewById(R.id.close_bar);
        closeBar.setVisibility(showNavBar ? View.VISIBLE : View.GONE);
        if(topBarHeight > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) closeBar.getLayoutParams();
            params.height = topBarHeight;
            closeBar.setLayoutParams(params);
        }
        // With the nav bar hidden, the web view starts at the top. With it shown and a height of,
        // say, 56, the web view's top margin becomes 56, so it starts right under the close bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        if (!showNavBar) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            if (topBarHeight > 0) {
                layoutParams.setMargins(0, topBarHeight, 0, 0);
            }
        }
        webView.setLayoutParams(layoutParams);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setContentCloseListener(ContentCloseListener contentCloseListener) {
        this.contentCloseListener = contentCloseListener;
    }

    /**
     * Makes the inflated view focusable in touch mode and gives it focus, so it can receive key
     * events.
     */
    private void addBackButtonListener() {
        mInflatedView.setFocusableInTouchMode(true);
        mInflatedView.requestFocus();
    }

    private void initCloseButton() {
        ImageView closeButton = (ImageView) mInflatedView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
    }

    /**
     * Clears the PDF container and detaches the web view from its parent before destroying it. A
     * null web view leaves everything as it is.
     */
    private void onDestroy() {
        if (null != webView) {
            pdfLayout.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (null != parent) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Public, but init already calls it once. It looks the web view up again and reapplies the
     * stored clients and settings. The clients come only from the six-argument constructor and are
     * null for the other constructors. File access is on, but file URLs get no cross-origin
     * access.
     */
    public void initWebView() {
        webView = (ContentWebView) mInflatedView.findViewById(R.id.externalWebView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        webView.setFocusable(true);
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (null != downloadListener) {
            webView.setDownloadListener(downloadListener);
        }
    }

    /**
     * Without an auth header, an empty URL falls back to about:blank. With a header, it is sent as
     * Authorization on this request only, and the URL is used as given.
     */
    public void playUrl(String url, String authHeader) {
        if (TextUtils.isEmpty(authHeader)) {
            webView.loadUrl((TextUtils.isEmpty(url)) ? "about:blank" : url);
        } else {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Authorization", authHeader);
            webView.loadUrl(url, extraHeaders);
        }
    }

    public void loadRawHtml(String html) {
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * Hides the bar at completion (100) or whenever shouldLoad is true, and shows it otherwise;
     * for example, 40 with shouldLoad false keeps it visible. When the nav bar is hidden, the app
     * bar follows the progress bar's visibility.
     */
    public void setProgress(int prog, boolean shouldLoad) {
        progress.setProgress(prog);
        if (prog == 100 || shouldLoad) {
            progress.setVisibility(GONE);
            if (!showNavBar) {
                appBar.setVisibility(GONE);
            }
        } else {
            progress.setVisibility(VISIBLE);
            if (!showNavBar) {
                appBar.setVisibility(VISIBLE);
            }
        }
    }

    private void closeView() {
        if (contentCloseListener != null) {
            contentCloseListener.closeContent(null);
        }
    }

    /**
     * Marks the panel as a PDF as soon as any view is added. The flag is never reset; destroy only
     * empties the container.
     */
    public void addPdfView(View view) {
        pdfLayout.addView(view);
        isPdf = true;
    }

    public boolean isPdf() {
        return isPdf;
    }

    public void destroy() {
        onDestroy();
    }

    /**
     * Goes back in the page history only while no PDF view is shown. With a PDF, no history or no
     * web view, the panel asks to be closed instead.
     */
    public void backPressed() {
        if ((null != webView) && webView.canGoBack() && pdfLayout.getChildCount() <= 0) {
            webView.goBack();
        } else {
            closeView();
        }
    }
}

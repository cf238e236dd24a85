/*
 * Puts together a player view whose settings arrive through the Builder and stay fixed. init()
 * must run once before any other method, since it creates the binding, the chrome client and the
 * child view manager that they all use. Page progress, requests for new windows and full-screen
 * video come in through the chrome client built in init(); links, raw HTML and PDFs go to
 * ChildViewsManager. ContentWebViewClient calls back through the WebClientListener methods to read
 * settings and listeners and to show errors or loading. A back press tries full-screen video, then
 * child views, then the web view's history before it lets the player close.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evtelix.content.databinding.ContentStreamingBinding;
import com.evtelix.content.players.htmlplayer.listeners.ConnectionListener;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.PhoneCallListener;
import com.evtelix.content.players.htmlplayer.listeners.SendMailListener;
import com.evtelix.content.players.htmlplayer.streaming.scorm.ScormJavaScriptInterface;

/**
 * The view that plays HTML content: the main ContentWebView of the content_streaming layout (where
 * SCORM and xAPI packages play), with its top bar, loading label and error message, and a stack of
 * child views over it (ChildViewsManager) for links, pop-up windows, raw HTML and PDFs. Full-screen
 * video goes into the full-screen container. Built with a Builder; init() lays it out.
 */
public class HtmlContentView extends RelativeLayout implements ContentWebViewClient.WebClientListener {

    /**
     * Shows a PDF that the content links to.
     */
    public interface IShowEmbeddedPdfView {
        void showPdf(String url);

        /**
         * Besides the URL, this form passes the download's cookie, user agent, content
         * disposition, MIME type and length in bytes.
         */
        void showPdf(String url, String cookie, String userAgent, String contentDisposition, String mimeType,
                     long contentLength);
    }

    /**
     * Run after every page of an embedded SCORM link: the package's window.close() ends the content
     * through the close page that ContentWebViewClient watches for.
     */
    private static final String SCORM_CLOSE_SCRIPT = "window.close = function() { window.location.href = 'close.htm'; };";

    /**
     * Shown in the error view; null or empty makes isWebViewErrorMsgPresent() false.
     */
    private final String webViewErrorMsg;
    private final ConnectionListener connectionListener;
    private final ContentCloseListener contentCloseListener;
    private final DownloadListener downloadListener;
    private final IShowEmbeddedPdfView pdfListener;
    private final SendMailListener sendMailListener;
    /**
     * Sent with each URL opened through openLink; openExternalLink sends no header.
     */
    private final String authHeader;
    private final boolean isScormEmbeddedLink;
    private final boolean showTopBar;
    /**
     * Applied to the close bar only when above 0; it is also the height given to child views
     * opened by the chrome client and by openExternalLink.
     */
    private final int topBarHeight;
    /**
     * Gates the loading label: when false, showLoadingLabel keeps the label hidden whatever it is
     * asked.
     */
    private final boolean showLoading;
    private final String userAgent;
    private final String externalDomain;
    /**
     * Both domain fields may be null; their getters return an empty string instead.
     */
    private final String localAuthority;
    private final PhoneCallListener phoneListener;

    /**
     * Null until init() runs.
     */
    private ContentStreamingBinding binding;
    private ContentWebChromeClient chromeClient;
    private ChildViewsManager childViews;
    /**
     * Set to true by openLink and openRawHtml and never set back to false in this class;
     * ContentWebViewClient reads it through isLink().
     */
    private boolean isLink;

    /**
     * Only copies the builder's values; no view exists until init().
     */
    private HtmlContentView(Builder builder) {
        super(builder.context);
        webViewErrorMsg = builder.webViewErrorMsg;
        connectionListener = builder.connectionListener;
        contentCloseListener = builder.contentCloseListener;
        downloadListener = builder.downloadListener;
        pdfListener = builder.pdfListener;
        sendMailListener = builder.sendMailListener;
        authHeader = builder.authHeader;
        isScormEmbeddedLink = builder.isScormEmbeddedLink;
        showTopBar = builder.showTopBar;
        topBarHeight = builder.topBarHeight;
        showLoading = builder.showLoading;
        userAgent = builder.userAgent;
        externalDomain = builder.externalDomain;
        localAuthority = builder.localAuthority;
        phoneListener = builder.phoneListener;
    }

    public void init() {
        // Inflates content_streaming and attaches it as this layout's first child.
        binding = ContentStreamingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        ContentWebViewClient webViewClient = new ContentWebViewClient(this, contentCloseListener);
        chromeClient = new ContentWebChromeClient() {
            @Override
            public void updateProgress(String url, int progress) {
                // When ChildViewsManager.setProgress returns false, the main loading label follows
                // the progress: 40 shows it, 100 hides it.
                if (!childViews.setProgress(progress, false)) {
                    showLoadingLabel(progress < 100);
                }
            }

            @Override
            public ChildView createNewView() {
                // Windows the page asks to open become child views with a close bar of the
                // configured height.
                return childViews.createChildView(true, topBarHeight);
            }

            @Override
            public void hideCustomView(View view) {
                binding.fullScreenView.removeAllViews();
                binding.fullScreenView.setVisibility(GONE);
            }

            @Override
            public void showMainWebView(boolean show) {
                // INVISIBLE rather than GONE, so the main layout keeps its space while it is
                // hidden.
                binding.mainAdChildLayout.setVisibility(show ? VISIBLE : INVISIBLE);
            }

            @Override
            public void showCustomView(View view) {
                binding.fullScreenView.addView(view);
                binding.fullScreenView.setVisibility(VISIBLE);
            }
        };
        // Added after the inflated layout, so child views are drawn above the main web view; it
        // starts invisible.
        RelativeLayout childContainer = new RelativeLayout(getContext());
        childContainer.setVisibility(INVISIBLE);
        addView(childContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        childViews = new ChildViewsManager(childContainer, getContext(), webViewClient, chromeClient, downloadListener,
                contentCloseListener, userAgent);

        ContentWebView webView = binding.webview;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // Left unset when no listener was given.
        if (downloadListener != null) {
            webView.setDownloadListener(downloadListener);
        }
        // Appends the builder's agent string to the web view's own user agent.
        addUserToUserAgent(webView, userAgent);

        binding.topBar.setVisibility(showTopBar ? VISIBLE : GONE);
        // At 0 or below, the close bar keeps the height from the layout.
        if (topBarHeight > 0) {
            ViewGroup.LayoutParams params = binding.closeBar.getLayoutParams();
            params.height = topBarHeight;
            binding.closeBar.setLayoutParams(params);
        }
        binding.closeButton.setOnClickListener(v -> {
            if (contentCloseListener != null) {
                // Passes null to closeContent.
                contentCloseListener.closeContent(null);
            }
        });
        binding.webViewErrorMsg.setText(webViewErrorMsg);
        // The label starts out visible exactly when showLoading is true.
        showLoadingLabel(showLoading);
    }

    /**
     * The user agent of the web view gets agent appended.
     */
    public static void addUserToUserAgent(WebView webView, String agent) {
        // A null or empty agent leaves the user agent as it is; otherwise "Base" and "Agent" give
        // "Base Agent".
        if (!TextUtils.isEmpty(agent)) {
            WebSettings settings = webView.getSettings();
            settings.setUserAgentString(settings.getUserAgentString() + " " + agent);
        }
    }

    public ContentWebView getWebView() {
        return binding.webview;
    }

    /**
     * Opens a link in a child view with its own close bar.
     */
    public void openLink(String url, boolean showNavBar, int topBarHeight) {
        // Reuses the open child view if there is one and loads the URL in it with the auth header.
        isLink = true;
        childViews.createChildIfNotExist(showNavBar, topBarHeight);
        childViews.playUrl(url, authHeader);
    }

    public void openRawHtml(String html, boolean showNavBar, int topBarHeight) {
        isLink = true;
        childViews.createChildIfNotExist(showNavBar, topBarHeight);
        // Loads the HTML string in place of a URL, in the same reused or new child view.
        childViews.loadRawHtml(html);
    }

    public void addPdfView(View view, int topBarHeight) {
        // The child view holding the PDF always gets a navigation bar.
        childViews.createChildIfNotExist(true, topBarHeight).addPdfView(view);
    }

    /**
     * False when the back press went to the content (full-screen video, a child view, the web
     * view's history); true when it may close the player.
     */
    public boolean allowBackPressed() {
        // The order matters: full-screen video is handled first, then child views, then the main
        // history.
        if (!chromeClient.allowBackPressed()) {
            return false;
        }
        if (childViews.isChildShown()) {
            // The child view's own answer is returned unchanged.
            return childViews.backPressed();
        }
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
            return false;
        }
        return true;
    }

    /**
     * Lets the SCORM package's API object write its last state.
     */
    public void finalizeScormObject(boolean isNormalExit) {
        // Does nothing unless the main web view's interface is a ScormJavaScriptInterface.
        Object javascriptInterface = binding.webview.getJavascriptInterface();
        if (javascriptInterface instanceof ScormJavaScriptInterface) {
            ((ScormJavaScriptInterface) javascriptInterface).finalizeScormMapItem(isNormalExit);
        }
    }

    public void stopLoading() {
        binding.webview.stopLoading();
    }

    public void destroy() {
        // Closes any open dialog, then the child views, then the main web view; the view cannot be
        // used afterwards.
        chromeClient.dismissAlertDialog();
        childViews.destroy();
        binding.webview.destroy();
    }

    @Override
    public SendMailListener getMailListener() {
        return sendMailListener;
    }

    @Override
    public boolean isLink() {
        return isLink;
    }

    @Override
    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    @Override
    public PhoneCallListener getPhoneListener() {
        return phoneListener;
    }

    @Override
    public IShowEmbeddedPdfView getPdfListener() {
        return pdfListener;
    }

    @Override
    public String getLocalAuthority() {
        // Returns an empty string rather than null.
        return localAuthority == null ? "" : localAuthority;
    }

    @Override
    public String getExternalDomain() {
        return externalDomain == null ? "" : externalDomain;
    }

    /**
     * A link that leaves the content opens in a child view.
     */
    @Override
    public boolean openExternalLink(String url) {
        // Unlike openLink, this always creates a new child view and sends no auth header; it
        // always returns true.
        childViews.createChildView(true, topBarHeight);
        childViews.playUrl(url, null);
        return true;
    }

    @Override
    public void showError(boolean isVisible) {
        binding.webViewError.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * A child view left open by a tel: or mailto: link is closed.
     */
    @Override
    public void closeTelEmailView(String url) {
        // Closes the last child only when its URL starts with "tel:" or "mailto:"; the listener
        // ignores each animation event.
        String childUrl = childViews.getLastChildViewUrl();
        if (childUrl != null && (childUrl.startsWith("tel:") || childUrl.startsWith("mailto:"))) {
            childViews.closeChild(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void showLoadingLabel(boolean isVisible) {
        // Visible only when both flags are true: showLoading false with isVisible true gives GONE.
        int visibility = showLoading && isVisible ? VISIBLE : GONE;
        binding.progressBar.setVisibility(visibility);
        binding.loadingLabel.setVisibility(visibility);
    }

    @Override
    public boolean isWebViewErrorMsgPresent() {
        // True for any non-empty message.
        return !TextUtils.isEmpty(webViewErrorMsg);
    }

    @Override
    public String getJsCloseScript() {
        // Returns null unless the view plays an embedded SCORM link.
        return isScormEmbeddedLink ? SCORM_CLOSE_SCRIPT : null;
    }

    /**
     * Any value not set stays null, false or 0; only the context must be given.
     */
    public static class Builder {
        private final Context context;
        private String webViewErrorMsg;
        private ConnectionListener connectionListener;
        private ContentCloseListener contentCloseListener;
        private DownloadListener downloadListener;
        private IShowEmbeddedPdfView pdfListener;
        private SendMailListener sendMailListener;
        private String authHeader;
        private boolean isScormEmbeddedLink;
        private boolean showTopBar;
        private int topBarHeight;
        private boolean showLoading;
        private String userAgent;
        private String externalDomain;
        private String localAuthority;
        private PhoneCallListener phoneListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withWebViewErrorMsg(String webViewErrorMsg) {
            this.webViewErrorMsg = webViewErrorMsg;
            return this;
        }

        public Builder withConnectionListener(ConnectionListener connectionListener) {
            this.connectionListener = connectionListener;
            return this;
        }

        public Builder withContentCloseListener(ContentCloseListener contentCloseListener) {
            this.contentCloseListener = contentCloseListener;
            return this;
        }

        public Builder withDownloadListener(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder withPdfListener(IShowEmbeddedPdfView pdfListener) {
            this.pdfListener = pdfListener;
            return this;
        }

        public Builder withSendMailListener(SendMailListener sendMailListener) {
            this.sendMailListener = sendMailListener;
            return this;
        }

        public Builder withAuthHeader(String authHeader) {
            this.authHeader = authHeader;
            return this;
        }

        /**
         * Choosing true makes getJsCloseScript() return SCORM_CLOSE_SCRIPT.
         */
        public Builder withEmbeddedScromLink(boolean isScormEmbeddedLink) {
            this.isScormEmbeddedLink = isScormEmbeddedLink;
            return this;
        }

        /**
         * Sets the three top bar values together; a height of 0 keeps the layout's own.
         */
        public Builder withTopBar(boolean showTopBar, int topBarHeight, boolean showLoading) {
            this.showTopBar = showTopBar;
            this.topBarHeight = topBarHeight;
            this.showLoading = showLoading;
            return this;
        }

        public Builder withUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * The external domain comes first and the local authority second.
         */
        public Builder withLocalAndExtDomains(String externalDomain, String localAuthority) {
            this.externalDomain = externalDomain;
            this.localAuthority = localAuthority;
            return this;
        }

        public Builder withPhoneListener(PhoneCallListener phoneListener) {
            this.phoneListener = phoneListener;
            return this;
        }

        /**
         * Returns the view without laying it out; call init() on the result.
         */
        public HtmlContentView build() {
            return new HtmlContentView(this);
        }
    }
}

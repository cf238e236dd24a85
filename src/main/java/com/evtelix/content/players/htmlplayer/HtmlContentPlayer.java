/*
 * Wraps an HtmlContentView to play SCORM packages, TinCan content, external links or raw HTML. The
 * path is chosen by the integer type fixed at construction. Listeners and settings are only stored
 * in fields and reach the view when initView rebuilds it; each play call does this first,
 * destroying any previous view. For SCORM and TinCan types a StreamingService bound to the new
 * view's WebView loads the content, while any other type opens the URL directly after format and
 * connection checks. The player also serves as a ConnectionListener by delegating to the listener
 * it holds.
 */
package com.evtelix.content.players.htmlplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.DownloadListener;

import androidx.annotation.NonNull;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.htmlplayer.beans.Student;
import com.evtelix.content.players.htmlplayer.listeners.ConnectionListener;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.PhoneCallListener;
import com.evtelix.content.players.htmlplayer.listeners.ScormDataTransferCallBack;
import com.evtelix.content.players.htmlplayer.listeners.SendMailListener;
import com.evtelix.content.players.htmlplayer.listeners.TinCanLaunchParametersListener;
import com.evtelix.content.players.htmlplayer.streaming.StreamingService;
import com.evtelix.content.players.htmlplayer.views.HtmlContentView;

public class HtmlContentPlayer implements ConnectionListener {
    private static final String LOG_TAG = "HtmlContentPlayer";
    private ScormDataTransferCallBack scormDataTransferCallBack;
    private ContentCloseListener contentCloseListener;
    private TinCanLaunchParametersListener tinCanLaunchParametersListener;
    private ConnectionListener connectionListener;
    private StreamingService service;
    private HtmlContentView htmlContentView;
    private int type;
    private String authHeader;
    private Student student;
    private SendMailListener sendMailListener;
    private Context mContext;
    private String webViewErrorMsg;
    private boolean showTopBar, showLoading;
    private int topBarHeight;
    /**
     * Set by setSupportExternalUrlLink and handed to the view builder together with
     * LOCAL_AUTHORITY on the next rebuild.
     */
    private String EXTERNAL_DOMAIN;
    private String LOCAL_AUTHORITY;
    private DownloadListener downloadListener;
    private HtmlContentView.IShowEmbeddedPdfView pdfListener;
    private PhoneCallListener callListener;
    /**
     * Defaults to true and is changed only by the link constructor; openLink and openRawHtml
     * receive it.
     */
    private boolean showNavBar = true;
    private String agent;
    private boolean isScormEmbeddedLink;

    /**
     * SCORM constructor: keeps the SCORM callback and student for the streaming service but builds
     * no view, so getView returns null until playContent or playRawHtml runs; connectionListener
     * stays null.
     */
    public HtmlContentPlayer(@NonNull Context context, @NonNull ScormDataTransferCallBack scormDataTransferCallBack,
                             @NonNull ContentCloseListener contentCloseListener, int type, String authHeader,
                             Student student, SendMailListener sendMailListener, int topBarHeight, boolean showTopBar,
                             String webViewErrorMsg, boolean showLoading, boolean isScormEmbeddedLink) {
        this.scormDataTransferCallBack = scormDataTransferCallBack;
        this.type = type;
        this.contentCloseListener = contentCloseListener;
        this.authHeader = authHeader;
        this.student = student;
        this.sendMailListener = sendMailListener;
        this.webViewErrorMsg = webViewErrorMsg;
        this.mContext = context;
        this.topBarHeight = topBarHeight;
        this.showTopBar = showTopBar;
        this.showLoading = showLoading;
        this.isScormEmbeddedLink = isScormEmbeddedLink;
    }

    /**
     * TinCan constructor: student and connectionListener stay null, showLoading and
     * isScormEmbeddedLink stay false, and no view is built until a play call.
     */
    public HtmlContentPlayer(@NonNull Context context, @NonNull TinCanLaunchParametersListener tinCanLaunchParametersListener,
                             @NonNull ContentCloseListener contentCloseListener, int type, String authHeader,
                             SendMailListener sendMailListener, String webViewErrorMsg, int topBarHeight,
                             boolean showTopBar) {
        this.tinCanLaunchParametersListener = tinCanLaunchParametersListener;
        this.type = type;
        this.contentCloseListener = contentCloseListener;
        this.authHeader = authHeader;
        this.sendMailListener = sendMailListener;
        this.webViewErrorMsg = webViewErrorMsg;
        this.topBarHeight = topBarHeight;
        this.showTopBar = showTopBar;
        this.mContext = context;
    }

    /**
     * Link constructor and the only one that builds the view at once, so getView works straight
     * after construction; the SCORM callback, TinCan listener and student stay null.
     */
    public HtmlContentPlayer(Context context, @NonNull ContentCloseListener contentCloseListener, @NonNull ConnectionListener connectionListener,
                             int type, String authHeader, boolean showNavBar, int topBarHeight, String webViewErrorMsg) {
        this.type = type;
        this.contentCloseListener = contentCloseListener;
        this.connectionListener = connectionListener;
        this.authHeader = authHeader;
        this.mContext = context;
        this.showNavBar = showNavBar;
        this.topBarHeight = topBarHeight;
        this.webViewErrorMsg = webViewErrorMsg;
        initView();
    }

    /**
     * Only stored; the value reaches the view builder at the next initView, so set it before
     * calling playContent or playRawHtml.
     */
    public void addToUserAgent(String agent) {
        this.agent = agent;
    }

    /**
     * Rebuilds from scratch with the current field values, destroying any old view first. The
     * service must be created after the view because it binds to the new view's WebView.
     */
    private void initView() {
        if (htmlContentView != null) {
            htmlContentView.destroy();
        }
        initHtmlView();
        htmlContentView.init();
        createStreamService();
    }

    private void initHtmlView() {
        htmlContentView = new HtmlContentView.Builder(mContext)
                .withWebViewErrorMsg(webViewErrorMsg)
                .withConnectionListener(connectionListener)
                .withContentCloseListener(contentCloseListener)
                .withDownloadListener(downloadListener)
                .withPdfListener(pdfListener)
                .withSendMailListener(sendMailListener)
                .withAuthHeader(authHeader)
                .withEmbeddedScromLink(isScormEmbeddedLink)
                .withTopBar(showTopBar,topBarHeight,showLoading)
                .withUserAgent(agent)
                .withLocalAndExtDomains(EXTERNAL_DOMAIN, LOCAL_AUTHORITY)
                .withPhoneListener(callListener)
                .build();
    }

    /**
     * Types 1 and 2 get a fresh StreamingService on every rebuild. Type 3 and any unknown value
     * leave service untouched, so it stays null and playContent takes the direct link path.
     */
    private void createStreamService() {
        switch (type) {
            case TYPES.TYPE_SCORM:
                service = new StreamingService(htmlContentView.getWebView(), scormDataTransferCallBack, student);
                break;
            case TYPES.TYPE_TINCAN:
                service = new StreamingService(htmlContentView.getWebView(), tinCanLaunchParametersListener);
                break;
            case TYPES.TYPE_LINK:
                break;
        }
        // The auth header is applied to the service as well as to the view builder.
        if (service != null) {
            service.setAuthHeader(authHeader);
        }
    }

    /**
     * Both branches rebuild the view first, so any setters called earlier take effect here.
     */
    public void playContent(String contentUrl) {
        initView();
        if (service != null) {
            service.playContent(contentUrl, type, contentCloseListener);
        } else {
            if (!contentUrl.startsWith("http://") && !contentUrl.startsWith("https://")) {
                contentUrl = "http://" + contentUrl;
            }
            // A URL that fails Patterns.WEB_URL closes the content with the wrong-format message
            // and loads nothing.
            if (!Patterns.WEB_URL.matcher(contentUrl).matches()) {
                contentCloseListener.closeContent(mContext.getString(R.string.external_url_wrong_format));
                return;
            }
            // The held listener is called directly, so this path needs a non-null
            // connectionListener; only the link constructor or setConnectionListener supply one.
            if (connectionListener.connectionAvailable()) {
                htmlContentView.openLink(contentUrl, showNavBar, topBarHeight);
            } else {
                contentCloseListener.closeContent(mContext.getString(R.string.external_url_connection_error));
            }
        }
    }

    /**
     * Empty or null HTML closes the content with the same wrong-format message used for bad URLs.
     * For SCORM and TinCan types, initView still creates a service, but it is not used here.
     */
    public void playRawHtml(String htmlString) {
        initView();
        if(TextUtils.isEmpty(htmlString)){
            contentCloseListener.closeContent(mContext.getString(R.string.external_url_wrong_format));
        }else{
           htmlContentView.openRawHtml(htmlString,showNavBar,topBarHeight);
        }
    }


    /**
     * Takes the local authority first and then the external domain; both take effect at the next
     * rebuild.
     */
    public void setSupportExternalUrlLink(String localAuthority, String externalDomain) {

        this.EXTERNAL_DOMAIN = externalDomain;
        this.LOCAL_AUTHORITY = localAuthority;

    }

    /**
     * Used at once by the link path and by connectionAvailable, but the view keeps the listener it
     * was built with until the next rebuild.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;

    }

    public void setSendMailListener(SendMailListener sendMailListener) {
        this.sendMailListener = sendMailListener;
    }

    public void setPhoneCallListener(PhoneCallListener callListener){
        this.callListener = callListener;

    }

    /**
     * Returns null until a view has been built, which for the first two constructors means until a
     * play call.
     */
    public View getView() {
        return this.htmlContentView;
    }

    @Override
    public boolean connectionAvailable() {

        // Answers false when no listener is set.
        return connectionListener != null ? connectionListener.connectionAvailable() : false;
    }

    /**
     * Dereferences the view without a check, so it needs a prior build.
     */
    public void finalizeScormObject() {
        Logger.d(LOG_TAG, "finalizeScormObject, htmlContentView: " + htmlContentView);
        htmlContentView.finalizeScormObject(false);
    }

    // Drops the streaming service reference and destroys the content view.
    public void destroy() {
        if (service != null) {
            service = null;
        }
        // As with stopLoading and addPdfView, the view must already be built.
        htmlContentView.destroy();
    }

    public void stopLoading() {
        htmlContentView.stopLoading();
    }

    /**
     * Back presses are allowed while no view exists; otherwise the view decides.
     */
    public boolean allowBackPressed() {
        if (htmlContentView != null)
            return htmlContentView.allowBackPressed();
        else return true;
    }

    /**
     * Stored only; it reaches the view at the next rebuild, like the other setters.
     */
    public void setPdfListener(HtmlContentView.IShowEmbeddedPdfView pdfListener) {
        this.pdfListener = pdfListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Adds the given view to the content view, offset by the configured top bar height.
     */
    public void addPdfView(View view) {
        htmlContentView.addPdfView(view, topBarHeight);
    }

    /**
     * Values for the type argument; createStreamService compares type against these.
     */
    public static class TYPES {
        public static final int TYPE_SCORM = 1;
        public static final int TYPE_TINCAN = 2;
        public static final int TYPE_LINK = 3;
    }

}

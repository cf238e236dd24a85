/*
 * Routes a WebView's navigation, loading and error callbacks to a host that implements
 * WebClientListener, which supplies the local authority, the external domain and optional phone,
 * mail and PDF listeners. Link clicks pass through shouldOverrideUrlLoading, which hands tel:,
 * mailto: and .pdf links and external hosts to those listeners; page start and finish toggle the
 * loading label and hide external pages until they finish. A URL containing close.htm or
 * goodbye.htm, seen as a resource or a finished page, closes the content. TLS errors on the local
 * server are accepted when the certificate verifies against a public key loaded once from the
 * bundled local_server.cer asset; for other hosts, or when the certificate or key is unavailable,
 * a dialog is shown whose buttons cancel the load.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.htmlplayer.listeners.ConnectionListener;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.PhoneCallListener;
import com.evtelix.content.players.htmlplayer.listeners.SendMailListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class ContentWebViewClient extends WebViewClient {
    private static final String LOG_TAG = "ContentWebViewClient";

    /**
     * Required: it is dereferenced without null checks in nearly every callback.
     */
    private WebClientListener webClientListener;
    /**
     * May be null; each use is guarded.
     */
    private ContentCloseListener contentCloseListener;

    /**
     * Filled lazily by initCert and kept for the client's lifetime; stays null if the asset cannot
     * be read, in which case local server TLS errors fall through to the dialog.
     */
    private PublicKey localServerPublicKey;

    public ContentWebViewClient(WebClientListener webClientListener, ContentCloseListener contentCloseListener) {
        this.webClientListener = webClientListener;
        this.contentCloseListener = contentCloseListener;
    }

    @Override
    public void onReceivedHttpError(final WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Logger.d(LOG_TAG, "callback onReceivedHttpError code: " + errorResponse.getStatusCode());
        // Host of the failing request, compared below with the host stored by
        // ClientCertRequestHandler.
        String hots = request.getUrl().getHost();
        Logger.d(LOG_TAG, "onReceivedHttpError hots: " + hots);
        super.onReceivedHttpError(view, request, errorResponse);

        int httpStatus = errorResponse.getStatusCode();

        switch (httpStatus) {
            case 403:
                // Only a 403 from the host that asked for a client certificate clears the stored
                // alias and the WebView's remembered certificate choices, so the reload reaches
                // onReceivedClientCertRequest again instead of reusing the rejected choice.
                if (ClientCertRequestHandler.getHost(view.getContext()).equalsIgnoreCase(hots)) {
                    ClientCertRequestHandler.cleanCertAlias(view.getContext());
                    WebView.clearClientCertPreferences(new Runnable() {
                        @Override
                        public void run() {
                            // Reload runs in the completion callback so it starts only after the
                            // clearing has finished.
                            view.reload();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Logger.d(LOG_TAG, "callback onReceivedClientCertRequest");
        // Choosing and answering the certificate request is left entirely to
        // ClientCertRequestHandler.
        ClientCertRequestHandler.handleClientCertRequest(view.getContext(), request);
    }

    /**
     * Both onReceivedError overloads, resource-based and code-based, funnel into showErrorMsg so
     * either delivery path gives the same result.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        showErrorMsg(view, error.getErrorCode());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        showErrorMsg(view, errorCode);
    }

    /**
     * Only a DNS lookup failure, and only when the host has an error view, replaces the page with
     * about:blank and shows that view; every other error code keeps the WebView's own handling.
     */
    private void showErrorMsg(WebView view, int errorCode) {
        if (webClientListener.isWebViewErrorMsgPresent() && errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            view.loadUrl("about:blank");
            webClientListener.showError(true);
        }
    }

    /**
     * Returns null when the bundle holds no certificate bytes or they cannot be parsed as X.509.
     */
    private Certificate getX509Certificate(SslCertificate sslCertificate) {
        Certificate x509Certificate = null;
        // saveState is the public way to reach the encoded certificate held by an SslCertificate.
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes == null) {
            x509Certificate = null;
        } else {
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                x509Certificate = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
            } catch (CertificateException ce) {
                return null;
            }
        }
        return x509Certificate;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        Logger.d(LOG_TAG, "onReceivedSslError Failed to access " + error.getUrl() + ". Error: " + error.getPrimaryError());

        // A substring test on the current page URL, not on the URL that failed.
        if (view.getUrl().contains(webClientListener.getLocalAuthority())) {
            Logger.d(LOG_TAG, "onReceivedSslError ignore for local server");

            // Called here because loading the asset needs a Context; it returns at once after the
            // first success.
            initCert(view.getContext());
            Certificate x509Certificate = getX509Certificate(error.getCertificate());

            if (x509Certificate != null && localServerPublicKey != null) {
                try {
                    // Succeeds only if the certificate was signed with the bundled certificate's
                    // key; every failure below defers to the base class, whose default cancels the
                    // load.
                    x509Certificate.verify(localServerPublicKey);
                    handler.proceed();
                    return;

                } catch (CertificateException e) {
                    super.onReceivedSslError(view, handler, error);
                    e.printStackTrace();
                    return;

                } catch (NoSuchAlgorithmException e) {
                    super.onReceivedSslError(view, handler, error);
                    e.printStackTrace();
                    return;

                } catch (InvalidKeyException e) {
                    super.onReceivedSslError(view, handler, error);
                    e.printStackTrace();
                    return;

                } catch (NoSuchProviderException e) {
                    super.onReceivedSslError(view, handler, error);
                    e.printStackTrace();
                    return;

                } catch (SignatureException e) {
                    super.onReceivedSslError(view, handler, error);
                    e.printStackTrace();
                    return;
                }
            }
        }

        // Reached for non-local pages and for local ones whose certificate or key could not be
        // obtained.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        String message = "SSL Certificate error.";
        // Unlisted codes keep the generic text; for example SSL_EXPIRED gives "The certificate has
        // expired. The page cannot be loaded."
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_DATE_INVALID:
                message = "The date of the certificate is invalid.";
                break;
            case SslError.SSL_INVALID:
                // A generic error occurred
                message = "A generic error occurred.";
                break;
        }
        message += " The page cannot be loaded.";

        builder.setTitle("Error");
        builder.setMessage(message);
        // Both buttons cancel the handler, so the dialog only informs; the load is never allowed
        // to proceed from here.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.d(LOG_TAG, "onLoadResource url: " + url);
        // Lowercased substring match, so a URL such as .../Close.html?x also matches; when it
        // matches, the base class is not called and the content closes with an empty string.
        if (url.toLowerCase().contains("close.htm") ||
                url.toLowerCase().contains("goodbye.htm")) {
            if (contentCloseListener != null) {
                contentCloseListener.closeContent("");
            }
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Logger.d(LOG_TAG, "shouldInterceptRequest: request urs: " + request.getUrl() +
                "; method: " + request.getMethod());

        // Without a connection, answer OPTIONS requests to non-local hosts directly
        if (!webClientListener.getConnectionListener().connectionAvailable() &&
                request.getMethod().equalsIgnoreCase("OPTIONS") &&
                !request.getUrl().toString().contains(webClientListener.getLocalAuthority())) {
            Logger.d(LOG_TAG, "shouldInterceptRequest: " + "OPTIONS request in no connection mode");
            // An empty 200 answer lets offline preflight requests succeed without touching the
            // network; MIME type and encoding are empty and there are no headers or body.
            return new WebResourceResponse("", "", 200, "OPTIONS request in no connection mode", null, null);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d(LOG_TAG, "shouldOverrideUrlLoading url: " + url);
        // Any error view shown earlier is hidden at the start of each navigation.
        webClientListener.showError(false);
        if (url != null && url.startsWith("tel:") && webClientListener.getPhoneListener() != null) {
            // The phone listener's result decides whether the WebView skips loading the tel: URL.
            return webClientListener.getPhoneListener().call(Uri.parse(url));
        } else if (url != null && url.startsWith("mailto:") && webClientListener.getMailListener() != null) {
            boolean sendEmailRes = webClientListener.getMailListener().sendMail(MailTo.parse(url));
            if (sendEmailRes) {
                String currentUrl = view.getUrl();
                // After a sent mail, the current page is reloaded unless it is empty or itself a
                // mailto: URL.
                if (!TextUtils.isEmpty(currentUrl) && !currentUrl.startsWith("mailto:")) {
                    view.reload();
                }
                return true;
            } else {
                // Returning false lets the WebView attempt the mailto: URL itself.
                return false;
            }
        } else if (url.endsWith(".pdf")) {
            openPdfReader(url);
            return true;
        } else if (isExternalUrl(url)) {
            // Navigating to the URL already shown loads it in place.
            if (url.equalsIgnoreCase(view.getUrl())) {
                return false;
            }

            String currentUrl = view.getUrl();

            //do not open external link if user be go to it from internal link
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(currentUrl)) {
                Uri currentUri = Uri.parse(currentUrl);
                String currentDomain = currentUri.getHost();
                String externalDomain = Uri.parse(url).getHost();
                if (!TextUtils.isEmpty(externalDomain) && externalDomain.equalsIgnoreCase(currentDomain)) {
                    return false;
                }
            }

            // The host's return value becomes the handled flag for the WebView.
            return webClientListener.openExternalLink(url);
        } else {
            return false;
        }
    }

    private boolean isExternalUrl(String url) {
        // External means non-empty, containing neither the local authority nor the external domain
        // as a substring, and isLink() returning false.
        return !TextUtils.isEmpty(url) && !url.contains(webClientListener.getLocalAuthority()) && !url.contains(webClientListener.getExternalDomain()) && !webClientListener.isLink();
    }

    private void openPdfReader(String url) {
        if (webClientListener.getPdfListener() != null) {
            // The WebView's cookies for that URL go to the PDF view; the remaining arguments are
            // fixed values.
            String cookies = CookieManager.getInstance().getCookie(url);
            webClientListener.getPdfListener().showPdf(url, cookies, null, "", "", 0L);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Paired with onPageFinished, which makes external pages visible again once loaded.
        if (isExternalUrl(url)) {
            view.setVisibility(View.INVISIBLE);
        }
        webClientListener.showLoadingLabel(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webClientListener.showLoadingLabel(false);

        if (isExternalUrl(url)) {
            view.setVisibility(View.VISIBLE);
        }

        // Same close test as onLoadResource, so either callback may close the content for a given
        // URL.
        if (url.toLowerCase().contains("close.htm") ||
                url.toLowerCase().contains("goodbye.htm")) {
            if (contentCloseListener != null) {
                contentCloseListener.closeContent("");
            }
        } else {
            // For any page that does not close the content, the host may close its tel/email view
            // and inject its closing script.
            webClientListener.closeTelEmailView(url);

            String script = webClientListener.getJsCloseScript();
            if (!TextUtils.isEmpty(script)) {
                // The script runs only when non-empty, and its result is discarded.
                view.evaluateJavascript(script, null);
            }
        }
    }

    private void initCert(Context context) {
        // Loads the key once; after a failure it stays null and loading is retried on the next
        // local server TLS error.
        if (localServerPublicKey != null) {
            return;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getResources().getAssets().open("local_server.cer");
            Certificate ca = certificateFactory.generateCertificate(caInput);
            caInput.close();
            localServerPublicKey = ca.getPublicKey();

        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error, cannot to load local server cert: ", e);
        }
    }

    /**
     * Everything the client needs from its host: listeners, the local authority and external
     * domain for URL classification, and UI toggles for errors and loading.
     */
    interface WebClientListener {

        SendMailListener getMailListener();

        boolean isLink();

        ConnectionListener getConnectionListener();

        PhoneCallListener getPhoneListener();

        HtmlContentView.IShowEmbeddedPdfView getPdfListener();

        String getLocalAuthority();

        String getExternalDomain();

        /**
         * Its result is returned from shouldOverrideUrlLoading as the handled flag.
         */
        boolean openExternalLink(String url);

        void showError(boolean isVisible);

        void closeTelEmailView(String url);

        void showLoadingLabel(boolean isVisible);

        boolean isWebViewErrorMsgPresent();

        String getJsCloseScript();
    }
}

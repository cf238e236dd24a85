/*
 * A web view preset for content playback: JavaScript, DOM storage, multiple windows, autoplay
 * without a user gesture, no caching and hidden zoom controls, drawn on a hardware layer. It
 * remembers the last JavaScript interface added, so callers can reach it later. An authenticated
 * load first sets the auth header as a token cookie for the page's domain.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evtelix.content.lrs.Logger;

import java.net.URI;
import java.net.URISyntaxException;

public class ContentWebView extends WebView {
    /**
     * Only the most recent interface is kept here, though each added interface stays registered
     * with the web view.
     */
    private Object javascriptInterface;

    public ContentWebView(Context context) {
        super(context);
        init();
    }

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void addJavascriptInterface(Object javascriptInterface, String interfaceName) {
        super.addJavascriptInterface(javascriptInterface, interfaceName);
        this.javascriptInterface = javascriptInterface;
    }

    public Object getJavascriptInterface() {
        return javascriptInterface;
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);

        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.getPluginState();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void loadUrlWithAuthCookies(String url, String authHeader) {
        addAuthCookies(url, authHeader);
        // Resumes the web view's JavaScript timers before the load.
        resumeTimers();
        loadUrl((TextUtils.isEmpty(url)) ? "about:blank" : url);
    }

    /**
     * Removes every cookie from the app's cookie store, then sets a single token cookie with path
     * / for the URL's domain. A null header or a URL without a parsable host throws inside the try
     * block; the error is only logged, and no cookie is set.
     */
    public void addAuthCookies(String url, String authHeader) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        cookieManager.setAcceptThirdPartyCookies(ContentWebView.this, true);
        cookieManager.setAcceptCookie(true);
        try {
            cookieManager.setCookie(getDomainName(url), "token=" + authHeader.trim()
                    + "; domain=" + getDomainName(url) + "; path=/");
        }
        catch (Exception e) {
            Logger.d("ItemWebView", "cannot add auth cookies");
        }
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }
}

/*
 * Plays tin-can content by having the launch-parameters listener rewrite the stored URL, then
 * loading the result into the web view with the auth header set as a cookie. A failure in either
 * step surfaces as a ContentStreamingException that does not carry the original cause.
 */
package com.evtelix.content.players.htmlplayer.streaming.tincan;

import android.text.TextUtils;

import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.TinCanLaunchParametersListener;
import com.evtelix.content.players.htmlplayer.streaming.IPlaybackManager;
import com.evtelix.content.players.htmlplayer.streaming.exceptions.ContentStreamingException;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

public class TinCanPlaybackManager implements IPlaybackManager {
    private final static String LOG_TAG = "TinCanPlaybackManager";
    private TinCanLaunchParametersListener tinCanLaunchParametersListener;
    private String mLoadUrl;
    private final String authHeader;

    public TinCanPlaybackManager(String loadUrl, TinCanLaunchParametersListener tinCanLaunchParametersListener, String authHeader) {
        this.mLoadUrl = loadUrl;
        this.tinCanLaunchParametersListener = tinCanLaunchParametersListener;
        this.authHeader = authHeader;
    }

    @Override
    public void play(ContentWebView contentWebView, final ContentCloseListener contentCloseListener) throws ContentStreamingException {
        try {
            // The listener's result overwrites mLoadUrl, so a second play call starts from the URL
            // returned by the first.
            mLoadUrl = tinCanLaunchParametersListener.addParametersToUrl(mLoadUrl);
            // An empty result loads about:blank instead of an empty address.
            contentWebView.loadUrlWithAuthCookies((TextUtils.isEmpty(mLoadUrl)) ? "about:blank" : mLoadUrl, authHeader);
        } catch (Exception e) {
            throw new ContentStreamingException("There was an error when attempting to play the content");
        }
    }

}

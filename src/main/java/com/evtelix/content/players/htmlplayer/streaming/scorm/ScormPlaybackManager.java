/*
 * Starts SCORM content. play builds a ScormJavaScriptInterface tied to the close listener, exposes
 * it to the page and loads the URL through the web view's cookie-aware load, passing the auth
 * header along.
 */
package com.evtelix.content.players.htmlplayer.streaming.scorm;

import android.text.TextUtils;

import com.evtelix.content.players.htmlplayer.beans.Student;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.ScormDataTransferCallBack;
import com.evtelix.content.players.htmlplayer.streaming.IPlaybackManager;
import com.evtelix.content.players.htmlplayer.streaming.exceptions.ContentStreamingException;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

public class ScormPlaybackManager implements IPlaybackManager {

	private String mUrl;
	private final String authHeader;
	private ScormDataTransferCallBack scormDataTransferCallBack;
	private final Student student;

	public ScormPlaybackManager(String url, ScormDataTransferCallBack scormDataTransferCallBack, String authHeader, Student student) {
		this.mUrl = url;
		this.scormDataTransferCallBack = scormDataTransferCallBack;
		this.authHeader = authHeader;
		this.student = student;
	}

	@Override
	public void play(ContentWebView webView, ContentCloseListener contentCloseListener) throws ContentStreamingException {
		try {
			ScormJavaScriptInterface jInterface = new ScormJavaScriptInterface(scormDataTransferCallBack, contentCloseListener, student);
			// The same object is registered under both names, so content that looks up either
			// spelling shares one data map.
			webView.addJavascriptInterface(jInterface, "api");
			webView.addJavascriptInterface(jInterface, "API");

			// A null or empty URL loads a blank page instead of failing.
			String url = TextUtils.isEmpty(mUrl) ? "about:blank" : mUrl;
			webView.loadUrlWithAuthCookies(url, authHeader);

		} catch (Exception e) {
			throw new ContentStreamingException("There was an error when attempting to play the content :" + e);
		}

	}
}

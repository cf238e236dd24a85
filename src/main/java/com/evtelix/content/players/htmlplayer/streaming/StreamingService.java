/*
 * Chooses and starts a player for HTML content by numeric item type. playContent asks
 * getTitleManager for a SCORM or TinCan IPlaybackManager, which is built from the constructor's
 * callbacks and the stored auth header, and then hands it the web view. Each constructor fills
 * only the fields its own content type uses, so the other type's callbacks stay null.
 * setAuthHeader must be called before playContent, or the player gets a null header.
 */
package com.evtelix.content.players.htmlplayer.streaming;

import android.util.Log;

import com.evtelix.content.players.htmlplayer.beans.Student;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.ScormDataTransferCallBack;
import com.evtelix.content.players.htmlplayer.listeners.TinCanLaunchParametersListener;
import com.evtelix.content.players.htmlplayer.streaming.exceptions.ContentStreamingException;
import com.evtelix.content.players.htmlplayer.streaming.scorm.ScormPlaybackManager;
import com.evtelix.content.players.htmlplayer.streaming.tincan.TinCanPlaybackManager;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

public class StreamingService {

	private ContentWebView _webView;
	private String authHeader;
	private String LOG_TAG = getClass().getName();
	private ScormDataTransferCallBack scormDataTransferCallBack;
	private Student student;
	private TinCanLaunchParametersListener tinCanLaunchParametersListener;

	public StreamingService(ContentWebView webView, ScormDataTransferCallBack iscormDataTransferCallBack, Student student) {
		_webView = webView;
		scormDataTransferCallBack = iscormDataTransferCallBack;
		this.student = student;
	}

	public StreamingService(ContentWebView webView, TinCanLaunchParametersListener tinCanLaunchParametersListener) {
		_webView = webView;
		this.tinCanLaunchParametersListener = tinCanLaunchParametersListener;
	}

	/**
	 * A failure to choose or start a player is logged here and not rethrown, so the caller gets no
	 * sign that playback did not begin.
	 */
	public void playContent(String url, int itemType, ContentCloseListener contentCloseListener) {
		IPlaybackManager playbackManager;
		try {
			playbackManager = getTitleManager(itemType, url);
			playbackManager.play(_webView, contentCloseListener);
		} catch (ContentStreamingException e) {
			Log.e(LOG_TAG, "Could not start content playback", e);
		}
	}

	/**
	 * Type 1 gives a SCORM player and type 2 a TinCan player. Type 0 and every other value throw,
	 * and 0 gets its own message.
	 */
	private IPlaybackManager getTitleManager(int itemType, String url) throws ContentStreamingException {

		if (itemType == 0) {
			throw new ContentStreamingException("The content type needs to be specified");
		}
		switch (itemType) {
		case 1:
			return new ScormPlaybackManager(url, scormDataTransferCallBack, authHeader, student);
		case 2:
			return new TinCanPlaybackManager(url, tinCanLaunchParametersListener, authHeader);
		default:
			throw new ContentStreamingException("Couldn't find a player for this type of content");
		}
	}

	public void setAuthHeader(String authHeader) {
		this.authHeader = authHeader;
	}
}

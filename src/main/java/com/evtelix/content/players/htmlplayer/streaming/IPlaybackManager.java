/*
 * Contract for a content player: play attaches itself to the given web view and loads the content,
 * reporting setup failures with ContentStreamingException.
 */
package com.evtelix.content.players.htmlplayer.streaming;

import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.streaming.exceptions.ContentStreamingException;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

public interface IPlaybackManager {

	void play(ContentWebView webView, ContentCloseListener contentCloseListener) throws ContentStreamingException;

}

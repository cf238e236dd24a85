/*
 * Checked exception raised when content playback cannot be chosen or started.
 */
package com.evtelix.content.players.htmlplayer.streaming.exceptions;

public class ContentStreamingException extends Exception {
	public ContentStreamingException(String message) {
		super(message);
	}
}

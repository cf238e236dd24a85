/*
 * Callback that closes content and receives a message, such as an error text.
 */
package com.evtelix.content.players.htmlplayer.listeners;

public interface ContentCloseListener {
    void closeContent(String message);
}

/*
 * Callback reporting whether a connection is available before a link is opened.
 */
package com.evtelix.content.players.htmlplayer.listeners;

public interface ConnectionListener {
    boolean connectionAvailable();
}

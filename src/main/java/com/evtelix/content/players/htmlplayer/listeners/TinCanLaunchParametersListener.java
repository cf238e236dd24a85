/*
 * Callback that takes a URL and returns a URL string; it is used by the TinCan streaming service.
 */
package com.evtelix.content.players.htmlplayer.listeners;

public interface TinCanLaunchParametersListener {
    String addParametersToUrl(String url);
}

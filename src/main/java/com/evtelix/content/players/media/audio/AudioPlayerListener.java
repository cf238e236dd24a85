/*
 * Callbacks a player fires when prepared, completed with a progress value, or failed.
 */
package com.evtelix.content.players.media.audio;

public interface AudioPlayerListener {

    void onPrepared();

    void onCompletion(long progress);

    void onError();
}

/*
 * Callback that receives the current position and the total duration on completion.
 */
package com.evtelix.content.players.epub;

public interface EpubCompleteListener {
    void completed(double currentPosition, double duration);
}

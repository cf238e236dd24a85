/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Told when the engine's state changes. */
package com.skytree.epub;

public interface StateListener {
    void onStateChanged(State state);
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. The engine's state, told to a StateListener. */
package com.skytree.epub;

public enum State {
    LOADING, ROTATING, BUSY, NORMAL
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. How a page turn looks; the stand-in turns pages without animation. */
package com.skytree.epub;

public enum PageTransition {
    NONE, SLIDE, CURL
}

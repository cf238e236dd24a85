/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. How pages are counted; the stand-in counts them one way. */
package com.skytree.epub;

public enum PagingMode {
    NORMAL, SCAN
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. What serves a book's files to the engine's web view; the stand-in reads them through its ContentListener. */
package com.skytree.epub;

public interface ContentProvider {
}

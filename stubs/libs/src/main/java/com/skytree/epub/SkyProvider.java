/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. The engine's own ContentProvider. */
package com.skytree.epub;

public class SkyProvider implements ContentProvider {
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. A selection end, for a HighlightListener that draws carets itself. */
package com.skytree.epub;

public class Caret {
    public boolean isFirst;
    public int x;
    public int y;
    public int width;
    public int height;
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. One entry of the table of contents. */
package com.skytree.epub;

public class NavPoint {
    public int depth;
    public String text;
    /** The spine index of the file it points at, or -1. */
    public int chapterIndex;
    /** Its target inside the book, without the fragment. */
    public String srcPath;
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. One place where the searched text was found. */
package com.skytree.epub;

public class SearchResult {
    public String chapterTitle;
    public int chapterIndex;
    /** The text around the hit. */
    public String text;
    /** Hits so far in the whole search, and in this chapter. */
    public int numberOfSearched;
    public int numberOfSearchedInChapter;
    /** Where the hit starts in the chapter text, -1 in a chapter's or the search's closing result. */
    public int offset = -1;
}

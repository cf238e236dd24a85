/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Where a page stands. Positions are fractions: in the book (chapter + page / pages) / chapters. */
package com.skytree.epub;

public class PageInformation {
    public int chapterIndex;
    public int pageIndex;
    public int pageIndexInBook;
    public int numberOfPagesInChapter;
    public int numberOfChaptersInBook;
    public int numberOfPagesInBook;
    public double pagePositionInBook;
    public double pagePositionInChapter;
    public String datetime;
    public String chapterTitle;
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. A marked range of a chapter's text: offsets are characters of the chapter text (one element: index 0). */
package com.skytree.epub;

public class Highlight {
    public int chapterIndex;
    public int startIndex;
    public int endIndex;
    public int startOffset;
    public int endOffset;
    public int color;
    public int left;
    public int top;
    public int style;
    public int code;
    public double pagePositionInBook;
    public double pagePositionInChapter;
    public String text;
    public String note;
    public String datetime;
    public boolean isNote;
}

/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. The page count of one chapter, told while a book is paged. */
package com.skytree.epub;

public class PagingInformation {
    public int chapterIndex;
    public int numberOfPagesInChapter;
}

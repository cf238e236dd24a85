/*
 * Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl.
 * The view of a fixed-layout book: one page per spine item, drawn as its text. Its caching draws plain
 * page images for the CacheListener.
 */
package com.skytree.epub;

import android.content.Context;
import android.graphics.Rect;

public class FixedControl extends BookControl {
    private int startPageIndex;
    private CacheListener cacheListener;
    private boolean caching;

    /** The other values tune the engine's renderer; the stand-in has no use for them. */
    public FixedControl(Context context, int cacheSize, int renderThreads, int spare) {
        super(context);
    }

    @Override
    int[] startPage() {
        return new int[]{Math.max(0, Math.min(startPageIndex, chapterCount() - 1)), 0};
    }

    @Override
    int charsPerPage() {
        return Integer.MAX_VALUE;
    }

    /** The book is one run of pages: page i is spine item i. */
    @Override
    PageInformation information(int chapter, int page) {
        PageInformation information = super.information(chapter, page);
        information.pageIndex = chapter;
        information.numberOfPagesInChapter = chapterCount();
        information.numberOfChaptersInBook = 1;
        information.pagePositionInChapter = information.pagePositionInBook;
        return information;
    }

    public void setStartPageIndex(int index) { startPageIndex = index; }

    public void gotoPage(int pageIndex) {
        show(pageIndex, 0);
    }

    public void searchKeyMore() {
        searchMore();
    }

    public void makeSelectionHighlight(int color) {
        markSelection(color, null);
    }

    /** Where the page is drawn. */
    public Rect getCurrentRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    public void changeWindowColor(int color) {
        setBackgroundColor(color);
    }

    public void setCacheListener(CacheListener listener) { cacheListener = listener; }
    public void setContentListenerForCache(ContentListener listener) { }
    public void setContentProviderForCache(ContentProvider provider) { }

    /** Draws a plain image of every page the CacheListener has none of, and hands it over. */
    public void startCaching() {
        if (cacheListener == null || getBook() == null) return;
        caching = true;
        int width = book.fixedWidth > 0 ? Math.min(book.fixedWidth, 300) : 300;
        int height = book.fixedWidth > 0 ? width * book.fixedHeight / book.fixedWidth : 400;
        cacheListener.onCachingStarted(0);
        for (int i = 0; caching && i < chapterCount(); i++) {
            if (!cacheListener.cacheExist(i)) cacheListener.onCached(i, render(i, 0, width, height), (i + 1.0) / chapterCount());
        }
        caching = false;
        cacheListener.onCachingFinished(chapterCount() - 1);
    }

    public void stopCaching() {
        caching = false;
    }

    // settings of the engine's renderer, which the stand-in has no use for
    public void setCustomScript(String script) { }
    public void setTimeForRendering(int time) { }
}

/*
 * Keeps per-chapter highlights and bookmarks for one content ID in two small in-memory caches, and
 * writes each change through to storage with background tasks. On a miss, reads fill the caches
 * from EpubDataHelper. Inserts, updates and deletes change the cached list when that chapter is
 * loaded, and start a storage task either way. Entries are matched by chapter, position fields and
 * date string, so the datetime stamped on insert is part of an entry's identity.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.os.AsyncTask;

import com.evtelix.content.players.epub.data.EpubDataHelper;
import com.skytree.epub.Highlight;
import com.skytree.epub.Highlights;
import com.skytree.epub.PageInformation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EpubCacheManager {
    /**
     * Chapter limit for each cache, counted separately for highlights and bookmarks.
     */
    private final static int maxCacheSize = 5;
    /**
     * Insertion-ordered, so the first key is the earliest chapter added. Reading does not reorder
     * it, which makes eviction first-in-first-out.
     */
    private final Map<Integer, Highlights> highlitsCache = new LinkedHashMap<>();
    private final Map<Integer, List<PageInformation>> bookmarksCache = new LinkedHashMap<>();
    private final Context context;
    /**
     * Used for every storage query and task. setContentID leaves the caches untouched, so they
     * keep the previous ID's chapters until clear runs.
     */
    private String contentID;
    private EpubBookmarkStorageTask bookmarkStorageTask;

    public EpubCacheManager(Context context, String urlKey) {
        this.context = context;
        this.contentID = urlKey;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    /**
     * Storage is queried only on a miss, so a chapter loaded once is not fetched again while it
     * stays cached.
     */
    private void loadBookmarks(int chapterIndex){
        if (!bookmarksCache.containsKey(chapterIndex)){
            List<PageInformation> bookmarks = EpubDataHelper.getBookmarks(context, contentID, chapterIndex);
            addBookmarksToCache(bookmarks, chapterIndex);
        }
    }

    private void addBookmarksToCache(List<PageInformation> bookmarks, int chapterIndex){
        // With five chapters held, the earliest one inserted is removed first. For example, if
        // chapters 1 to 5 are cached, adding 6 leaves 2 to 6.
        if (bookmarksCache.size() > 0 && bookmarksCache.size() >= maxCacheSize)
            bookmarksCache.remove(bookmarksCache.keySet().iterator().next());

        bookmarksCache.put(chapterIndex, bookmarks);
    }

    public void insertToHighlightsCache(Highlight highlight) {
        // Stamped before caching, so the cached object and the one handed to the storage task are
        // the same object and carry the date that compareHighlights later matches on.
        highlight.datetime = EpubUtils.createDate();

        if (highlitsCache.size() > 0 && highlitsCache.containsKey(highlight.chapterIndex)) {
            Highlights highlights = highlitsCache.get(highlight.chapterIndex);
            highlights.addHighlight(highlight);
        }
        // else do nothing because Highlights object was loaded from db.

        // 0 - insert
        EpubStorageTask episStorageTask = new EpubStorageTask(context,
                0, highlight, contentID);
        // The write runs in the background after the cache change, so storage can briefly lag the
        // cache.
        episStorageTask.execute();
    }

    /**
     * Removes only the first cached entry that matches. The delete is queued even when the chapter
     * was not cached.
     */
    public void deleteFromHighlightsCache(Highlight highlight) {
        if (highlitsCache.size() > 0 && highlitsCache.containsKey(highlight.chapterIndex)) {
            Highlights highlights = highlitsCache.get(highlight.chapterIndex);

            for (int i = 0; i < highlights.getSize(); i++) {
                Highlight cached = highlights.getHighlight(i);
                if (compareHighlights(cached, highlight)) {
                    highlights.removeHighlight(i);
                    break;
                }
            }
        }

        // 2 - delete
        EpubStorageTask episStorageTask = new EpubStorageTask(context,
                2, highlight, contentID);
        episStorageTask.execute();
    }

    /**
     * Unlike highlights, a bookmark for an uncached chapter starts a new one-entry list in the
     * cache, which can evict the oldest chapter.
     */
    public void insertToBookmarksCache(PageInformation bookmark){

        bookmark.datetime = EpubUtils.createDate();

        if (bookmarksCache.size() > 0 && bookmarksCache.containsKey(bookmark.chapterIndex)){
            List<PageInformation> bookmarksList = bookmarksCache.get(bookmark.chapterIndex);
            bookmarksList.add(bookmark);
        }
        else {
            List<PageInformation> bookmarksList = new ArrayList<>();
            bookmarksList.add(bookmark);
            addBookmarksToCache(bookmarksList, bookmark.chapterIndex);
        }

        bookmarkStorageTask = new EpubBookmarkStorageTask(
                context, EpubBookmarkStorageTask.STORAGE_TASK_TYPES.INSERT_TASK, bookmark, contentID);
        bookmarkStorageTask.execute();
    }

    /**
     * Removes the first cached bookmark that matches by chapter, rounded positions and date, then
     * always queues the delete.
     */
    public void deleteFromBookmarksCache(PageInformation bookmark){
        if (bookmarksCache.size() > 0 && bookmarksCache.containsKey(bookmark.chapterIndex)){

            List<PageInformation> bookmarksList = bookmarksCache.get(bookmark.chapterIndex);
            for (int i = 0; i < bookmarksList.size(); i++){
                PageInformation page = bookmarksList.get(i);
                if (compareBookmarks(bookmark, page)){
                    bookmarksList.remove(i);
                    break;
                }
            }
        }

        bookmarkStorageTask = new EpubBookmarkStorageTask(
                context, EpubBookmarkStorageTask.STORAGE_TASK_TYPES.DELETE_TASK, bookmark, contentID);
        bookmarkStorageTask.execute();

    }

    /**
     * Always queries storage and overwrites the chapter entry. The highlight delegate checks
     * isHighlightsCached first to avoid this query.
     */
    public Highlights getHighlightsFromDB(int chapterIndex) {
        Highlights highlights = EpubDataHelper.getHighlights(context, contentID, chapterIndex);
        addHighlightsToCache(highlights, chapterIndex);
        return highlights;
    }

    private void addHighlightsToCache(Highlights highlights, int chapterIndex) {
        if (highlitsCache.size() > 0 && highlitsCache.size() >= maxCacheSize)
            highlitsCache.remove(highlitsCache.keySet().iterator().next());

        highlitsCache.put(chapterIndex, highlights);
    }

    /**
     * Reads every highlight for the content straight from storage. The cache is neither used nor
     * filled.
     */
    public Highlights getHighlights() {
        return EpubDataHelper.getHighlights(context, contentID);
    }

    public boolean isHighlightsCached(int chapterIndex) {
        return highlitsCache.containsKey(chapterIndex);
    }

    private boolean isBookmarksCached(int chapterIndex) {
        return bookmarksCache.containsKey(chapterIndex);
    }

    /**
     * Copies text, color, note and date onto every cached match, without stopping at the first as
     * delete does. Because date is part of the match, the copied date equals the one already held.
     */
    public void updateHighlightsCache(Highlight highlight) {
        if (highlitsCache.size() > 0 && highlitsCache.containsKey(highlight.chapterIndex)) {
            Highlights highlights = highlitsCache.get(highlight.chapterIndex);

            for (int i = 0; i < highlights.getSize(); i++) {
                Highlight cached = highlights.getHighlight(i);
                if (compareHighlights(cached, highlight)) {
                    cached.text = highlight.text;
                    cached.color = highlight.color;
                    cached.note = highlight.note;
                    cached.datetime = highlight.datetime;
                }
            }
        }
        // else do nothing because Highlights object was loaded from db.

        // 1 - update
        EpubStorageTask episStorageTask = new EpubStorageTask(context,
                1, highlight, contentID);
        episStorageTask.execute();
    }

    /**
     * Returns null for an uncached chapter.
     */
    public Highlights getHighlights(int chapterIndex) {
        return highlitsCache.get(chapterIndex);
    }

    /**
     * Both highlights must be non-null. Chapter, indices and offsets are compared exactly, and
     * dates through isEqualsDates.
     */
    private static boolean compareHighlights(Highlight firstHighight, Highlight secondHighlight) {
        return (firstHighight != null && secondHighlight != null) &&
                firstHighight.chapterIndex == secondHighlight.chapterIndex &&
                firstHighight.startIndex == secondHighlight.startIndex &&
                firstHighight.endIndex == secondHighlight.endIndex &&
                firstHighight.startOffset == secondHighlight.startOffset &&
                firstHighight.endOffset == secondHighlight.endOffset &&
                isEqualsDates(firstHighight.datetime, secondHighlight.datetime);
    }

    public void clear(){
        if (highlitsCache != null) {
            highlitsCache.clear();
        }
        if (bookmarksCache != null) {
            bookmarksCache.clear();
        }
    }

    /**
     * Two nulls count as equal and one null never matches. For example, (null, null) gives true
     * and ("x", null) gives false.
     */
    private static boolean isEqualsDates(String date1, String date2){
        if (date1 != null && date2 != null)
            return date1.equals(date2);
        if (date1 == null && date2 == null)
            return true;

        return false;
    }

    public PageInformation isBookmarked(PageInformation page){
        if (!isBookmarksCached(page.chapterIndex))
            loadBookmarks(page.chapterIndex);

        // The tolerance is one page's share of the chapter. With 20 pages it is 0.05, so a
        // bookmark at 0.50 matches positions from 0.475 to 0.525. A page count of 0 gives
        // infinity, so any bookmark matches.
        float precision = 1f/page.numberOfPagesInChapter;

        double thisPage = page.pagePositionInChapter;
        // Null when storage returned no list for this chapter.
        List<PageInformation> bookmarksList = bookmarksCache.get(page.chapterIndex);
        if (bookmarksList != null){
            for (int i = 0; i < bookmarksList.size(); i++){
                PageInformation bookmark = bookmarksList.get(i);
                double bookmarkPagePosition = bookmark.pagePositionInChapter;
                if ((thisPage >= (bookmarkPagePosition - precision / 2)) &&
                        (thisPage <= (bookmarkPagePosition + precision / 2))){
                    return bookmark;
                }
            }
        }
        return null;
    }

    /**
     * Positions are compared after EpubUtils.round, so values that differ only below the rounding
     * match. Chapter and date must match exactly.
     */
    private static boolean compareBookmarks(PageInformation firstBookmark, PageInformation secondBookmark) {
        return (firstBookmark != null && firstBookmark != null) &&
                firstBookmark.chapterIndex == secondBookmark.chapterIndex &&
                EpubUtils.round(firstBookmark.pagePositionInBook) == EpubUtils.round(secondBookmark.pagePositionInBook) &&
                EpubUtils.round(firstBookmark.pagePositionInChapter) == EpubUtils.round(secondBookmark.pagePositionInChapter) &&
                isEqualsDates(firstBookmark.datetime, secondBookmark.datetime);
    }

    /**
     * Returns true when there is no bookmark task or the last one has finished, and clears a
     * finished reference. Returns false while that task is pending or running.
     */
    public boolean checkBookmarkTaskState(){
        if (bookmarkStorageTask != null) {
            if (bookmarkStorageTask.getStatus() == AsyncTask.Status.FINISHED) {
                bookmarkStorageTask.cancel(true);
                bookmarkStorageTask = null;
                return true;
            }
            return false;
        }
        return true;
    }
}

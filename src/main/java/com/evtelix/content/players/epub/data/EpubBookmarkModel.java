/*
 * Holds the names that EpubDataHelper uses for bookmark rows: the URI path it passes to the
 * content provider, the column names it writes and reads, and table-qualified forms built by
 * fullField for its WHERE clauses.
 */
package com.evtelix.content.players.epub.data;

import android.provider.BaseColumns;

/**
 * Bookmarks table model. Used to define columns name needed for DB and table name needed for DB.
 * Also contain prepared full columns names.
 */
public class EpubBookmarkModel implements BaseColumns
{
    /**
     * Because the class implements BaseColumns, the standard _ID and _COUNT names are also
     * available on it.
     */
    public final static String TABLE = "epubBookmarks";
    public final static String EPUB_BOOKAMRK_CHAPTER_INDEX = "chapterIndex";
    public final static String EPUB_BOOKAMRK_PAGE_POS_IN_CHAPTER = "pagePositionInChapter";
    public final static String EPUB_BOOKAMRK_PAGE_POS_IN_BOOK = "pagePositionInBook";
    public final static String EPUB_BOOKAMRK_DATE_TIME = "datetime";
    public final static String EPUB_BOOKMARK_CONTENT_ID = "contentID";
    public final static String EPUB_BOOKMARK_ID = "bookmarkID";

    public static final String EPUB_BOOKMARKS_URI = "/epubBookmarks";
    /**
     * Lists the qualified columns in this order: content ID, bookmark ID, chapter index, position
     * in book, position in chapter, date-time.
     */
    public static final String[] EPUB_BOOKMARKS_COLUMNS =
            {
                    fullField( EPUB_BOOKMARK_CONTENT_ID ),
                    fullField( EPUB_BOOKMARK_ID ),
                    fullField( EPUB_BOOKAMRK_CHAPTER_INDEX ),
                    fullField( EPUB_BOOKAMRK_PAGE_POS_IN_BOOK ),
                    fullField( EPUB_BOOKAMRK_PAGE_POS_IN_CHAPTER ),
                    fullField( EPUB_BOOKAMRK_DATE_TIME )
            };

    /**
     * For example, fullField("chapterIndex") returns "epubBookmarks.chapterIndex".
     */
    public static String fullField( String field )
    {
        return TABLE + "." + field;
    }
}

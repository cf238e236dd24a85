package com.evtelix.content.players.epub.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtelix.content.players.epub.EpubUtils;
import com.evtelix.content.tincan.DocumentContentProvider;
import com.evtelix.content.utils.Utils;
import com.skytree.epub.Highlight;
import com.skytree.epub.Highlights;
import com.skytree.epub.PageInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Class, which contain necessary methods for work with Epub data bases.
 */
public class EpubDataHelper
{

    // GETTING & STORING HIGHLIGHTS
    /**
     * Insert highlight in data base if not null and content id is not empty.
     *
     * @param context         application context
     * @param highlight       highlight to insert
     * @param currentFilePath content id referencing this highlight
     */
    public static void insertHighlight( Context context, Highlight highlight,
                                        String currentFilePath )
    {
        // A null highlight or empty content ID is skipped silently; nothing is inserted.
        if ( highlight != null && !TextUtils.isEmpty( currentFilePath ) )
        {
            context.getContentResolver().insert(
                    DocumentContentProvider.getContentAUTHORITYUri( "/epubHighlights" ),
                    highlightToContentValue( highlight, currentFilePath, true ) );
        }
    }

    /**
     * Update existing highlight in data base with new values if highlight not null and content id
     * not empty.
     *
     * @param context         application context
     * @param highlight       highlight to update
     * @param currentFilePath content id referencing this highlight
     */
    public static void updateHighlight( Context context, Highlight highlight,
                                        String currentFilePath )
    {
        // The row is found by recomputing the ID, so changing any field that feeds
        // createHighlightID after insert leaves no row to update.
        if ( highlight != null && !TextUtils.isEmpty( currentFilePath ) )
        {
            // No ID in the values, so an update never rewrites the stored highlightID.
            ContentValues contentValues = highlightToContentValue( highlight, currentFilePath,
                    false );
            context.getContentResolver().update(
                    DocumentContentProvider.getContentAUTHORITYUri( "/epubHighlights" ),
                    contentValues, EpubHighlightModel.fullField( "highlightID" ) + " = ?",
                    new String[]{ createHighlightID( highlight, currentFilePath ) } );
        }
    }

    /**
     * Delete existing highlight from database.
     *
     * @param context         application context
     * @param highlight       highlight to delete
     * @param currentFilePath content id referencing this highlight
     * @return number of rows deleted
     */
    public static int deleteHighlight( Context context, Highlight highlight,
                                       String currentFilePath )
    {
        // Both arguments null deletes every highlight of every content. Otherwise the highlight
        // must not be null, because its ID is computed from it.
        if ( highlight == null && currentFilePath == null )
        {
            return context.getContentResolver().delete(
                    DocumentContentProvider.getContentAUTHORITYUri( "/epubHighlights" ),
                    null, null );
        }
        // Matches on highlight ID and content ID together.
        return context.getContentResolver().delete(
                DocumentContentProvider.getContentAUTHORITYUri( "/epubHighlights" ),
                "highlightID=? AND contentID = ?",
                new String[]{ createHighlightID( highlight, currentFilePath ), currentFilePath } );
    }

    /**
     * Convert highlight and it contentID into content values, which are needed for data base.
     *
     * @param highlight       highlight
     * @param currentFilePath currentFilePath which is content id for this highlight
     * @param addId           add highlightID(true) or not(false)
     * @return content values based on highlight
     */
    private static ContentValues highlightToContentValue( Highlight highlight,
                                                          String currentFilePath, boolean addId )
    {
        // Column names here must match those read back in cursorToHighlights and those defined by
        // EpubHighlightModel.
        ContentValues contentValues = new ContentValues();
        contentValues.put( "chapterIndex", highlight.chapterIndex );
        contentValues.put( "color", highlight.color );
        contentValues.put( "contentID", currentFilePath );
        contentValues.put( "datetime", highlight.datetime );
        contentValues.put( "endIndex", highlight.endIndex );
        contentValues.put( "endOffset", highlight.endOffset );
        // Stored as 1 or 0; on reading only 1 counts as true.
        contentValues.put( EpubHighlightModel.EPUB_HIGHLIGHT_IS_NOTE, highlight.isNote ? 1 : 0 );
        contentValues.put( "left", highlight.left );
        // Null or empty notes are stored as an empty string, so rows written here never read back
        // a null note.
        contentValues.put( "note", !TextUtils.isEmpty( highlight.note ) ? highlight.note : "" );
        contentValues.put( "pagePositionInBook", highlight.pagePositionInBook );
        contentValues.put( "pagePositionInChapter", highlight.pagePositionInChapter );
        contentValues.put( "startIndex", highlight.startIndex );
        contentValues.put( "startOffset", highlight.startOffset );
        contentValues.put( "style", highlight.style );
        contentValues.put( EpubHighlightModel.EPUB_HIGHLIGHT_TEXT, highlight.text );
        contentValues.put( "top", highlight.top );
        if ( addId )
        {
            // Only inserts carry the ID; it is derived from the same fields later used to find the
            // row.
            contentValues.put( "highlightID", createHighlightID( highlight, currentFilePath ) );
        }
        return contentValues;
    }

    /**
     * Create highlight id which is needed for working with data base. This id is MD5 of concatenated
     * highlight DATETIME, Start Offset, Start Index, End Index, End Offset, Chapter Index and current
     * file path.
     *
     * @param highlight       highlight used for add it's parameters to the id of this highlight
     * @param currentFilePath current file path provide some uniqueness
     * @return certain highlight id
     */
    private static String createHighlightID( Highlight highlight, String currentFilePath )
    {
        // highlight.datetime is a String, so the numbers that follow are appended as text, not
        // added. With startOffset 5, startIndex 12, endIndex 12, endOffset 40 and chapter 3, the
        // text after the datetime is "51212403", then the file path. Insert, update and delete
        // must build it identically to match.
        return Utils.getMD5Value( highlight.datetime
                + highlight.startOffset
                + highlight.startIndex
                + highlight.endIndex
                + highlight.endOffset
                + highlight.chapterIndex
                + currentFilePath );
    }

    /**
     * Create bookmark id which is needed for working with data base. This id is MD5 of concatenated
     * rounded page position in book, rounded sum of page position in chapter and chapter index, and
     * current file path.
     *
     * @param pageInformation page information used for add it's parameters to the id of this bookmark
     * @param currentFilePath current file path provide some uniqueness
     * @return certain bookmark id
     */
    private static String createBookmarkID( PageInformation pageInformation, String currentFilePath )
    {
        // The leading "" turns the first + into string concatenation; without it the two rounded
        // positions would be added as numbers. Inside the second round, position in chapter and
        // chapter index are added numerically: chapter 2 at 0.5 gives 2.5.
        return Utils.getMD5Value( ( "" + EpubUtils.round( pageInformation.pagePositionInBook )
                + EpubUtils.round( pageInformation.pagePositionInChapter + pageInformation.chapterIndex ) +
                currentFilePath ) );
    }

    /**
     * Get list of highlights from the DB by currentFilePath.
     *
     * @param context         application context
     * @param currentFilePath current file path provide some uniqueness
     * @return list of highlights as Highlights object
     */
    public static Highlights getHighlights( Context context, String currentFilePath )
    {
        // A null cursor yields an empty Highlights rather than null.
        Cursor cursor = context.getContentResolver().query(
                DocumentContentProvider.getContentAUTHORITYUri( "/epubHighlights" ),
                null,
                EpubHighlightModel.fullField( "contentID" ) + " = ?",
                new String[]{ currentFilePath }, null );
        return cursorToHighlights( cursor );
    }

    /**
     * Get list of <b>certain</b> chapter's highlights from the DB by currentFilePath.
     *
     * @param context         application context
     * @param currentFilePath current file path provide some uniqueness
     * @param chapterIndex    chapter index to get highlights
     * @return list of highlights as Highlights object
     */
    public static Highlights getHighlights( Context context, String currentFilePath,
                                            int chapterIndex )
    {
        // The chapter index is bound as a string argument.
        Cursor cursor = context.getContentResolver().query(
                DocumentContentProvider.getContentAUTHORITYUri( "/epubHighlights" ),
                null,
                EpubHighlightModel.fullField( "contentID" ) + " = ? AND " +
                        EpubHighlightModel.fullField( "chapterIndex" ) + " = ?",
                new String[]{ currentFilePath, String.valueOf( chapterIndex ) }, null );
        return cursorToHighlights( cursor );
    }

    /**
     * Convert cursor with highlights in data base format into Highlights object.
     *
     * @param cursor cursor to convert
     * @return Highlights list
     */
    private static Highlights cursorToHighlights( Cursor cursor )
    {
        Highlights highlights = new Highlights();
        if ( cursor != null )
        {
            // Column indexes are looked up once, before iterating; an empty cursor skips them and
            // returns an empty Highlights.
            if ( cursor.moveToFirst() )
            {
                int colChapterIndex =
                        cursor.getColumnIndex( "chapterIndex" );
                int colColor = cursor.getColumnIndex( "color" );
                int colDatetime =
                        cursor.getColumnIndex( "datetime" );
                int colEndIndex =
                        cursor.getColumnIndex( "endIndex" );
                int colEndOffset =
                        cursor.getColumnIndex( "endOffset" );
                int colIsNote = cursor.getColumnIndex( EpubHighlightModel.EPUB_HIGHLIGHT_IS_NOTE );
                int colLeft = cursor.getColumnIndex( "left" );
                int colNote = cursor.getColumnIndex( "note" );
                int colPagePosInBook =
                        cursor.getColumnIndex( "pagePositionInBook" );
                int colPagePosInChapter = cursor.getColumnIndex(
                        "pagePositionInChapter" );
                int colStartIndex =
                        cursor.getColumnIndex( "startIndex" );
                int colStartOffset =
                        cursor.getColumnIndex( "startOffset" );
                int colStyle = cursor.getColumnIndex( "style" );
                int colText = cursor.getColumnIndex( EpubHighlightModel.EPUB_HIGHLIGHT_TEXT );
                int colTop = cursor.getColumnIndex( "top" );
                do
                {
                    Highlight highlight = new Highlight();
                    highlight.chapterIndex = cursor.getInt( colChapterIndex );
                    highlight.color = cursor.getInt( colColor );
                    highlight.datetime = cursor.getString( colDatetime );
                    highlight.endIndex = cursor.getInt( colEndIndex );
                    highlight.endOffset = cursor.getInt( colEndOffset );
                    highlight.isNote = cursor.getInt( colIsNote ) == 1;
                    highlight.left = cursor.getInt( colLeft );
                    highlight.top = cursor.getInt( colTop );
                    highlight.note = cursor.getString( colNote );
                    // Positions are rounded when read, so they may differ from the values stored.
                    highlight.pagePositionInBook =
                            EpubUtils.round( cursor.getDouble( colPagePosInBook ) );
                    highlight.pagePositionInChapter = EpubUtils.round( cursor.getDouble( colPagePosInChapter ) );
                    highlight.startIndex = cursor.getInt( colStartIndex );
                    highlight.startOffset = cursor.getInt( colStartOffset );
                    highlight.style = cursor.getInt( colStyle );
                    highlight.text = cursor.getString( colText );
                    highlights.addHighlight( highlight );
                }
                while ( cursor.moveToNext() );
            }
        }
        // The cursor is closed after all rows are copied, whether or not it had any.
        if ( cursor != null )
        {
            cursor.close();
        }
        return highlights;
    }

//GETTING & STORING BOOKMARKS

    /**
     * Insert bookmark in data base if page information is not null and content id is not empty.
     *
     * @param context         application context
     * @param pageInformation page information to insert
     * @param currentFilePath content id referencing this bookmark
     */
    public static void insertBookmark( Context context, PageInformation pageInformation,
                                       String currentFilePath )
    {
        // Null page information or an empty content ID inserts nothing.
        if ( pageInformation != null && !TextUtils.isEmpty( currentFilePath ) )
        {
            context.getContentResolver().insert(
                    DocumentContentProvider.getContentAUTHORITYUri( EpubBookmarkModel.EPUB_BOOKMARKS_URI ),
                    bookmarkToContentValue( pageInformation, currentFilePath, true ) );
        }
    }

    /**
     * Delete existing bookmark from database.
     *
     * @param context         application context
     * @param pageInformation bookmark to delete
     * @param currentFilePath content id referencing this bookmark
     * @return number of rows deleted
     */
    public static int deleteBookmark( Context context, PageInformation pageInformation,
                                      String currentFilePath )
    {
        // Both null deletes every bookmark of every content; otherwise pageInformation must not be
        // null, because its ID is computed from it.
        if ( pageInformation == null && currentFilePath == null )
        {
            return context.getContentResolver().delete(
                    DocumentContentProvider.getContentAUTHORITYUri( EpubBookmarkModel.EPUB_BOOKMARKS_URI ),
                    null, null );
        }
        // Rows match on the recomputed ID, so a PageInformation whose positions or chapter index
        // differ from those at insert time deletes nothing.
        return context.getContentResolver().delete(
                DocumentContentProvider.getContentAUTHORITYUri( EpubBookmarkModel.EPUB_BOOKMARKS_URI ),
                EpubBookmarkModel.EPUB_BOOKMARK_ID + "=? AND " +
                        EpubBookmarkModel.EPUB_BOOKMARK_CONTENT_ID + " = ?",
                new String[]{ createBookmarkID( pageInformation, currentFilePath ), currentFilePath } );
    }

    /**
     * Convert bookmark and it contentID into content values, which are needed for data base.
     *
     * @param pageInformation bookmark page information
     * @param currentFilePath currentFilePath which is content id for this bookmark
     * @param addId           add bookmarkID(true) or not(false)
     * @return content values based on bookmark
     */
    private static ContentValues bookmarkToContentValue( PageInformation pageInformation,
                                                         String currentFilePath, boolean addId )
    {
        // Only chapter index, date time and the two positions are stored; other PageInformation
        // fields are not kept.
        ContentValues contentValues = new ContentValues();
        contentValues.put( EpubBookmarkModel.EPUB_BOOKAMRK_CHAPTER_INDEX, pageInformation.chapterIndex );
        contentValues.put( EpubBookmarkModel.EPUB_BOOKMARK_CONTENT_ID, currentFilePath );
        contentValues.put( EpubBookmarkModel.EPUB_BOOKAMRK_DATE_TIME, pageInformation.datetime );
        contentValues.put( EpubBookmarkModel.EPUB_BOOKAMRK_PAGE_POS_IN_BOOK, pageInformation.pagePositionInBook );
        contentValues.put( EpubBookmarkModel.EPUB_BOOKAMRK_PAGE_POS_IN_CHAPTER, pageInformation.pagePositionInChapter );
        if ( addId )
        {
            contentValues.put( EpubBookmarkModel.EPUB_BOOKMARK_ID, createBookmarkID( pageInformation,
                    currentFilePath ) );
        }
        return contentValues;
    }

    /**
     * Get list of bookmarks from the DB by currentFilePath.
     *
     * @param context         application context
     * @param currentFilePath current file path provide some uniqueness
     * @return list of bookmarks
     */
    public static List< PageInformation > getBookmarks( Context context, String currentFilePath )
    {
        Cursor cursor = context.getContentResolver().query(
                DocumentContentProvider.getContentAUTHORITYUri( EpubBookmarkModel.EPUB_BOOKMARKS_URI ),
                null,
                EpubBookmarkModel.fullField( EpubBookmarkModel.EPUB_BOOKMARK_CONTENT_ID ) + " = ?",
                new String[]{ currentFilePath }, null );
        return cursorToListOfBookmarks( cursor );
    }

    /**
     * Get list of <b>certain</b> chapter's bookmarks from the DB by currentFilePath.
     *
     * @param context         application context
     * @param currentFilePath current file path provide some uniqueness
     * @param chapterIndex    chapter index to get bookmarks
     * @return list of bookmarks
     */
    public static List< PageInformation > getBookmarks( Context context, String currentFilePath,
                                                        int chapterIndex )
    {
        Cursor cursor = context.getContentResolver().query(
                DocumentContentProvider.getContentAUTHORITYUri( EpubBookmarkModel.EPUB_BOOKMARKS_URI ),
                null,
                EpubBookmarkModel.fullField( EpubBookmarkModel.EPUB_BOOKMARK_CONTENT_ID ) + " = ? AND " +
                        EpubBookmarkModel.fullField( EpubBookmarkModel.EPUB_BOOKAMRK_CHAPTER_INDEX ) + " = ?",
                new String[]{ currentFilePath, String.valueOf( chapterIndex ) }, null );
        return cursorToListOfBookmarks( cursor );
    }

    /**
     * Convert cursor with bookmarks in data base format into list of bookmarks.
     *
     * @param cursor cursor to convert
     * @return bookmarks list
     */
    private static List< PageInformation > cursorToListOfBookmarks( Cursor cursor )
    {
        // Returns an empty list, never null, when the cursor is null or has no rows.
        List< PageInformation > bookmarks = new ArrayList<>();
        if ( cursor != null )
        {
            if ( cursor.moveToFirst() )
            {
                int colChapterIndex = cursor.getColumnIndex( EpubBookmarkModel.EPUB_BOOKAMRK_CHAPTER_INDEX );
                int colDatetime = cursor.getColumnIndex( EpubBookmarkModel.EPUB_BOOKAMRK_DATE_TIME );
                int colPagePosInBook =
                        cursor.getColumnIndex( EpubBookmarkModel.EPUB_BOOKAMRK_PAGE_POS_IN_BOOK );
                int colPagePosInChapter = cursor.getColumnIndex(
                        EpubBookmarkModel.EPUB_BOOKAMRK_PAGE_POS_IN_CHAPTER );
                do
                {
                    PageInformation pageInformation = new PageInformation();
                    pageInformation.chapterIndex = cursor.getInt( colChapterIndex );
                    pageInformation.datetime = cursor.getString( colDatetime );
                    // Only the fields written by bookmarkToContentValue are restored, positions
                    // rounded; the rest keep the defaults of a new PageInformation.
                    pageInformation.pagePositionInBook =
                            EpubUtils.round( cursor.getDouble( colPagePosInBook ) );
                    pageInformation.pagePositionInChapter = EpubUtils.round( cursor.getDouble( colPagePosInChapter ) );
                    bookmarks.add( pageInformation );
                }
                while ( cursor.moveToNext() );
            }
        }
        if ( cursor != null )
        {
            cursor.close();
        }
        return bookmarks;
    }
}

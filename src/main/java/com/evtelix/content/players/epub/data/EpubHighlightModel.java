/*
 * Holds the names for the epubHighlights table: a URI path, the table name, the column names for a
 * highlight's place, range, color, text, note and style, and a projection of all seventeen
 * columns. Two names, text and isNote, come from EncryptEngine.markEncrypted rather than from
 * plain literals. The projection is built by running fullField over each column.
 */
package com.evtelix.content.players.epub.data;

import android.provider.BaseColumns;

import com.evtelix.encryption.EncryptEngine;

/**
 * Implementing BaseColumns adds the standard _ID and _COUNT names. The class holds only constants
 * and one static helper.
 */
public class EpubHighlightModel implements BaseColumns {

    // URI CONSTANTS
    public static final String EPUB_HIGHLIGHTS_URI = "/epubHighlights";

    // EPUB_HIGHLIGHTS table
    public static final String TABLE = "epubHighlights";

    // structural columns
    public static final String EPUB_HIGHLIGHT_CONTENT_ID =
            "contentID";
    public static final String EPUB_HIGHLIGHT_ID =
            "highlightID";

    // optional content columns
    public static final String EPUB_HIGHLIGHT_CHAPTER_INDEX =
            "chapterIndex";
    public static final String EPUB_HIGHLIGHT_PAGE_POS_IN_BOOK =
            "pagePositionInBook";
    public static final String EPUB_HIGHLIGHT_PAGE_POS_IN_CHAPTER =
            "pagePositionInChapter";
    public static final String EPUB_HIGHLIGHT_START_INDEX =
            "startIndex";
    public static final String EPUB_HIGHLIGHT_END_INDEX =
            "endIndex";
    public static final String EPUB_HIGHLIGHT_START_OFFSET =
            "startOffset";
    public static final String EPUB_HIGHLIGHT_END_OFFSET =
            "endOffset";
    public static final String EPUB_HIGHLIGHT_COLOR =
            "color";
    /**
     * The column name is whatever EncryptEngine.markEncrypted returns for "text", so SQL must use
     * this constant and not the bare word. It is declared above the projection array, whose
     * initializer reads it.
     */
    public static final String EPUB_HIGHLIGHT_TEXT =
            EncryptEngine.markEncrypted("text");
    public static final String EPUB_HIGHLIGHT_LEFT =
            "left";
    public static final String EPUB_HIGHLIGHT_TOP =
            "top";
    public static final String EPUB_HIGHLIGHT_NOTE =
            "note";
    /**
     * Built the same way as the text column, through markEncrypted.
     */
    public static final String EPUB_HIGHLIGHT_IS_NOTE =
            EncryptEngine.markEncrypted("isNote");
    public static final String EPUB_HIGHLIGHT_DATE_TIME =
            "datetime";
    public static final String EPUB_HIGHLIGHT_STYLE =
            "style";

    // Create simple projection to choose field with table name
    public static final String[] EPUB_HIGHLIGHTS_COLUMNS = {
            fullField(EPUB_HIGHLIGHT_CONTENT_ID),
            fullField(EPUB_HIGHLIGHT_ID),
            fullField(EPUB_HIGHLIGHT_CHAPTER_INDEX),
            fullField(EPUB_HIGHLIGHT_PAGE_POS_IN_BOOK),
            fullField(EPUB_HIGHLIGHT_PAGE_POS_IN_CHAPTER),
            fullField(EPUB_HIGHLIGHT_START_INDEX),
            fullField(EPUB_HIGHLIGHT_END_INDEX),
            fullField(EPUB_HIGHLIGHT_START_OFFSET),
            fullField(EPUB_HIGHLIGHT_END_OFFSET),
            fullField(EPUB_HIGHLIGHT_COLOR),
            fullField(EPUB_HIGHLIGHT_TEXT),
            fullField(EPUB_HIGHLIGHT_LEFT),
            fullField(EPUB_HIGHLIGHT_TOP),
            fullField(EPUB_HIGHLIGHT_NOTE),
            fullField(EPUB_HIGHLIGHT_IS_NOTE),
            fullField(EPUB_HIGHLIGHT_DATE_TIME),
            fullField(EPUB_HIGHLIGHT_STYLE)
    };

    /**
     * Prefixes a column with the table name and a dot, for example "color" becomes
     * "epubHighlights.color".
     */
    public static String fullField(String field) {
        return TABLE + "." + field;
    }

}

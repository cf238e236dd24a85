/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Keeps the highlights: asked for a chapter's, told of inserts, updates, deletes and taps. */
package com.skytree.epub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public interface HighlightListener {
    void onHighlightDeleted(Highlight highlight);

    void onHighlightInserted(Highlight highlight);

    void onHighlightUpdated(Highlight highlight);

    void onHighlightHit(Highlight highlight, int x, int y, Rect startRect, Rect endRect);

    Highlights getHighlightsForChapter(int chapterIndex);

    Bitmap getNoteIconBitmapForColor(int color, int style);

    void onNoteIconHit(Highlight highlight);

    Rect getNoteIconRect(int color, int style);

    void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect highlightRect);

    void onDrawCaret(Canvas canvas, Caret caret);
}

/*
 * Answers the reading engine's bookmark callbacks for an NxReflowableControl: it toggles on a hit,
 * supplies the marked or unmarked bookmark area and icon, and reports whether a page is
 * bookmarked. Toggling and the areas come from the control's UI elements manager, while the
 * bookmarked check goes through its cache manager.
 */
package com.evtelix.content.players.epub;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evtelix.content.R;
import com.skytree.epub.BookmarkListener;
import com.skytree.epub.PageInformation;

public class EpubBookmarkDelegate extends EpubBaseListener implements BookmarkListener {
    public EpubBookmarkDelegate(NxReflowableControl nxReflowableControl) { super(nxReflowableControl, nxReflowableControl.getEpubUIElementsManager()); }

    @Override
    public void onBookmarkHit(PageInformation pageInformation, boolean shouldToggle) {
        // The shouldToggle flag is not consulted; every hit toggles, and a full repaint follows
        // only when the toggle returns true.
        boolean isBookmarked = nxReflowableControl.getEpubUIElementsManager().toggleBookmark(pageInformation);
        if (isBookmarked) {
            nxReflowableControl.repaintAll();
        }
    }

    @Override
    public Rect getBookmarkRect(boolean marked) {
        if(marked) {
            return nxReflowableControl.getEpubUIElementsManager().getBookmarkedRect();
        }
        return nxReflowableControl.getEpubUIElementsManager().getBookmarkRect();
    }

    @Override
    public Bitmap getBookmarkBitmap(boolean marked) {
        Bitmap bitmap = null;

        try {
            Drawable drawable;
            if(marked) {
                drawable = ContextCompat.getDrawable(nxReflowableControl.getContext(), R.drawable.bookmarked2x);
            } else {
                drawable = ContextCompat.getDrawable(nxReflowableControl.getContext(), R.drawable.bookmark2x);
            }
            if (drawable != null) {
                // The cast assumes a bitmap drawable; any exception here, a ClassCastException
                // included, is swallowed and the method returns null.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        catch(Exception e)
        {

        }

        return bitmap;
    }

    @Override
    public boolean isBookmarked(PageInformation pageInformation) {

        // Rounds both positions in place, changing the caller's PageInformation, so the cache
        // lookup compares rounded values; a non-null cache result counts as bookmarked.
        pageInformation.pagePositionInBook = EpubUtils.round(pageInformation.pagePositionInBook);
        pageInformation.pagePositionInChapter = EpubUtils.round(pageInformation.pagePositionInChapter);
        return nxReflowableControl.getEpubCacheManager().isBookmarked(pageInformation) != null;
    }
}

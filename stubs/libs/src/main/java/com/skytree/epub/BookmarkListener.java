/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Asked about the bookmark of a page. */
package com.skytree.epub;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface BookmarkListener {
    void onBookmarkHit(PageInformation pageInformation, boolean isBookmarked);

    Rect getBookmarkRect(boolean isPortrait);

    Bitmap getBookmarkBitmap(boolean isBookmarked);

    boolean isBookmarked(PageInformation pageInformation);
}

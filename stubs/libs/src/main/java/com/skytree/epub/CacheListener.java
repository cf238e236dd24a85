/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Keeps the page images of a fixed-layout book. */
package com.skytree.epub;

import android.graphics.Bitmap;

public interface CacheListener {
    void onCachingStarted(int index);

    void onCachingFinished(int index);

    void onCached(int index, Bitmap bitmap, double progress);

    boolean cacheExist(int index);

    Bitmap getCachedBitmap(int index);
}

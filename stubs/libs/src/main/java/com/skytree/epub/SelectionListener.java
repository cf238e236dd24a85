/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Told of a text selection (a long press selects the words on the page there). */
package com.skytree.epub;

import android.graphics.Rect;

public interface SelectionListener {
    void selectionStarted(Highlight highlight, Rect startRect, Rect endRect);

    void selectionChanged(Highlight highlight, Rect startRect, Rect endRect);

    void selectionEnded(Highlight highlight, Rect startRect, Rect endRect);

    void selectionCancelled();
}

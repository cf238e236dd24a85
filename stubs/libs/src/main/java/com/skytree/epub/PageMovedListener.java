/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Told when a chapter is loaded, a page shown, or a move is impossible. */
package com.skytree.epub;

public interface PageMovedListener {
    void onPageMoved(PageInformation pageInformation);

    void onChapterLoaded(int chapterIndex);

    void onFailedToMove(boolean isRightToLeft);
}

/*
 * Registers as the reading engine's search listener for an NxReflowableControl, but each of its
 * three search callbacks does nothing with the result it receives.
 */
package com.evtelix.content.players.epub;

import com.skytree.epub.SearchListener;
import com.skytree.epub.SearchResult;

public class EpubSearchListener extends EpubBaseListener implements SearchListener {

    public EpubSearchListener(NxReflowableControl nxReflowableControl) {
        super(nxReflowableControl, nxReflowableControl.getEpubUIElementsManager());
    }

    @Override
    public void onSearchFinished(SearchResult searchResult) { }

    @Override
    public void onSearchFinishedForChapter(SearchResult searchResult) { }

    @Override
    public void onKeySearched(SearchResult searchResult) { }
}

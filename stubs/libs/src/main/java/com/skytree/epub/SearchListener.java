/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Told of each hit, the end of each chapter, and the end of a search. */
package com.skytree.epub;

public interface SearchListener {
    void onKeySearched(SearchResult searchResult);

    void onSearchFinishedForChapter(SearchResult searchResult);

    void onSearchFinished(SearchResult searchResult);
}

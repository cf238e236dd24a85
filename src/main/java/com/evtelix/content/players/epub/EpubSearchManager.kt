/*
 * Runs text search inside the EPUB reader: a search box takes a key, passes it to the control
 * delegate, and builds a scrollable list of result cells from the SearchListener callbacks. Hits
 * arrive one at a time through onKeySearched. After each chapter, onSearchFinishedForChapter
 * either pauses the search and appends a "more" cell, or asks for the next chapter. searchResults
 * and the result layout's child views grow together, so a result cell's view id leads back to its
 * list entry. makeSearchBox must run first, because it installs the listener that starts searches.
 */
package com.evtelix.content.players.epub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import com.evtelix.content.R
import com.evtelix.content.databinding.EpubReaderViewBinding
import com.evtelix.content.databinding.SearchMoreBinding
import com.evtelix.content.databinding.SearchcellBookBinding
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult

/**
 * This class handles all the logic for search functionality within EPUB reader
 */
@SuppressLint("SetTextI18n")
class EpubSearchManager(
    private val context: Context,
    private val epubUIElementsManager: EpubUIElementsManager,
    private val nxReflowableControl: EpubControlDelegate,
    private val readerBinding: EpubReaderViewBinding
) : SearchListener {

    /**
     * Holds only real hits, in the order their cells were added; each entry's index equals its
     * cell's view id minus 100000.
     */
    private val searchResults = ArrayList<SearchResult>()
    private var isSearching = false

    var isBoxesShown = false
    var ms: Int = 10

    private var numberOfSearched = 0

    /**
     * Recomputed from the display metrics on every read, so it reflects the current orientation.
     */
    val width: Int get() = context.resources.displayMetrics.widthPixels
    val height: Int get() = context.resources.displayMetrics.heightPixels

    fun makeSearchBox() {
        LayoutInflater.from(context)
        val searchProgress = readerBinding.epubSearchView.searchProgress

        searchProgress.show(false)
        hideSearchBox()

        // Search, done, next and go are handled alike; returning false leaves the action
        // unconsumed.
        readerBinding.epubSearchView.searchEditTextSearchBox
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_GO
                ) {
                    val key = readerBinding.epubSearchView.searchEditTextSearchBox
                        .text
                        .toString()
                    // A one-character key starts nothing, while "ab" starts a search.
                    if (key.length > 1) {
                        readerBinding.epubSearchView.searchProgress
                            .show()
                        showEmptyView(false)
                        // Mode 1 drops the earlier cells and hits but keeps the typed key, so the
                        // new search fills an empty list.
                        clearSearchBox(1)
                        nxReflowableControl.searchKey(key)
                    }
                }
                false
            }
    }

    private fun showSearchBox() {
        epubUIElementsManager.epubCacheManager.hideThumbnailBox()

        isBoxesShown = true
        showEmptyView(searchResults.isEmpty())
        epubUIElementsManager.isBoxesShown = true
        readerBinding.epubSearchView.root.show()
    }

    fun hideSearchBox() {
        readerBinding.epubSearchView.root.show(false)
        epubUIElementsManager.isBoxesShown = false
        epubUIElementsManager.showBackButton(false)
        // Hiding the box also stops the delegate's search, including when a hit is chosen.
        nxReflowableControl.stopSearch()
        isSearching = false
    }

    /**
     * Mode 0 also dismisses the keyboard and empties the text field; any other mode only removes
     * the cells and the stored hits.
     */
    fun clearSearchBox(mode: Int) {
        /// mode = 0 : clear searchbox
        /// mode = 1 : clear search results
        if (mode == 0) {
            epubUIElementsManager.dismissKeyboard()
            readerBinding.epubSearchView.searchEditTextSearchBox
                .setText("")
            readerBinding.epubSearchView.searchResultLinearLayoutSearchBox
                .removeAllViews()
            searchResults.clear()
        } else {
            readerBinding.epubSearchView.searchResultLinearLayoutSearchBox
                .removeAllViews()
            searchResults.clear()
        }
    }

    fun onSearchCancelPressed() {
        clearSearchBox(0)
        hideSearchBox()
    }

    fun onSearchClearPressed() {
        readerBinding.epubSearchView.searchEditTextSearchBox
            .setText("")
    }

    fun searchPressed() {
        showSearchBox()
    }

    /**
     * The view is built before the hit is stored, so an id taken from searchResults.size equals
     * the hit's index once it is added.
     */
    private fun addSearchResult(sr: SearchResult, mode: Int) {
        /// Mode == 0 : add search result
        /// Mode != 0 : add "more" button instead of search result
        val v = makeSearchResultView(sr, mode)
        readerBinding.epubSearchView.searchResultLinearLayoutSearchBox.addView(v)
        if (mode == 0) searchResults.add(sr) else moveSearchScrollViewToEnd()
    }

    fun makeSearchResultView(sr: SearchResult, mode: Int): View {
        val inflater = LayoutInflater.from(context)
        val itemsBinding = SearchcellBookBinding.inflate(inflater)
        val searchResultBinding: View = when (mode) {
            0 -> {
                // When chapterTitle is null, a title is built from the chapter index.
                itemsBinding.searchChapter.text = sr.chapterTitle ?: "Chapter ${sr.chapterIndex}"
                itemsBinding.searchPage.text =
                    context.getString(R.string.epub_search_chapter, sr.chapterIndex)
                itemsBinding.searchText.text = sr.text
                // With two hits already stored, the third cell gets id 100002 and maps back to
                // searchResults[2].
                itemsBinding.root.id = 100000 + searchResults.size
                itemsBinding.root.setOnClickListener { view -> onSearchResultPressed(view) }

                itemsBinding.root
            }
            1 -> {
                val searchMoreBinding = SearchMoreBinding.inflate(inflater)

                searchMoreBinding.root.id = 3093
                searchMoreBinding.root.setOnClickListener { view ->
                    onSearchResultPressed(
                        view
                    )
                }

                searchMoreBinding.root
            }
            else -> {
                itemsBinding.root
            }
        }
        return searchResultBinding
    }

    fun onSearchResultPressed(view: View) {
        val id = view.id
        // The "more" cell is the last child, so removing the last view drops it before further
        // hits are appended.
        if (id == 3093) {
            removeLastResult()
            nxReflowableControl.searchMore()
        }
        if (id == 3094) {
            removeLastResult()
            hideSearchBox()
        }
        // Result ids run up to 199999, and subtracting the offset turns an id back into a list
        // index.
        if (id in 100000..199999) {
            val index = view.id - 100000
            hideSearchBox()
            val sr = searchResults[index]
            nxReflowableControl.gotoPageBySearchResult(sr, Color.GREEN)
        }
    }

    /**
     * Expects at least one child; with none, the index passed is -1.
     */
    fun removeLastResult() {
        readerBinding.epubSearchView.searchResultLinearLayoutSearchBox
            .removeViewAt(
                readerBinding.epubSearchView.searchResultLinearLayoutSearchBox.childCount - 1
            )
    }

    fun moveSearchScrollViewToEnd() {
        val searchScroll = readerBinding.epubSearchView.searchScrollViewSearchBox
        // Posted so the scroll runs after layout has measured the newly added cell.
        searchScroll.post { searchScroll.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onKeySearched(searchResult: SearchResult) {
        addSearchResult(
            searchResult, 0
        )
    }

    /**
     * A chapter with hits pauses the search and offers a "more" cell. A chapter without hits
     * requests the next chapter at once, so the progress indicator stays until hits appear or the
     * search ends.
     */
    override fun onSearchFinishedForChapter(searchResult: SearchResult) {
        if (searchResult.numberOfSearchedInChapter != 0) {
            addSearchResult(
                searchResult, 1
            )
            nxReflowableControl.pauseSearch()
            readerBinding.epubSearchView
                .searchProgress.show(false)
            numberOfSearched = searchResult.numberOfSearched
        } else {
            nxReflowableControl.searchMore()
            numberOfSearched = searchResult.numberOfSearched
        }
    }

    /**
     * Runs when the whole search ends; if no hit was collected, the empty view is shown instead of
     * the list.
     */
    override fun onSearchFinished(searchResult: SearchResult) {
        nxReflowableControl.hideProgress()
        readerBinding.epubSearchView.searchProgress
            .show(false)
        showEmptyView(searchResults.isEmpty())
    }

    /**
     * The bottom divider is visible exactly when the empty view is hidden.
     */
    private fun showEmptyView(isVisible: Boolean = true) {

        readerBinding.epubSearchView.noResults.show(isVisible)
        readerBinding.epubSearchView.noResultsLabel.show(isVisible)
        readerBinding.epubSearchView.bottomDivider.show(!isVisible)
    }

}

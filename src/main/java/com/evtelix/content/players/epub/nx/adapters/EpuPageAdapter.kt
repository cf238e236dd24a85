/*
 * Drives a three-page pager menu: table of contents, highlights and bookmarks. Each page is shown
 * in a view that already sits in the container at that index. For each page it creates one
 * RecyclerView adapter lazily and caches it, attaches it to the page's list, and fills it from the
 * reader control. An observer per page shows the no-results view when a change notification leaves
 * the adapter empty. Item clicks go back to the reader control to navigate. Deletes run only after
 * the user confirms in a dialog, and then remove the item from the control or cache and from the
 * adapter.
 */
package com.evtelix.content.players.epub.nx.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evtelix.content.R
import com.evtelix.content.players.epub.ClickEventTypes
import com.evtelix.content.players.epub.EpubUIElementsManager
import com.evtelix.content.players.epub.data.EpubBookmarkData
import com.evtelix.content.players.epub.data.EpubHighlightData
import com.evtelix.content.players.epub.show
import com.evtelix.content.utils.showConfirmationDialog
import com.skytree.epub.NavPoints

class EpuPageAdapter(
    val context: Context,
    val nxReflowableControl: EpubControlDelegate,
    val epubUIElementsManager: EpubUIElementsManager
) : PagerAdapter() {
    /**
     * Holds one adapter per page position. Entries are never removed, so reloads and deletes reach
     * the same instance.
     */
    private var adapters: MutableMap<Int, RecyclerView.Adapter<*>> = mutableMapOf()
    /**
     * Keeps the observer registered for each position, so that instantiating a page again can
     * unregister the old observer before adding a new one.
     */
    private val observers: MutableMap<Int, RecyclerView.AdapterDataObserver> = mutableMapOf()

    /**
     * Position 0 is always an EpubNavAdapter, because createAdapter's else branch builds it.
     */
    fun updateNavPoints(navPoints: NavPoints) {
        (getAdapter(0) as EpubNavAdapter).setItems(navPoints, nxReflowableControl.chapterIndex)
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages are not inflated here: the container must already hold the three page views in
        // position order.
        val view = container.getChildAt(position)
        val parentView= container.getChildAt(position)
        view.findViewById<TextView>(R.id.title).text = this.getHeader(position)
        val rv = view.findViewById<View>(R.id.rv)

        val adapter = getAdapter(position)
        // Without this step, each new instantiation would stack another observer on the same
        // cached adapter.
        observers.remove(position)?.let { adapter.unregisterAdapterDataObserver(it) }
        val observer = object : RecyclerView.AdapterDataObserver() {
            // Only the full onChanged notification is overridden, so range notifications do not
            // update the no-results view.
            override fun onChanged() {
                super.onChanged()
                handleOnChange()
            }

            private fun handleOnChange() {
                val noResultsView = parentView.findViewById<View>(R.id.no_results_container)

                // The no-results view is shown when the adapter has zero items and hidden
                // otherwise.
                show(noResultsView, adapter.itemCount <= 0)
            }
        }
        observers[position] = observer
        adapter.registerAdapterDataObserver(observer)
        if (rv is RecyclerView) {
            rv.adapter = getAdapter(position)
        }
        // The observer is registered before the items are loaded, so the first load already sets
        // the no-results view.
        updateAdapter(position)
        return container.getChildAt(position)
    }

    /**
     * Reloads the page's list from the reader control's current navigation points, highlights or
     * bookmarks. Positions other than 0 to 2 do nothing.
     */
    fun updateAdapter(position: Int) {
        when (position) {
            // The current chapter index goes to the nav adapter together with the navigation
            // points.
            0 -> {
                (getAdapter(position) as EpubNavAdapter).setItems(
                    nxReflowableControl.navPoints,
                    nxReflowableControl.chapterIndex
                )
            }
            1 -> {
                (getAdapter(position) as EpubHighlightsAdapter).setItems(
                    nxReflowableControl.hightlights as ArrayList<EpubHighlightData>
                )
            }
            2 -> {
                (getAdapter(position) as EpubBookmarksAdapter).setItems(
                    nxReflowableControl.bookmarks as ArrayList<EpubBookmarkData>
                )
            }
        }
    }

    private fun getAdapter(position: Int): RecyclerView.Adapter<*> {
        if (!adapters.containsKey(position)) {
            adapters[position] = createAdapter(position)
        }
        return adapters[position]!!
    }
    /**
     * Positions 1 and 2 get the highlight and bookmark adapters; any other position, including 0,
     * gets the navigation adapter.
     */
    private fun createAdapter(position: Int): RecyclerView.Adapter<*> {
        return when (position) {
            1 -> {
                EpubHighlightsAdapter(
                    HighlightClickListener { it, clickEventTypes, position ->
                        val highlightData = it.highlight
                        // Clicks on an entry with no highlight data do nothing.
                        if (highlightData != null) {
                            if (clickEventTypes == ClickEventTypes.DELETE) {
                                showConfirmationDialog(
                                    context ,
                                    context.getString(R.string.epub_remove_highlight),
                                    context.getString(R.string.epub_remove_highlight_info)
                                ) {
                                    // The highlight is deleted from the reader control first, and
                                    // then the row at the clicked position is removed from the
                                    // cached adapter.
                                    nxReflowableControl.deleteHighlight(highlightData)
                                    (getAdapter(1) as EpubHighlightsAdapter).deleteItem(
                                        position
                                    )
                                }
                            } else {
                                nxReflowableControl.gotoPageByHighlight(highlightData)
                            }
                        }
                    }
                )
            }

            2 -> {
                EpubBookmarksAdapter(
                    BookmarkClickListener { it, clickEventTypes, position ->
                        it.pageInformation?.let { pageInfo ->
                            if (clickEventTypes == ClickEventTypes.DELETE) {
                                showConfirmationDialog(
                                    context,
                                    context.getString(R.string.epub_remove_bookmark),
                                    context.getString(R.string.epub_remove_bookmark_info)
                                ) {
                                    // After the cache entry is removed, the bookmark button state
                                    // is checked again, because the current page may have lost its
                                    // bookmark.
                                    nxReflowableControl.epubCacheManager
                                        .deleteFromBookmarksCache(pageInfo)
                                    epubUIElementsManager.checkBookmarkButtonState()
                                    (getAdapter(2) as EpubBookmarksAdapter).deleteItem(
                                        position
                                    )
                                }
                            } else {
                                // Any event other than DELETE jumps to the bookmark's page
                                // position in the book.
                                nxReflowableControl.gotoPageByPagePositionInBook(pageInfo.pagePositionInBook)
                            }
                        }
                    }
                )
            }

            else -> {
                EpubNavAdapter(NavClickListener { navPoint, _ ->
                    nxReflowableControl.gotoPageByNavPoint(navPoint)
                })
            }
        }
    }

    /**
     * instantiateItem returns the page view itself, so comparing identities matches each view with
     * its key.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun getCount(): Int {
        return epubMenuListsCount
    }

    /**
     * Left empty, so page views stay in the container and can be found at their index again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

    /**
     * Tab titles for the three pages; any other position gets an empty string.
     */
    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> {
                return context.getString(R.string.toc)
            }

            1 -> {
                return context.getString(R.string.highlights)
            }

            2 -> {
                return context.getString(R.string.bookmarks)
            }
        }
        return ""
    }

    /**
     * Title shown inside each page: the book name for the table of contents and fixed strings for
     * the other two pages.
     */
    fun getHeader(position: Int): CharSequence {
        when (position) {
            0 -> {
                return nxReflowableControl.bookName
            }

            1 -> {
                return context.getString(R.string.epub_highlights)
            }

            2 -> {
                return context.getString(R.string.epub_bookmarks)
            }
        }
        return ""
    }
}

/**
 * Number of pager pages; it must match the positions handled in createAdapter, updateAdapter and
 * the title methods.
 */
const val epubMenuListsCount = 3

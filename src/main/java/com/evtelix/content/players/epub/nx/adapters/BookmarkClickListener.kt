/*
 * Wraps the callback that receives a tapped bookmark, the click event type and the item's
 * position.
 */
package com.evtelix.content.players.epub.nx.adapters

import com.evtelix.content.players.epub.ClickEventTypes
import com.evtelix.content.players.epub.data.EpubBookmarkData

data class BookmarkClickListener(
    val itemClickListener: (EpubBookmarkData, ClickEventTypes, Int) -> Unit
)

/*
 * Wraps the callback that highlight rows call with the item, click type and adapter position.
 */
package com.evtelix.content.players.epub.nx.adapters

import com.evtelix.content.players.epub.ClickEventTypes
import com.evtelix.content.players.epub.data.EpubHighlightData

data class HighlightClickListener(
    val itemClickListener: (item: EpubHighlightData, clickType: ClickEventTypes, index: Int) -> Unit
)

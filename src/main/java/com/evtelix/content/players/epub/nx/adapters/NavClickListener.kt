/*
 * Wraps the callback that contents rows call with the nav point and click type.
 */
package com.evtelix.content.players.epub.nx.adapters

import com.evtelix.content.players.epub.ClickEventTypes
import com.skytree.epub.NavPoint

data class NavClickListener(
    val itemClickListener: (item: NavPoint, clickType: ClickEventTypes) -> Unit
)

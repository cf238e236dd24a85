/*
 * Highlight record in which every field has a default, so an empty entry needs no arguments.
 */
package com.evtelix.content.players.epub.data

import com.skytree.epub.Highlight

data class EpubHighlightData(val title: String = "", val date: String = "", val color: Int = 0, val isHeader: Boolean = false, val highlight: Highlight? = null)

/*
 * Immutable bookmark record: title and date strings, plus an optional engine page position.
 */
package com.evtelix.content.players.epub.data

import com.skytree.epub.PageInformation

data class EpubBookmarkData(val title: String, val date: String, val pageInformation: PageInformation? = null)

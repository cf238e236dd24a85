/*
 * Returns SearchViewModel's language list by calling getLanguagesByContent with true.
 */
package com.nornetor.alcon.ui.search

import com.nornetor.alcon.data.search.FilteredLanguage

suspend fun SearchViewModel.differLanguages(): List<FilteredLanguage> {
    return getLanguagesByContent(true)
}

/*
 * Fetches the caption language list from the search model's filters repository.
 */
package com.nornetor.alcon.ui.search

internal suspend fun SearchViewModel.captionLanguageList() = filtersRepository.getCaptionLanguageList()

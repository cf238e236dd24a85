/*
 * Loads subcategories for the chosen categories, keeping only those whose id is in
 * getCategoriesByContent(false), sorted by name. It then reloads languages and clears the loading
 * flag.
 */
package com.nornetor.alcon.ui.search

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun SearchViewModel.loadSubcategories(categories: List<String>) = coroutineScope {
    if (categories.isEmpty()) {
        loadLanguages()
        _subCategories.value = emptyList()
        _isLoading.value = false
    } else {
        // Both fetches run concurrently inside coroutineScope, so a failure in either cancels the
        // other.
        val result = async { filtersRepository.getSubcategories(categories) }

        val notEmpty = async { getCategoriesByContent(false) }

        val resultList = result.await()
        val notEmptyList = notEmpty.await()
        val subCategories = resultList.filter { notEmptyList.contains(it.id) }
            .sortedBy { it.name }

        loadLanguages()
        _subCategories.value = subCategories
        _isLoading.value = false
    }
}

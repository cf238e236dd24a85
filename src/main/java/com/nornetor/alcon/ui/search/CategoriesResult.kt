/*
 * Returns whatever categories the filters repository gives for the given filter strings.
 */
package com.nornetor.alcon.ui.search

import com.nornetor.alcon.ui.search.models.Category

internal suspend fun SearchViewModel.categoriesResult(filters: List<String>): List<Category> {
    return filtersRepository.getCategories(filters)
}

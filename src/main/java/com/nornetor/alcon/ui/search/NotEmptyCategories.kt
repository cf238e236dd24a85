/*
 * Returns getCategoriesByContent called with its default argument.
 */
package com.nornetor.alcon.ui.search

internal suspend fun SearchViewModel.notEmptyCategories() = getCategoriesByContent()

/*
 * Keeps the search model's selected-filters text in step with each emitted list.
 */
package com.nornetor.alcon.ui.search

import kotlinx.coroutines.flow.FlowCollector

class SelectedFiltersCollector(private val model: SearchViewModel) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        // Empty strings are dropped before joining, so ["A", "", "B"] becomes "A - B".
        model._selectedFilters.value = value.filter { it.isNotEmpty() }.joinToString(" - ")
    }
}

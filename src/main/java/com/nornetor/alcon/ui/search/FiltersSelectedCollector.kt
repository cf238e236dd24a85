/*
 * Copies each emitted Boolean into the search model's filters-selected state, replacing the
 * previous value.
 */
package com.nornetor.alcon.ui.search

import kotlinx.coroutines.flow.FlowCollector

class FiltersSelectedCollector(private val model: SearchViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        model._filtersSelected.value = value
    }

}

/*
 * Takes (id, register) pairs and republishes the repository's focusOnEvents list with the
 * registered flag set on every item whose id matches.
 */
package com.nornetor.alcon.data.home

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToUpdateEventsCollector<T>(private val repository: TrendFavouritesRepository) :
    FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        val (id, register) = value
        repository.focusOnEvents.emit(
                repository.focusOnEvents.value.map { item ->
                    if (item.id == id) {
                        // Matching items are copied before the flag is set, so the objects in the
                        // current list stay unchanged.
                        item.copy().apply {
                            registered = register
                        }
                    } else item
                }
        )
    }
}

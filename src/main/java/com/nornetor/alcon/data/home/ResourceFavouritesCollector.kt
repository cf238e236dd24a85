/*
 * Wraps a FlowCollector of ResourceItem lists so that ResourceApiItem lists arriving from upstream
 * are converted one element at a time and passed on.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.utils.toResourceItem
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceFavouritesCollector<T>(private val collector: FlowCollector<List<ResourceItem>>) :
    FlowCollector<List<ResourceApiItem>> {

    override suspend fun emit(value: List<ResourceApiItem>) {
        // An empty list is still forwarded, as an empty list.
        collector.emit(value.map { element ->
            element.toResourceItem()
        })

    }
}

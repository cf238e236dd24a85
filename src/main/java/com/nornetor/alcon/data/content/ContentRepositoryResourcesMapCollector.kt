package com.nornetor.alcon.data.content

import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.utils.toResourceItem
import kotlinx.coroutines.flow.FlowCollector

internal class ContentRepositoryResourcesMapCollector<T>(private val collector: FlowCollector<List<T>>) : FlowCollector<List<ResourceApiItem>> {
    override suspend fun emit(value: List<ResourceApiItem>) {
        // T must match what toResourceItem returns; the cast is unchecked, so mismatches surface
        // downstream.
        collector.emit(value.map { it.toResourceItem() as T })
    }
}

/*
 * Maps each EventResource in an emitted list with toResourceItem and forwards the resulting
 * Resource list to the wrapped collector, so an empty input forwards an empty list.
 */
package com.nornetor.alcon.data.events

import com.nornetor.alcon.data.remote.models.EventResource
import com.nornetor.alcon.utils.toResourceItem

import kotlinx.coroutines.flow.FlowCollector

class ResourceItemsCollector<T>(
	private val collector: FlowCollector<List<Resource>>,
) : FlowCollector<List<EventResource>> {
	override suspend fun emit(value: List<EventResource>) {
		collector.emit(value.map { it.toResourceItem() })
	}
}

/*
 * Adapts a flow collector: every list of API items it receives is mapped one by one with
 * toEventModel and forwarded downstream as a list of Event.
 */
package com.nornetor.alcon.data.events

import com.nornetor.alcon.data.remote.models.EventApiItem

import kotlinx.coroutines.flow.FlowCollector

class EventItemsCollector<T>(
	private val collector: FlowCollector<List<Event>>,
) : FlowCollector<List<EventApiItem>> {
	override suspend fun emit(value: List<EventApiItem>) {
		collector.emit(value.map { it.toEventModel() })
	}
}

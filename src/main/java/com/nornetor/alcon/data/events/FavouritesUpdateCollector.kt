/*
 * Takes (id, favourite) pairs and rewrites two repository lists, resources and then event
 * contents, swapping the entry whose id matches for a makeCopy result with the new flag set. Each
 * rebuilt list is sent back through the repository's own emit, and the resources emit finishes
 * before the contents are touched.
 */
package com.nornetor.alcon.data.events

import com.nornetor.alcon.data.remote.models.ContentApiItem
import com.nornetor.alcon.data.remote.models.EventContentApiItem
import com.nornetor.alcon.data.remote.models.EventResource

import kotlinx.coroutines.flow.FlowCollector

internal class FavouritesUpdateCollector(
	private val repository: EventsRepository,
) : FlowCollector<Pair<String, Boolean>> {
	// Applies the favourite flag for the given id to both resources and event contents
	override suspend fun emit(value: Pair<String, Boolean>) {
		val (id, isFavourite) = value
		// Entries with other ids are passed through as the same objects, so an id that matches
		// nothing re-emits the current list unchanged.
		val result = repository.resources.value.map { res ->
			if (res.id == id) {
				res.makeCopy().let {
					it.favorite = isFavourite
					it
				}
			} else {
				res
			}
		}.filterIsInstance<EventResource>()
		repository.resources.emit(result)

		val contents = repository.eventContents.value.map { content ->
			if (content.id == id) {
				val copy = content.makeCopy()
				copy.favorite = isFavourite
				copy
			} else {
				content
			}
		}.filterIsInstance<EventContentApiItem>()
		repository.eventContents.emit(contents)
	}
}

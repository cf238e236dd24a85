/*
 * Applies one favourite toggle, an id and flag pair, to the repository: an unfavourite first
 * removes the id from the favourites lists, then trending and collection items are re-emitted with
 * the matching entry replaced by a copy carrying the new flag.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.data.remote.models.CourseApiItem
import kotlinx.coroutines.flow.FlowCollector

internal class FavouritesUpdateCollector(private val repository: TrendFavouritesRepository) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        value.let { (id, isFavorite) ->
            if (!isFavorite) {
                repository.removeFromFavourites(id)
            }

            repository.trending.emit(repository.trending.value.map {
                if (it.id == id) it.makeCopy().apply { favorite = isFavorite } else it
            }.filterIsInstance<CourseApiItem>())

            repository.collectionItems.emit(repository.collectionItems.value.map {
                if (it.id == id) it.makeCopy().apply { favorite = isFavorite } else it
            }.filterIsInstance<CourseApiItem>())
        }
    }
}

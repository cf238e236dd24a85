/*
 * Adapts a flow of course lists into a flow of home items: each upstream list is narrowed to the
 * course whose id is courseId, or to an empty list if none matches.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectionCurriculaCourseFlow(
    private val flow: Flow<List<CourseItem>>,
    private val repository: TrendFavouritesRepository,
    private val courseId: String
) : Flow<List<HomeUiItem>> {

    override suspend fun collect(collector: FlowCollector<List<HomeUiItem>>) {
        // A new wrapper for each collect call means every collector filters on its own, with no
        // shared state.
        val courseCollector = CollectionCurriculaCourseCollector(collector, repository, courseId)
        flow.collect(courseCollector)
    }
}

package com.nornetor.alcon.data.home

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem

import kotlinx.coroutines.flow.FlowCollector

class CollectionCurriculaCourseCollector(
    private val collector: FlowCollector<List<HomeUiItem>>,
    private val repository: TrendFavouritesRepository,
    private val courseId: String
) : FlowCollector<List<CourseItem>> {

    // Emits only the course matching courseId, or an empty list when it is absent
    override suspend fun emit(value: List<CourseItem>) {
        val selectedCourse = repository.findItemById(value, courseId)
        // An absent course still produces an emission. Every upstream list yields exactly one
        // downstream list, which replaces any earlier match.
        val list = selectedCourse?.let { listOf(it) } ?: emptyList()
        collector.emit(list)
    }
}

package com.nornetor.alcon.data.content

import com.nornetor.alcon.data.persistent.statuses.TitleStatusEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ContentRepositoryUserCompletionMapCollector(private val collector: FlowCollector<Map<String, String>>) : FlowCollector<List<TitleStatusEntity>> {
    override suspend fun emit(value: List<TitleStatusEntity>) {
        // A null status becomes an empty string; duplicate titleIds keep the last entry.
        collector.emit(value.associate { it.titleId to (it.status ?: "") })
    }

}

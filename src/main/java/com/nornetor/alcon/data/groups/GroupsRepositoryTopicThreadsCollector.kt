/*
 * Wraps a collector of ThreadModel lists so that upstream lists of thread API items reach it
 * already converted.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.utils.toThreadModel
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsRepositoryTopicThreadsCollector<T>(
    private val collector: FlowCollector<List<ThreadModel>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each upstream value must be a List, or the cast throws; each element is converted in
        // order, giving one downstream emission per upstream value.
        collector.emit((value as List<ThreadApiItem>).map { it.toThreadModel() })
    }
}

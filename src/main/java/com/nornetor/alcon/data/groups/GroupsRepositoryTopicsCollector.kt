/*
 * Wraps a collector of TopicModel lists and converts each upstream list of topic API models
 * through the repository before passing it on.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.TopicApiModel
import com.nornetor.alcon.ui.groups.TopicModel
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsRepositoryTopicsCollector<T>(
    private val collector: FlowCollector<List<TopicModel>>,
    private val repository: GroupsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as List<TopicApiModel>).map {
                // The output list keeps the input order, with one TopicModel for each
                // TopicApiModel.
                repository.toTopicModel(topic = it)
            }
        )
    }
}

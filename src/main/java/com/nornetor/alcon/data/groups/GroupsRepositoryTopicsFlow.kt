/*
 * Adapts a flow of topic API lists into a flow of TopicModel lists, using
 * GroupsRepositoryTopicsCollector to do the mapping.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.TopicApiModel
import com.nornetor.alcon.ui.groups.TopicModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsRepositoryTopicsFlow(
    private val flow: Flow<List<TopicApiModel>>,
    private val repository: GroupsRepository
) : Flow<List<TopicModel>> {
    override suspend fun collect(collector: FlowCollector<List<TopicModel>>) {
        // The wrapped flow is only collected when this flow is collected, and it runs in the
        // caller's coroutine.
        flow.collect(GroupsRepositoryTopicsCollector(collector, repository))
    }
}

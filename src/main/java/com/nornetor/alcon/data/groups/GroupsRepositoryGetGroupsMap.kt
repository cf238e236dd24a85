/*
 * Wraps an upstream flow of labelled group API lists so that collecting it yields labelled
 * GroupModel lists. The conversion runs only while someone collects, once per upstream value.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.GroupApiModel
import com.nornetor.alcon.ui.groups.GroupModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsRepositoryGetGroupsMap(
    private val flow: Flow<Pair<String, List<GroupApiModel>>>,
    private val formatter: SimpleDateFormat,
    private val repository: GroupsRepository
) : Flow<Pair<String, List<GroupModel>>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, List<GroupModel>>>) {
        // Each collect wraps the caller's collector in a new converting collector that shares this
        // formatter and repository.
        flow.collect(
            GroupsRepositoryGetGroupsCollector(
                collector,
                formatter,
                repository
            )
        )
    }
}

/*
 * Receives each labelled list of group API models, turns every group into a GroupModel, and passes
 * the same label with the converted list to the wrapped downstream collector. All dates go through
 * repository.parseEventDate and then the shared formatter, so that formatter's pattern decides
 * every date string. Nothing is buffered: each incoming pair is converted and re-emitted inside
 * the same emit call.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.GroupApiModel
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.utils.getResourceThumbFull
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting from source and map the results
 */
class GroupsRepositoryGetGroupsCollector(
    private val unsafeFlow: FlowCollector<Pair<String, List<GroupModel>>>,
    private val formatter: SimpleDateFormat,
    private val repository: GroupsRepository
) : FlowCollector<Pair<String, List<GroupApiModel>>> {
    override suspend fun emit(value: Pair<String, List<GroupApiModel>>) {
        val (groupLabel, groups) = value

        val groupUIModels = groups.map { group ->

            val formattedMemberDateCreated =
                if (group.memberDateCreated.isNullOrEmpty()) {
                    ""
                } else {
                    // A null or empty member creation date becomes an empty string and is not
                    // parsed.
                    formatter.format(Date(repository.parseEventDate(group.memberDateCreated)))
                }

            group.run {
                // Status ID 2 alone sets the flag after the fixed "iltType" text. Publish dates
                // are parsed with no empty check, unlike the member date.
                GroupModel(
                    groupItemID,
                    groupItemName.orEmpty(),
                    description.orEmpty(),
                    "$ownerFirstname $ownerLastname",
                    formatter.format(Date(repository.parseEventDate(publishStartDate))),
                    formatter.format(Date(repository.parseEventDate(publishEndDate))),
                    getResourceThumbFull(
                        filePath,
                        fileName
                    ),
                    "iltType",
                    statusID == 2,
                    "",
                    totalMembers,
                    formattedMemberDateCreated,
                    isOwnerFlag,
                    requirementsFlag,
                    requirements,
                    statusID,
                    daysToEnd
                )
            }
        }
        unsafeFlow.emit(
            Pair(groupLabel, groupUIModels)
        )
    }
}

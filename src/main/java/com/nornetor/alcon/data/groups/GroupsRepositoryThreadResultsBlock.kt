/*
 * Fetches one thread's results from the repository's remote source, sending the thread ID as text
 * and the current profile's language code.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem
import com.nornetor.alcon.data.remote.models.groups.ThreadResultApiItem

class GroupsRepositoryThreadResultsBlock(
    private val repository: GroupsRepository,
    private val item: ThreadApiItem
) {
    suspend operator fun invoke(): List<ThreadResultApiItem> {
        return repository.remote.getThreadResults(
            item.threadID.toString(),
            repository.appProfile.profile.languageCode
        )
    }
}

/*
 * Marks the given thread item's poll vote as submitted by setting its flag to true.
 */
package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem

private object GroupsRepositoryAddLearnerThreadOptionLambda : (@JvmSuppressWildcards ThreadApiItem) -> Unit {
    override fun invoke(it: ThreadApiItem) {
        it.pollVoteSubmitted = true
    }
}

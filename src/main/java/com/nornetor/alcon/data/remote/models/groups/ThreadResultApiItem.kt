/*
 * Models one poll option's result for a thread: its votes, percentage and the thread's total
 * votes.
 */
package com.nornetor.alcon.data.remote.models.groups

data class ThreadResultApiItem(
    val dateCreated: String?,
    val dateLastModified: String?,
    val optionID: Int,
    val optionName: String,
    val optionPercentage: Int,
    val optionVoteTotal: Int,
    val threadID: Int,
    val threadVoteTotal: Int
)

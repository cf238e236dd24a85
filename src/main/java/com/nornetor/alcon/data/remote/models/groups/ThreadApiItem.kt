/*
 * Holds one group thread as read from the remote API: owner details, topic and type, comment and
 * like counts, and poll state. Only isLiked, totalLikes, isPollVoteSubmitted and options are var,
 * so they can change after construction.
 */
package com.nornetor.alcon.data.remote.models.groups

/**
 * Equality and hashCode cover every field, including the mutable ones, so changing a like or vote
 * changes equality.
 */
data class ThreadApiItem(
    val dateCreated: String,
    val dateLastModified: String?,
    val description: String,
    val groupItemID: Int,
    val groupItemOwnerID: Int,
    val isGroupItemOwner: Boolean,
    var isLiked: Boolean,
    val isOwner: Boolean,
    val isPollClosed: Boolean,
    var isPollVoteSubmitted: Boolean,
    val ownerEmail: String,
    val ownerFileName: String,
    val ownerFilePath: String,
    val ownerFirstname: String,
    val ownerID: Int,
    val ownerLastname: String,
    val pollDaysRemaining: Int,
    val pollDuration: Int,
    val pollEndDate: String?,
    val threadID: Int,
    val threadName: String,
    val topicID: Int,
    val topicName: String,
    val totalComments: Int,
    var totalLikes: Int,
    val totalPollOptions: Int,
    val typeID: Int,
    val typeName: String,
    var options: List<ThreadResultApiItem>?
)

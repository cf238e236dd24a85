/*
 * Holds one topic record as plain values (flags, counts, owner and group details, and dates kept
 * as strings), with equality, copy and destructuring generated by the data class.
 */
package com.nornetor.alcon.data.remote.models.groups

/**
 * Following, liking, like count, frequency, video and the group item owner's names are var, so
 * they can change on an existing instance, which also changes its equals and hashCode results.
 * Those two owner names are the only non-null text fields.
 */
data class TopicApiModel(
    val allowCommentsFlag: Boolean,
    val allowEmojisFlag: Boolean,
    val allowListOnlyFlag: Boolean,
    val allowPrivateMessagesFlag: Boolean,
    val dateCreated: String?,
    val dateLastModified: String?,
    val daysToEnd: Int,
    val daysToStart: Int,
    val description: String?,
    val displayMode: String?,
    val displayModeID: Int,
    var frequencyID: Int,
    val groupItemID: Int,
    val groupItemName: String?,
    val groupItemOwnerID: Int,
    val groupName: String?,
    var isFollowing: Boolean,
    val isGroupItemOwner: Boolean,
    val isOwner: Boolean,
    val ownerEmail: String?,
    val ownerFileName: String?,
    val ownerFilePath: String?,
    val ownerFirstname: String?,
    val ownerID: Int,
    val ownerLastname: String?,
    val topicID: Int,
    val topicName: String?,
    val totalComments: Int,
    val totalLearners: Int,
    var totalLikes: Int,
    val totalMembers: Int,
    val totalThreads: Int,
    var isLiked: Boolean,
    var video: String?,
    var groupItemOwnerFirstname: String,
    var groupItemOwnerLastname: String,
    val deletedFlag: Boolean,
    val activeFlag: Boolean
    )

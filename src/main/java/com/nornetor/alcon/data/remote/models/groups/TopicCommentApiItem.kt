/*
 * Holds one comment on a topic: its text, dates, author identity and avatar file, the viewer's
 * ownership flags, and like and flag counts; only dateLastModified may be null.
 */
package com.nornetor.alcon.data.remote.models.groups

data class TopicCommentApiItem(
    val comment: String,
    val commentID: Int,
    val dateCreated: String,
    val dateLastModified: String?,
    val isGroupItemOwner: Boolean,
    val isOwner: Boolean,
    val isTopicOwner: Boolean,
    val ownerEmail: String,
    val ownerFileName: String,
    val ownerFilePath: String,
    val ownerFirstname: String,
    val ownerID: Int,
    val ownerLastname: String,
    val topicID: Int,
    val totalFlags: Int,
    val totalLikes: Int,
    val isLiked: Boolean
)

/*
 * Holds one comment with its author, like and flag counts, thumbnail path and liked state.
 */
package com.nornetor.alcon.ui.groups

data class TopicCommentModel(
    val commentId: String,
    val comment: String,
    val isOwner: Boolean,
    val ownerId: String,
    val ownerName: String,
    val likes: Int,
    val flags: Int,
    val thumbPath: String,
    val isLiked: Boolean = false
)

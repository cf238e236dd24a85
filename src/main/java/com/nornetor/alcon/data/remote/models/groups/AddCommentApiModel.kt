/*
 * Result of adding a comment: a message, a success flag and the new comment ID.
 */
package com.nornetor.alcon.data.remote.models.groups

data class AddCommentApiModel(
    val message: String,
    val successful: Boolean,
    val commentID: Int
)

/*
 * Models one thread comment from the remote API, with its author's name, email and file details,
 * plus like and flag counts.
 */
package com.nornetor.alcon.data.remote.models.groups

/**
 * Only the two date fields are declared nullable.
 */
data class ThreadCommentApiItem(
    val comment: String,
    val commentID: Int,
    val dateCreated: String?,
    val dateLastModified: String?,
    val isLiked: Boolean,
    val isOwner: Boolean,
    val ownerEmail: String,
    val ownerFileName: String,
    val ownerFilePath: String,
    val ownerFirstname: String,
    val ownerID: Int,
    val ownerLastname: String,
    val threadID: Int,
    val totalFlags: Int,
    val totalLikes: Int
)

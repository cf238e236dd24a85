/*
 * Like and dislike flags and totals for the item with this id.
 */
package com.nornetor.alcon.data.content

data class LikeStateObject(
    val id: String,
    val isLiked: Boolean,
    val isDisLiked: Boolean,
    val totalLikes: Int,
    val totalDislikes: Int
)

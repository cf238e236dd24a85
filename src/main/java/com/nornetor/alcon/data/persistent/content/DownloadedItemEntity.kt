/*
 * Maps one row of the downloaded table, keyed by id; Room stores the Boolean fields as INTEGER 0
 * or 1. Its fields must stay in step with the table MIGRATION_1_2 builds.
 */
package com.nornetor.alcon.data.persistent.content

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloaded")
data class DownloadedItemEntity(
    @PrimaryKey
    val id: String,
    val type: String,
    val launchUrl: String,
    val resourceId: String,
    val title: String,
    val courseThumbnail: String,

    var totalLikes: Int,
    var totalDisLikes: Int,
    var favourite: Boolean,
    var courseDuration: Int,
    var assignmentTitle: String,
    var description: String,

    var categories: String,
    var franchises: String,
    val assignmentID: String,
    val isLiked: Boolean,
    val isDisLiked: Boolean
)

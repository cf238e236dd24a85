/*
 * Holds one Room row per title in the statuses table, with launch timestamps, time spent and a
 * nullable status text.
 */
package com.nornetor.alcon.data.persistent.statuses

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "statuses")
data class TitleStatusEntity(
    @PrimaryKey
    @ColumnInfo(name = "titleId") val titleId: String,
    @ColumnInfo(name = "firstLaunchDate") val firstLaunchDate: Long,
    @ColumnInfo(name = "lastLaunchDate") val lastLaunchDate: Long,
    @ColumnInfo(name = "status") val status: String?,
    @ColumnInfo(name = "timeSpent") val timeSpent: Long,
    @ColumnInfo(name = "roundedTimeSpent") val roundedTimeSpent: Long,
)

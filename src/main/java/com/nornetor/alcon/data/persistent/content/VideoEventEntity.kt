package com.nornetor.alcon.data.persistent.content

import androidx.room.Entity

/**
 * The composite key keeps one row per resource and event type.
 */
@Entity(tableName = "video_events", primaryKeys = ["resourceId", "eventType"])
data class VideoEventEntity(
    var resourceId: String,
    var eventType: Int,
    var info: Long,
    var date: Long,
)

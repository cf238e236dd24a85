/*
 * One video event for a resource, dated by default at creation in milliseconds.
 */
package com.nornetor.alcon.data.content

data class VideoEvent(
    var resourceId: String,
    var eventType: Int,
    var info: Long,
    var date: Long = System.currentTimeMillis(),
)

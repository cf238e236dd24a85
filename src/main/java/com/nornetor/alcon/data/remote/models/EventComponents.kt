/*
 * Immutable record of one component: ids, title, and creation and modification timestamps as
 * strings.
 */
package com.nornetor.alcon.data.remote.models

data class EventComponents(
    val componentID: Int,
    val dateCreated: String,
    val dateLastModified: String,
    val iltScheduleComponentID: Int,
    val title: String
)

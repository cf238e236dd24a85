/*
 * Holds a title and a path, compared by value.
 */
package com.nornetor.alcon.ui.events.models

data class EventFileModel(
    val title: String,
    val path: String
)

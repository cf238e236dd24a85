/*
 * Holds an event's date and start and end times as nullable strings.
 */
package com.nornetor.alcon.data.remote.models

data class EventDates(
    val eventDate: String?,
    val eventEndTime: String?,
    val eventStartTime: String?
) {
    /**
     * The no-argument form sets every field to an empty string, not null.
     */
    constructor() : this("", "", "")
}

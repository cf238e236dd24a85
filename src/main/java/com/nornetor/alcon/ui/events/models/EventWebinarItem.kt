package com.nornetor.alcon.ui.events.models

/**
 * A webinar link of an event. The link opens only from 30 minutes before its start until 30
 * minutes after its end (linkAvailable); dateMsg is the text shown for its dates.
 */
data class EventWebinarItem(
    val scheduleID: String,
    val externalLinkID: String,
    val label: String,
    val url: String
) {
    var linkAvailable: Boolean = false
    var dateMsg: String = ""
    var linkUnavailableMsgRes: Int = 0
}

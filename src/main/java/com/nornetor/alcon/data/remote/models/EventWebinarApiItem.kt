/*
 * Holds one external link for a schedule; start and end are separate date and time strings, so
 * they must be combined and parsed before comparing.
 */
package com.nornetor.alcon.data.remote.models

data class EventWebinarApiItem(
    val externalLinkEndDate: String,
    val externalLinkEndTime: String,
    val externalLinkID: Int,
    val externalLinkLabel: String,
    val externalLinkStartDate: String,
    val externalLinkStartTime: String,
    val externalLinkURL: String,
    val scheduleID: Int
)

package com.nornetor.alcon.data.events

import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.utils.getEventThumbFull
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The pattern has no zone field, so every timestamp is read as UTC. This one instance is shared by
 * every caller of getDateFormat.
 */
private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
    this.timeZone = TimeZone.getTimeZone("UTC")
}

fun getDateFormat() = dateFormat

fun EventApiItem.toEventModel(): EventModel {
    val startDateMillis = getDateInMillis(iltDateStart, salesForceSchedule)
    val endDateMillis = getDateInMillis(iltDateEnd, salesForceSchedule)
    // When start and end parse to the same millis, or both are 0, endDate is sent as 0.
    return EventModel(
        id = scheduleID,
        title = title,
        content = description + scheduleDescription,
        isUserRegistered = isRegistered,
        startDate = startDateMillis,
        endDate = if (startDateMillis == endDateMillis) 0 else endDateMillis,
        remoteImage = getEventThumbFull(this@toEventModel),
        timeZone = iltType,
        location = getLocation(this@toEventModel),
        duration = iltType,
        showRegister = showShowRegister(this@toEventModel),
        attendeeStatus = attendeeStatus.orEmpty(),
        startTime = scheduleTitle.orEmpty(),
        isEventFull = isEventFull(this@toEventModel)
    )
}

private fun isEventFull(eventApiItem: EventApiItem): Boolean {
    // A registered user never sees an event as full, and neither does an event without a capacity
    // flag.
    return if (eventApiItem.isRegistered) false
    else if (eventApiItem.hasCapacityFlag.not()) false
    else eventApiItem.onlineAvailability <= 0
}

// Salesforce-scheduled events are not parsed and yield 0.
private fun getDateInMillis(date: String?, salesForceSchedule: Boolean): Long {
    // Null, empty or Salesforce dates give 0. A non-empty string that doesn't match the pattern
    // makes parse throw ParseException.
    return if (date.isNullOrEmpty() || salesForceSchedule) 0 else dateFormat.parse(date)?.time ?: 0
}

private fun getLocation(eventApiItem: EventApiItem): String {
    // iltTypeIDs 3, 4 and 5 get no location. Otherwise, null, empty and "." parts are skipped and
    // the rest are joined with ", ".
    return if (eventApiItem.iltTypeID in listOf(3, 4, 5)) ""
    else listOf(
        eventApiItem.locationName,
        eventApiItem.streetAddress,
        eventApiItem.city,
        eventApiItem.postalCode,
        eventApiItem.stateName,
        eventApiItem.countryName
    ).filter { !it.isNullOrEmpty() && it.trim() != "." }.joinToString()
}

fun showShowRegister(eventApiItem: EventApiItem): Boolean {
    /**The button never shows for closed events.
    Private events with iltTypeID 2 never show the button; other private events do.
    Otherwise, the button shows if the user is already registered, the event doesn't have capacity, or the OnlineAvailability is greater than 0.*/
    return if (eventApiItem.closedFlag) false
    else if (eventApiItem.privateFlag && eventApiItem.iltTypeID == 2) false
    else if (eventApiItem.isRegistered) true
    else if (eventApiItem.hasCapacityFlag.not()) true
    else if (eventApiItem.onlineAvailability <= 0) false else true
}

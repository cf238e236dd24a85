package com.nornetor.alcon.ui.events.models

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes
import kotlinx.parcelize.Parcelize

/**
 * An event as the lists and details show it. Its id is the schedule id as text; dates are epoch
 * milliseconds, 0 when there is none.
 */
@Parcelize
data class EventModel(
    val eventId: Int,
    override val title: String,
    override val description: String,
    var registered: Boolean,
    val startDate: Long,
    val endDate: Long,
    override val thumbPath: String,
    val timeZone: String,
    val location: String,
    val eventTypeLabel: String,
    val showRegister: Boolean,
    val attendeeStatus: String,
    val scheduleTitle: String,
    val isFullEvent: Boolean
) : HomeUiItem(id = eventId.toString(), title = title, thumbPath = thumbPath, description = description) {
    override fun type() = HomeItemTypes.Event

    override fun makeCopy(): HomeUiItem = copy()
}

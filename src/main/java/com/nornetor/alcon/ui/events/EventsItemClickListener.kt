/*
 * Holds the callback that is called with an event when its details are requested.
 */
package com.nornetor.alcon.ui.events

import com.nornetor.alcon.ui.events.models.EventModel

data class EventsItemClickListener(
    val detailsClickListener: (EventModel) -> Unit,
)

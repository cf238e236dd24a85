package com.nornetor.alcon.ui.events.models

import com.nornetor.alcon.utils.EventContentTypes

/** Item that is part of an event's content */
interface EventContentItem {
    /**
     * Callers use this to tell content kinds apart. itemId may be empty.
     */
    val type: EventContentTypes
    val itemId: String
}

/*
 * A titled phase header that is both a home list item and an event content item.
 */
package com.nornetor.alcon.ui.events.models

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.HomeItemTypes
import kotlinx.parcelize.Parcelize

/**
 * A phase header in an event's contents ("<phase> - <type>").
 */
@Parcelize
data class EventPhaseItem(
    override val title: String
) : HomeUiItem(), EventContentItem {
    /**
     * Shown under the Course home item type, while its content type below is Phase.
     */
    override fun type() = HomeItemTypes.Course

    override val type: EventContentTypes
        get() = EventContentTypes.Phase
    override val itemId: String
        get() = ""

    override fun makeCopy(): HomeUiItem = copy()
}

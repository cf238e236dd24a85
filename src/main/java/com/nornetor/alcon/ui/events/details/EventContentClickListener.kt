/*
 * Holds a callback that receives the clicked item and its click event type.
 */
package com.nornetor.alcon.ui.events.details

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes

data class EventContentClickListener(
    val itemClickListener: (item: HomeUiItem, types: ClickEventTypes) -> Unit
)

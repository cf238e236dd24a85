/*
 * Wraps one callback that receives a clicked EventContentItem and its click type.
 */
package com.nornetor.alcon.ui.collections

import com.nornetor.alcon.ui.events.models.EventContentItem
import com.nornetor.alcon.utils.ClickEventTypes

data class ContentClickListener(val itemClickListener: (EventContentItem, ClickEventTypes) -> Unit)

/*
 * Wraps one callback that receives a clicked HomeUiItem and its click type.
 */
package com.nornetor.alcon.ui.collections

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes

data class EventsCollectionsItemClickListener(val itemClickListener: (HomeUiItem, ClickEventTypes) -> Unit)

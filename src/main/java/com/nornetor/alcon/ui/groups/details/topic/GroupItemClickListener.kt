/*
 * Holds a callback taking a home item and its click type.
 */
package com.nornetor.alcon.ui.groups.details.topic

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes

data class GroupItemClickListener(val itemClickListener: (HomeUiItem, ClickEventTypes) -> Unit)

/*
 * Wraps a click callback receiving the clicked HomeUiItem and its ClickEventTypes.
 */
package com.nornetor.alcon.ui.groups

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes

data class GroupsItemClickListener(
    val itemClickListener: (HomeUiItem, ClickEventTypes) -> Unit
)

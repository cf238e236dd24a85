/*
 * Wraps one callback that receives the clicked home item and its click event type.
 */
package com.nornetor.alcon.ui.home

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes

data class HomeItemClickListener(
    val itemClickListener: (HomeUiItem, ClickEventTypes) -> Unit
)

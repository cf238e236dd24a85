/*
 * Holds the callback that receives a tapped item and the kind of click event.
 */
package com.nornetor.alcon.ui.events.details

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes

data class AssessmentClickListener(
    val itemClickListener: (HomeUiItem, ClickEventTypes) -> Unit
)

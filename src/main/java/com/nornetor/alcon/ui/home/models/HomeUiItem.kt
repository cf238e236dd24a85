/*
 * Base for home screen items: shared display fields with defaults, mutable like, dislike and
 * favourite state, and subclasses supplying their type and a copy.
 */
package com.nornetor.alcon.ui.home.models

import android.os.Parcelable
import com.nornetor.alcon.utils.HomeItemTypes

abstract class HomeUiItem(
    open val id: String = "",
    open val title: String = "",
    open val assignmentTitle: String = "",
    open var totalLikes: Int = 0,
    open var totalDisLikes: Int = 0,
    open val courseDuration: Int = 0,
    open val thumbPath: String = "",
    open val description: String = "",
    open val categories: String = "",
    open val franchises: String = "",
    open var favourite: Boolean = false,
    open var isLiked: Boolean = false,
    open var isDisLiked: Boolean = false,
) : Parcelable {

    abstract fun type(): HomeItemTypes

    abstract fun makeCopy(): HomeUiItem
}

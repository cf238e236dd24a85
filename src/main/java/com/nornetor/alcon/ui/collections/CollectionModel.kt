/*
 * Holds one collection's display data as a parcelable home-screen item, passing the shared fields
 * up to HomeUiItem, tagging itself with the Collection type and cloning itself through the
 * data-class copy.
 */
package com.nornetor.alcon.ui.collections

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionModel(
    override val title: String, override val id: String,
    override val thumbPath: String,
    val modules: Int,
    val duration: Int,
    override val description: String,
    val progress: Int,

    var statusColor :Int = 0,
    var status :Int = 0,
    var myCollection : Boolean =true
):HomeUiItem(id = id, title = title, thumbPath = thumbPath, description = description) {
    override fun type()= HomeItemTypes.Collection

    /**
     * The copy carries the same values, so changing statusColor, status or myCollection on it
     * leaves this instance unchanged.
     */
    override fun makeCopy(): HomeUiItem {
        return copy()
    }


}

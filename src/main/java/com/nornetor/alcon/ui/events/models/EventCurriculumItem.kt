/*
 * Groups child home items under a titled curriculum for an event's content list. The children live
 * in a private list declared outside the constructor, so the generated equals, hashCode and copy
 * ignore them, and the Parcel form carries only title and id.
 */
package com.nornetor.alcon.ui.events.models

import android.os.Parcel
import android.os.Parcelable

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.HomeItemTypes

data class EventCurriculumItem(
    override val title: String,
    override val id: String
) : HomeUiItem(), EventContentItem {
    private val itemList = mutableListOf<HomeUiItem>()

    /**
     * Returns the live list typed as read-only, so later addItem or addAll calls show through it.
     */
    fun getItems(): List<HomeUiItem> = itemList

    fun addItem(item: HomeUiItem) {
        itemList.add(item)
    }

    fun addAll(items: List<HomeUiItem>) {
        // Replaces rather than appends: existing children are dropped first.
        itemList.clear()
        itemList.addAll(items)
    }

    override val type: EventContentTypes
        get() = EventContentTypes.Curriculum
    override val itemId: String
        get() = id

    override fun type() = HomeItemTypes.Course

    /**
     * The copy starts with an empty child list.
     */
    override fun makeCopy(): HomeUiItem = this.copy()

    override fun toString(): String {
        return super.toString() + " items: $itemList"
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventCurriculumItem> {
        override fun createFromParcel(parcel: Parcel): EventCurriculumItem {
            return EventCurriculumItem(parcel)
        }

        override fun newArray(size: Int): Array<EventCurriculumItem?> {
            return arrayOfNulls(size)
        }
    }
}

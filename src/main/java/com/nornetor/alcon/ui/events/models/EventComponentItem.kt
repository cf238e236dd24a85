/*
 * Marks a titled component heading inside an event's content list, where it reports Component as
 * its content type.
 */
package com.nornetor.alcon.ui.events.models

import android.os.Parcel
import android.os.Parcelable

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.HomeItemTypes

data class EventComponentItem(
    override val title: String
) : HomeUiItem(), EventContentItem {
    /**
     * The home list type is Course, the same as EventCourseItem, so only the type property tells
     * the two apart.
     */
    override fun type() = HomeItemTypes.Course

    override val type: EventContentTypes
        get() = EventContentTypes.Component
    override val itemId: String
        get() = ""

    override fun makeCopy(): HomeUiItem = this.copy()

    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    /**
     * Only the title crosses the Parcel; the Parcel constructor reads that single string back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventComponentItem> {
        override fun createFromParcel(parcel: Parcel): EventComponentItem {
            return EventComponentItem(parcel)
        }

        override fun newArray(size: Int): Array<EventComponentItem?> {
            return arrayOfNulls(size)
        }
    }
}

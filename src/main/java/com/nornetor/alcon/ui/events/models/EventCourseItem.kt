/*
 * Wraps a CourseItem with a nesting depth, defaulting to 1, for an event's content list, and takes
 * itemId from the wrapped course. Parceling nests the course: writeToParcel lets the model write
 * itself first and then appends depth, and the Parcel constructor reads the course through its
 * CREATOR before it reads depth.
 */
package com.nornetor.alcon.ui.events.models

import android.os.Parcel
import android.os.Parcelable

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.HomeItemTypes

data class EventCourseItem(
    val model: CourseItem,
    val depth: Int = 1
) : HomeUiItem(), EventContentItem {
    override fun type(): HomeItemTypes = HomeItemTypes.Course

    override val type: EventContentTypes
        get() = EventContentTypes.Course
    override val itemId: String
        get() = model.id

    /**
     * The data class copy is shallow, so the copy shares the same CourseItem instance.
     */
    override fun makeCopy(): HomeUiItem = this.copy()

    constructor(parcel: Parcel) : this(
        model = CourseItem.CREATOR.createFromParcel(parcel),
        depth = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        model.writeToParcel(parcel, flags)
        parcel.writeInt(depth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventCourseItem> {
        override fun createFromParcel(parcel: Parcel): EventCourseItem {
            return EventCourseItem(parcel)
        }

        override fun newArray(size: Int): Array<EventCourseItem?> {
            return arrayOfNulls(size)
        }
    }
}

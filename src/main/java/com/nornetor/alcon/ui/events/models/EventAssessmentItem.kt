/*
 * Holds one assessment entry for the home list, with mutable status, progress, colour and launch
 * fields, and flattens it to an Android Parcel and back. The Parcel constructor must read values
 * in exactly the order writeToParcel writes them, so any new field goes in the same position in
 * both.
 */
package com.nornetor.alcon.ui.events.models

import android.os.Parcel
import android.os.Parcelable

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes

data class EventAssessmentItem(
    override val id: String,
    override val title: String,
    override val description: String,
    var status: Int = 0,
    var progress: Int = 0,
    var statusColor: Int = 0,
    var canLaunch: Boolean = false,
    var unavailableLabelRes: Int = 0,
    var unavailableValue: String = ""
) : HomeUiItem(id, title, description = description), Parcelable {
    override fun type() = HomeItemTypes.Assessment

    override fun makeCopy() = this.copy()

    /**
     * Each string is forced non-null with !!, so a Parcel holding a null string slot throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(status)
        parcel.writeInt(progress)
        parcel.writeInt(statusColor)
        // Stored as an int; reading treats any nonzero value as true.
        parcel.writeInt(if (canLaunch) 1 else 0)
        parcel.writeInt(unavailableLabelRes)
        parcel.writeString(unavailableValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventAssessmentItem> {
        override fun createFromParcel(parcel: Parcel): EventAssessmentItem {
            return EventAssessmentItem(parcel)
        }

        override fun newArray(size: Int): Array<EventAssessmentItem?> {
            return arrayOfNulls(size)
        }
    }
}

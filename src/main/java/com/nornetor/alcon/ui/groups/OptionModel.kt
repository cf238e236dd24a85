/*
 * Holds an option's numeric id and name, and lets Android's Parcel machinery write it out and
 * rebuild it.
 */
package com.nornetor.alcon.ui.groups

import android.os.Parcel
import android.os.Parcelable

data class OptionModel(
    val optionID: Int,
    val optionName: String,
) : Parcelable {
    /**
     * Reads the int and then the string, matching the order writeToParcel writes them; changing
     * either order alone would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        optionID = parcel.readInt(),
        optionName = parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(optionID)
        parcel.writeString(optionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionModel> {

        override fun createFromParcel(parcelIn: Parcel): OptionModel {
            return OptionModel(parcelIn)
        }

        override fun newArray(size: Int): Array<OptionModel?> {
            // Each slot starts null for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}

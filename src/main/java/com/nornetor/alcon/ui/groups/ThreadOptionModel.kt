/*
 * Holds one poll option of a thread with its vote counts and percentage. It writes to and reads
 * from a Parcel in a fixed int, string, int, int, string, int order. ThreadModel embeds these
 * fields inline in its own parcel and reads them back through CREATOR, so both sides must keep
 * this order.
 */
package com.nornetor.alcon.ui.groups

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field other than optionID and optionName defaults to 0 or an empty string when omitted.
 */
data class ThreadOptionModel(
    val optionID: Int,
    val optionName: String,
    val optionPercentage: Int = 0,
    val optionVoteTotal: Int = 0,
    val threadID: String = "",
    val threadVoteTotal: Int = 0
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. A mismatch shifts every following value, including
     * the fields of later options inside a ThreadModel parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(optionID)
        parcel.writeString(optionName)
        parcel.writeInt(optionPercentage)
        parcel.writeInt(optionVoteTotal)
        parcel.writeString(threadID)
        parcel.writeInt(threadVoteTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreadOptionModel> {
        override fun createFromParcel(parcel: Parcel): ThreadOptionModel {
            return ThreadOptionModel(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<ThreadOptionModel?> {
            return arrayOfNulls(size)
        }
    }

}

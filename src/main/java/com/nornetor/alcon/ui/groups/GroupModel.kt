/*
 * Represents a group as a home list item that can travel through an Android Parcel. The groupId
 * doubles as the item id, and the companion CREATOR rebuilds an instance by reading fields in the
 * same order writeToParcel writes them.
 */
package com.nornetor.alcon.ui.groups

import android.os.Parcel
import android.os.Parcelable
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes

/**
 * The base item id is groupId as text, so groupId 42 gives id "42"; requirements is the only
 * nullable property.
 */
data class GroupModel(
    val groupId: Int,
    override val title: String,
    override val description: String,
    val createdBy: String,
    val startDate: String,
    val endDate: String,
    override val thumbPath: String,
    override val assignmentTitle: String,
    val isJoined: Boolean,
    val infoLabel: String,
    val membersCount: Int,
    val joinedDate: String,
    val isOwnerFlag: Boolean,
    val requirementsFlag: Boolean,
    val requirements: String?,
    val status: Int,
    val daysToEnd: Int
) : HomeUiItem(
    id = groupId.toString(),
    title = title,
    assignmentTitle = assignmentTitle,
    thumbPath = thumbPath
), Parcelable {
    /**
     * copy() with no arguments gives a new instance with equal field values.
     */
    override fun makeCopy(): HomeUiItem = copy()
    override fun type(): HomeItemTypes = HomeItemTypes.Event

    companion object CREATOR : Parcelable.Creator<GroupModel> {
        /**
         * Reads must follow writeToParcel field for field; booleans come back true for any
         * non-zero int, and a null read for any string except requirements throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel) = GroupModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<GroupModel>(size)
    }

    /**
     * Zero reports that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(groupId)
        writeString(title)
        writeString(description)
        writeString(createdBy)
        writeString(startDate)
        writeString(endDate)
        writeString(thumbPath)
        writeString(assignmentTitle)
        writeInt(if (isJoined) 1 else 0)
        writeString(infoLabel)
        writeInt(membersCount)
        writeString(joinedDate)
        writeInt(if (isOwnerFlag) 1 else 0)
        writeInt(if (requirementsFlag) 1 else 0)
        writeString(requirements)
        writeInt(status)
        writeInt(daysToEnd)
    }
}

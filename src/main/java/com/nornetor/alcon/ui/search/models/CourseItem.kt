/*
 * Carries one course entry as a HomeUiItem, adds playback, download and progress fields, and makes
 * it Parcelable. writeToParcel writes each constructor property in a fixed order.
 * Creator.createFromParcel reads them back in that same order to rebuild the item, and CREATOR
 * exposes that Creator.
 */
package com.nornetor.alcon.ui.search.models

import android.os.Parcel
import android.os.Parcelable

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes

data class CourseItem(
    override val id: String,
    override val title: String,
    override val assignmentTitle: String,
    override var totalLikes: Int,
    override var totalDisLikes: Int,
    override val courseDuration: Int,
    override val thumbPath: String,
    override val description: String,
    override val categories: String,
    override val franchises: String,
    val url : String,
    val duration: Int,
    var downloaded: Boolean = false,
    val contentType: String,
    val resId: String,
    var downloadProgress: Int,
    override var favourite: Boolean,
    var status: Int = 0,
    var progress: Int = 0,
    var statusColor: Int = 0,
    val assignmentID: String,
    var type: HomeItemTypes,
    override var isLiked: Boolean,
    override var isDisLiked: Boolean,
) : HomeUiItem(id, title, assignmentTitle, totalLikes, totalDisLikes, courseDuration, thumbPath, description, categories, franchises, favourite, isLiked, isDisLiked) {

    /**
     * copy() rebuilds only from constructor properties, so on the copy isCurriculumItem and
     * podcastId go back to false and an empty string.
     */
    override fun makeCopy(): CourseItem {
        return copy()
    }

    /**
     * Declared in the body, so this and podcastId are left out of equals, hashCode, copy and the
     * parcel.
     */
    var isCurriculumItem: Boolean = false

    var podcastId: String = ""

    override fun type(): HomeItemTypes {
        return type
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel argument for argument, because adding, dropping
     * or moving a field on one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(assignmentTitle)
        parcel.writeInt(totalLikes)
        parcel.writeInt(totalDisLikes)
        parcel.writeInt(courseDuration)
        parcel.writeString(thumbPath)
        parcel.writeString(description)
        parcel.writeString(categories)
        parcel.writeString(franchises)
        parcel.writeString(url)
        parcel.writeInt(duration)
        // Booleans go out as 1 or 0, and the reader takes any nonzero value as true.
        parcel.writeInt(if (downloaded) 1 else 0)
        parcel.writeString(contentType)
        parcel.writeString(resId)
        parcel.writeInt(downloadProgress)
        parcel.writeInt(if (favourite) 1 else 0)
        parcel.writeInt(status)
        parcel.writeInt(progress)
        parcel.writeInt(statusColor)
        parcel.writeString(assignmentID)
        // Written by enum name, so valueOf in createFromParcel throws for a name HomeItemTypes no
        // longer has.
        parcel.writeString(type.name)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isDisLiked) 1 else 0)
    }

    class Creator : Parcelable.Creator<CourseItem> {
        /**
         * Each !! throws if a string slot reads back null, and the writer fills those slots only
         * from non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel): CourseItem {
            return CourseItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                HomeItemTypes.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CourseItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseItem> = Creator()
    }
}

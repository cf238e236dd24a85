/*
 * Represents a resource entry as a HomeUiItem, passing the shared fields up to it and adding a
 * resource type and launch URL. It implements Parcelable by hand: writeToParcel writes the fields
 * in a fixed order, and Creator.createFromParcel reads them back in that same order. The public
 * CREATOR field exposes that Creator.
 */
package com.nornetor.alcon.ui.search.models

import android.os.Parcel
import android.os.Parcelable
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.ResourceTypes

data class ResourceItem(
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
    val resourceType: ResourceTypes,
    val launchUrl: String,
    override var favourite: Boolean,
    override var isLiked: Boolean,
    override var isDisLiked: Boolean
) : HomeUiItem(
    id, title, assignmentTitle, totalLikes, totalDisLikes,
    courseDuration, thumbPath, description, categories, franchises,
    favourite, isLiked, isDisLiked
) {
    /**
     * Uses the data class copy, so the result carries the same field values, including the current
     * like, dislike and favourite state.
     */
    override fun makeCopy(): ResourceItem {
        return copy()
    }

    override fun type(): HomeItemTypes {
        return HomeItemTypes.Resources
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(assignmentTitle)
        out.writeInt(totalLikes)
        out.writeInt(totalDisLikes)
        out.writeInt(courseDuration)
        out.writeString(thumbPath)
        out.writeString(description)
        out.writeString(categories)
        out.writeString(franchises)
        // Writes the enum by constant name, so renaming a ResourceTypes constant makes enumValueOf
        // throw IllegalArgumentException when reading a parcel written under the old name.
        out.writeString(resourceType.name)
        out.writeString(launchUrl)
        // Booleans go out as 1 or 0 and are read back as != 0.
        out.writeInt(if (favourite) 1 else 0)
        out.writeInt(if (isLiked) 1 else 0)
        out.writeInt(if (isDisLiked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResourceItem> {
        override fun createFromParcel(parcel: Parcel): ResourceItem {
            // Arguments are read in exactly the write order, so a field added or moved in
            // writeToParcel must change here at the same position.
            return ResourceItem(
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
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResourceItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceItem> = Creator()
    }
}

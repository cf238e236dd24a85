/*
 * Models one curriculum node in a collection tree: a title and id, flags for its place in the tree
 * (isChild, depth), and an ordered list of child HomeUiItems. The node can be copied and sent
 * through a Parcel. Only the four constructor values take part in copy, equality, hashing and
 * parceling, so the child list is left out of all of them.
 */
package com.nornetor.alcon.ui.collections.details

import android.os.Parcel
import android.os.Parcelable
import com.nornetor.alcon.ui.events.models.EventContentItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.HomeItemTypes

data class CollectionCurriculumItem(
    override val title: String,
    override val id: String,
    val isChild: Boolean,
    var depth: Int
) : HomeUiItem(), EventContentItem, Parcelable {
    /**
     * Declared in the body, not the constructor, so it is not a data class property: copy() starts
     * with a new empty list, and equals and the Parcel methods ignore it.
     */
    private val itemList = arrayListOf<HomeUiItem>()

    val items: List<HomeUiItem>
        get() = itemList

    override val itemId
        get() = id

    override val type: EventContentTypes
        get() = EventContentTypes.Curriculum

    override fun makeCopy(): HomeUiItem {
        // The returned copy keeps the same four values but has no children.
        return this.copy()
    }

    override fun type() = HomeItemTypes.Collection

    fun addItem(item: HomeUiItem) {
        itemList.add(item)
    }

    /**
     * Replaces rather than appends: any existing children are dropped first.
     */
    fun addAll(items: List<HomeUiItem>) {
        itemList.clear()
        itemList.addAll(items)
    }

    override fun toString(): String {
        return "${super.toString()} items: $itemList"
    }

    /**
     * Compares only the constructor values, so two nodes with different children are equal.
     * hashCode below uses the same four fields so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionCurriculumItem) return false

        return title == other.title &&
                id == other.id &&
                isChild == other.isChild &&
                depth == other.depth
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + if (isChild) 1 else 0
        result = 31 * result + depth
        return result
    }

    companion object CREATOR : Parcelable.Creator<CollectionCurriculumItem> {
        override fun createFromParcel(parcel: Parcel): CollectionCurriculumItem {
            // Reads in the exact order writeToParcel writes: title, id, isChild as an int, then
            // depth. A null string throws here, and children are not restored.
            return CollectionCurriculumItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CollectionCurriculumItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(title)
        writeString(id)
        // The Boolean is stored as 1 or 0. createFromParcel treats any nonzero value as true.
        writeInt(if (isChild) 1 else 0)
        writeInt(depth)
    }
}

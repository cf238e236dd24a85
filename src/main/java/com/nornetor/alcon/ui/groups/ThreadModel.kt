/*
 * Represents a discussion thread, which may be a poll, as a home-feed item and moves it through an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 * Booleans are stored as 1 or 0. Poll options are stored as a presence flag, a count, and then
 * each option's own fields inline. CREATOR rebuilds instances from that stream.
 */
package com.nornetor.alcon.ui.groups

import android.os.Parcel
import android.os.Parcelable
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes

/**
 * threadId, threadName, comment (as description), thumbPath and isLiked are also passed up to
 * HomeUiItem, so the base item holds those same values.
 */
data class ThreadModel(
    val threadId: String,
    val threadName: String,
    val comment: String,
    val isOwner: Boolean,
    val ownerId: String,
    val ownerName: String,
    val likes: Int,
    override val thumbPath: String,
    override var isLiked: Boolean = false,
    val isNew: Boolean = false,
    val type: Int,
    val pollDuration: Int,
    val comments: Int,
    val topicID: String,
    val totalPollOptions: Int,
    val totalComments: Int,
    val isPollVoteSubmitted: Boolean,
    val pollDaysRemaining: Int,
    val isPollClosed: Boolean,
    var options: List<ThreadOptionModel>? = null
) : HomeUiItem(threadId, threadName, thumbPath = thumbPath, description = comment, isLiked = isLiked) {

    /**
     * A data-class copy is shallow, so the copy shares the same options list instance with this
     * object.
     */
    override fun makeCopy(): HomeUiItem {
        return this.copy()
    }

    /**
     * Every thread reports HomeItemTypes.Collection, whatever its own type field holds.
     */
    override fun type(): HomeItemTypes {
        return HomeItemTypes.Collection
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, and reordering or retyping
     * one side shifts every later read. Each string uses !!, so reading a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        options = if (parcel.readInt() == 0) null else {
            // For example, two options are written as 1, then 2, then six fields per option. Here
            // the flag reads 1, size reads 2, and the loop consumes both options in turn.
            val size = parcel.readInt()
            val listItems: ArrayList<ThreadOptionModel> = ArrayList(size)
            for (i in 0 until size) {
                listItems.add(ThreadOptionModel.CREATOR.createFromParcel(parcel))
            }
            listItems
        }

    )

    /**
     * Values are written by position with no names, so this order is the contract the Parcel
     * constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(threadId)
        parcel.writeString(threadName)
        parcel.writeString(comment)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeString(ownerId)
        parcel.writeString(ownerName)
        parcel.writeInt(likes)
        parcel.writeString(thumbPath)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(type)
        parcel.writeInt(pollDuration)
        parcel.writeInt(comments)
        parcel.writeString(topicID)
        parcel.writeInt(totalPollOptions)
        parcel.writeInt(totalComments)
        parcel.writeInt(if (isPollVoteSubmitted) 1 else 0)
        parcel.writeInt(pollDaysRemaining)
        parcel.writeInt(if (isPollClosed) 1 else 0)
        // A 0 flag marks a null list. An empty list writes 1 followed by a size of 0, so it comes
        // back empty rather than null.
        if(options ==null){
            parcel.writeInt(0);
        }else{
            parcel.writeInt(1);
            parcel.writeInt(options!!.size)
            options!!.forEach {
                // Each option writes its fields straight into this same parcel, with no marker or
                // length of its own.
                it.writeToParcel(parcel,flags)
            }
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the field name Parcelable expects for rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<ThreadModel> {
        override fun createFromParcel(parcel: Parcel): ThreadModel {
            return ThreadModel(parcel)
        }

        override fun newArray(size: Int): Array<ThreadModel?> {
            return arrayOfNulls(size)
        }
    }

}

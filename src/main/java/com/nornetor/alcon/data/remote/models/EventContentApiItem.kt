/*
 * Gson maps one event content record from JSON into this data class, which serves it through the
 * shared ContentApiItem type. The abstract properties are backed by the JSON-mapped fields, so
 * favourite, like and dislike changes made through the base type write straight into the fields
 * Gson fills. makeCopy gives callers a separate instance to change.
 */
package com.nornetor.alcon.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string, not the Kotlin property name, decides which JSON key fills a field,
 * so completeOnceFlag is filled from the key competeOnceFlag.
 */
data class EventContentApiItem (
    @SerializedName("categories")
    val categories: String?,
    @SerializedName("childCurriculumID")
    val childCurriculumID : Int,
    @SerializedName("competeOnceFlag")
    val completeOnceFlag : Boolean,
    @SerializedName("completionDate")
    val completionDate : String?,
    @SerializedName("componentID")
    val componentID : Int,
    @SerializedName("componentTitle")
    val componentTitle : String,
    @SerializedName("courseDescription")
    val courseDescription: String?,
    @SerializedName("courseDuration")
    val courseDuration : Int,
    @SerializedName("courseThumbnail")
    val courseThumbnail : String?,
    @SerializedName("courseTitle")
    val courseTitle : String?,
    @SerializedName("curriculumActiveFlag")
    val curriculumActiveFlag : Boolean,
    @SerializedName("curriculumID")
    val curriculumID : Int,
    @SerializedName("curriculumItemID")
    val curriculumItemID : String?,
    @SerializedName("curriculumTitle")
    val curriculumTitle : String?,
    @SerializedName("depth")
    val depth : Int,
    @SerializedName("displayOrder")
    val displayOrder : Int,
    @SerializedName("favouriteFlag")
    var favouriteFlag : Boolean,
    @SerializedName("franchises")
    val franchises: String?,
    @SerializedName("hierarchy")
    val hierarchy: String?,
    @SerializedName("iltid")
    val iltid : Int,
    @SerializedName("itemTypeID")
    val itemTypeID : Int,
    @SerializedName("learningIdentifier")
    val learningIdentifier : String?,
    @SerializedName("parentHierarchy")
    val parentHierarchy : String?,
    @SerializedName("phaseCurriculumItemID")
    val phaseCurriculumItemID : Int,
    @SerializedName("phaseID")
    val phaseID : Int,
    @SerializedName("phaseTitle")
    val phaseTitle : String?,
    @SerializedName("phaseType")
    val phaseType : String?,
    @SerializedName("presenterAvailable")
    val presenterAvailable : Boolean,
    @SerializedName("presenterAvailableFromDate")
    val presenterAvailableFromDate : String?,
    @SerializedName("presenterAvailableToDate")
    val presenterAvailableToDate : String?,
    @SerializedName("presenterEmail")
    val presenterEmail : String?,
    @SerializedName("presenterName")
    val presenterName : String?,
    @SerializedName("thumbsUp")
    var thumbsUp : Boolean,
    @SerializedName("scheduleID")
    val scheduleID : Int,
    @SerializedName("score")
    val score : Int,
    @SerializedName("status")
    val status : String?,
    @SerializedName("subcategories")
    val subcategories: String?,
    @SerializedName("totalThumbsUp")
    var totalThumbsUp : Int,
    @SerializedName("totalThumbsDown")
    var totalThumbsDown : Int,
    @SerializedName("thumbsDown")
    var thumbsDown: Boolean
) : ContentApiItem() {
    // A null learningIdentifier yields an empty id, so every such item reports the same id.
    override val id: String
        get() = learningIdentifier ?: ""

    // Setting isFavorite through the base type changes favouriteFlag itself, which is the only
    // place this state is held.
    override var isFavorite: Boolean
        get() = favouriteFlag
        set(value) {
            favouriteFlag = value
        }

    override var likeValue: Boolean
        get() = thumbsUp
        set(value) {
            thumbsUp = value
        }

    // The counter setters store whatever value they are given, and no accessor here links a flag
    // to its total, so toggling likeValue leaves totalLikes unchanged.
    override var totalLikes: Int
        get() = totalThumbsUp
        set(value) {
            totalThumbsUp = value
        }

    override var disLikeValue: Boolean
        get() = thumbsDown
        set(value) {
            thumbsDown = value
        }

    override var totalDisLikes: Int
        get() = totalThumbsDown
        set(value) {
            totalThumbsDown = value
        }
    // copy() carries every constructor field, including the current var values, so the copy starts
    // with the same favourite and like state. Changing its flags or counters afterwards leaves
    // this instance untouched, since those fields hold primitives.
    override fun makeCopy(): ContentApiItem {
        return copy()
    }

    // Both category ids are constant empty strings and never read the categories or subcategories
    // fields.
    override val categoryId: String
        get() = ""
    override val subCategoryId: String
        get() = ""
}

/*
 * Holds one collection record as returned by the remote API and adapts it to the ContentApiItem
 * contract. Its id comes from assignmentID, while the favorite, like and count members return
 * fixed values and ignore writes.
 */
package com.nornetor.alcon.data.remote.models

data class CollectionApiItem(
    val activeFlag: Boolean,
    val assignmentFileID: Int,
    val assignmentFileName: String,
    val assignmentFilePath: String,
    val assignmentID: Int,
    val assignmentLearnings: String,
    val baseDescription: String,
    val baseTitle: String,
    val dateCreated: String,
    val dateLastModified: String,
    val description: String,
    val displayMode: Boolean,
    val featuredFlag: Boolean,
    val franchiseID: Int,
    val franchiseName: String,
    val languageCode: String,
    val languageName: String,
    val privateFlag: Boolean,
    val randomLearningIdentifier: String,
    val recentlyAddedFlag: Boolean,
    val title: String,
    val totalCourses: Int,
    val totalDuration: Int,
    val totalDurationInSecs: Int
) : ContentApiItem() {
    /**
     * Each overridden setter in this class discards its value, so assignments never change what
     * the getters return.
     */
    override var isFavorite: Boolean
        get() = false
        set(_) {}

    /**
     * A copy() with no arguments builds a separate instance holding the same field values.
     */
    override fun makeCopy(): ContentApiItem {
        return copy()
    }

    /**
     * The integer assignmentID becomes the string id, so 42 becomes "42".
     */
    override val id: String
        get() = assignmentID.toString()

    override var likeValue: Boolean
        get() = false
        set(_) {}

    override var disLikeValue: Boolean
        get() = false
        set(_) {}

    override var totalLikes: Int
        get() = 0
        set(_) {}

    override var totalDisLikes: Int
        get() = 0
        set(_) {}

    override val subCategoryId: String
        get() = ""

    override val categoryId: String
        get() = ""

}

package com.nornetor.alcon.data.remote.models

/**
 * A new item starts with downloaded false, childCurriculumActiveFlag false and childCurriculumID 0
 * unless they are passed in.
 */
data class CourseApiItem(
    var approvalDate: String?,
    var assessmentIdentifier: String?,
    var assignmentID: Int,
    var assignmentTitle: String?,
    var categories: String?,
    var categoryID: String?,
    var closedCaptions: String?,
    var completeOnceFlag: Boolean,
    var courseDescription: String?,
    var courseDuration: Int,
    var courseThumbnail: String?,
    var curriculumActiveFlag: Boolean,
    var curriculumAssessmentID: Int,
    var curriculumID: Int,
    var depth: Int,
    var displayOrder: Int,
    var favouriteFlag: Boolean,
    var franchiseID: String?,
    var franchises: String?,
    var hierarchy: String?,
    var itemTypeID: Int,
    var languageCode: String?,
    var learningIdentifier: String,
    var optIn: Boolean,
    var parentHierarchy: String?,
    var thumbsUp: Boolean,
    var sequentialCurriculumFlag: Boolean,
    var sequentialFlag: Boolean,
    var subCategoryID: String?,
    var subcategories: String?,
    var title: String,
    var downloaded: Boolean = false,
    var totalThumbsUp: Int,
    var totalThumbsDown: Int,
    var thumbsDown: Boolean,
    var childCurriculumActiveFlag: Boolean = false,
    var childCurriculumID: Int = 0
) : ContentApiItem() {
    override fun getId(): String {
        return learningIdentifier
    }

    override fun isFavorite(): Boolean {
        return favouriteFlag
    }

    override fun setFavorite(favorite: Boolean) {
        favouriteFlag = favorite
    }

    override fun getLikeValue(): Boolean {
        return thumbsUp
    }

    override fun setLikeValue(like: Boolean) {
        thumbsUp = like
    }

    override fun setTotalLikes(totalLikes: Int) {
        totalThumbsUp = totalLikes
    }

    override fun getTotalLikes(): Int {
        return totalThumbsUp
    }

    override fun setTotalDisLikes(totalDisLikes: Int) {
        totalThumbsDown = totalDisLikes
    }

    override fun getTotalDisLikes(): Int {
        return totalThumbsDown
    }

    /**
     * The data class copy() duplicates every constructor property; all of them are strings,
     * numbers or booleans, so changing a flag on the copy leaves this item untouched.
     */
    override fun makeCopy(): ContentApiItem {
        return copy()
    }

    /**
     * A null categoryID comes back as an empty string, so callers never get null but cannot tell a
     * missing category from an empty one.
     */
    override fun getCategoryId(): String {
        return categoryID?:""
    }

    /**
     * Same null-to-empty rule as getCategoryId.
     */
    override fun getSubCategoryId(): String {
        return subCategoryID?:""
    }

    override fun getDisLikeValue(): Boolean {
        return thumbsDown
    }

    override fun setDisLikeValue(disLike: Boolean) {
        thumbsDown = disLike
    }

}

/*
 * Holds one course record from the remote API and exposes it through the ContentApiItem contract.
 * Each overridden member is a computed property over a constructor field, so reads and writes
 * through the base type change that same field. Examples are favourite to favouriteFlag and likes
 * to thumbsUp and totalThumbsUp. Copies made with makeCopy are independent of this instance.
 */
package com.nornetor.alcon.data.remote.models

/**
 * The downloaded, childCurriculumActiveFlag and childCurriculumID fields have defaults (false,
 * false, 0), so a constructor call may omit them.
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
    /**
     * The identifier comes straight from learningIdentifier, which is non-null, so id never needs
     * a fallback.
     */
    override val id: String
        get() {
            return learningIdentifier
        }

    override var isFavorite: Boolean
        get() {
            return favouriteFlag
        }
        set(favorite) {
            favouriteFlag = favorite
        }

    override var likeValue: Boolean
        get() {
            return thumbsUp
        }
        set(like) {
            thumbsUp = like
        }

    override var totalLikes: Int
        get() {
            return totalThumbsUp
        }
        set(totalLikes) {
            totalThumbsUp = totalLikes
        }

    override var totalDisLikes: Int
        get() {
            return totalThumbsDown
        }
        set(totalDisLikes) {
            totalThumbsDown = totalDisLikes
        }

    /**
     * The data-class copy() duplicates every constructor property. Changing isFavorite or
     * likeValue on the copy therefore leaves this object unchanged.
     */
    override fun makeCopy(): ContentApiItem {
        return copy()
    }

    /**
     * A null categoryID becomes an empty string, while "12" stays "12". The same rule applies to
     * subCategoryId below.
     */
    override val categoryId: String
        get() {
            return categoryID?:""
        }

    override val subCategoryId: String
        get() {
            return subCategoryID?:""
        }

    override var disLikeValue: Boolean
        get() {
            return thumbsDown
        }
        set(disLike) {
            thumbsDown = disLike
        }
}

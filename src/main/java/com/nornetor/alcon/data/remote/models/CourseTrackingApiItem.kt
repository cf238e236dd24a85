/*
 * Holds one tracking record from a remote source as a flat, immutable set of assessment,
 * assignment, audit, course and curriculum fields, with no logic beyond what a Kotlin data class
 * generates.
 */
package com.nornetor.alcon.data.remote.models

/**
 * Equality, hashCode, toString and copy all use every listed property; only title is declared
 * nullable, and all date values stay as raw strings that are never parsed here.
 */
data class CourseTrackingApiItem(
    val assessmentCompletionDate: String,
    val assessmentIdentifier: String,
    val assessmentScore: Int,
    val assessmentStatus: String,
    val assessmentTitle: String,
    val assignmentID: Int,
    val assignmentItemID: Int,
    val assignmentTitle: String,
    val auditComment: String,
    val auditCompletionDate: String,
    val auditDateLastModified: String,
    val auditScore: Int,
    val auditStatus: String,
    val childCurriculumID: Int,
    val completeOnceFlag: Boolean,
    val completedFlag: Boolean,
    val completionDate: String,
    val courseDescription: String,
    val courseDuration: Int,
    val courseID: String,
    val courseThumbnail: String,
    val curriculumActiveFlag: Boolean,
    val curriculumAssessmentID: Int,
    val curriculumID: Int,
    val curriculumItemID: Int,
    val curriculumType: String,
    val depth: Int,
    val displayOrder: Int,
    val hierarchy: String,
    val itemTypeID: Int,
    val learningIdentifier: String,
    val parentHierarchy: String,
    val score: Int,
    val sequentialCurriculumFlag: Boolean,
    val sequentialFlag: Boolean,
    val status: String,
    val thresholdLimit: Int,
    val title: String?,
    val trackingID: Int
)

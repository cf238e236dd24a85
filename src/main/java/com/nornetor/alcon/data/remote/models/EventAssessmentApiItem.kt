/*
 * Immutable value holder for one scheduled assessment: start and end dates and times kept as
 * separate strings with a time zone, plus score, retake limits and display flags.
 */
package com.nornetor.alcon.data.remote.models

/**
 * Only file name, file path, status and description may be null.
 */
data class EventAssessmentApiItem(
    val assessmentEndDate: String,
    val assessmentEndTime: String,
    val assessmentFileName: String?,
    val assessmentFilePath: String?,
    val assessmentIdentifier: String,
    val assessmentStartDate: String,
    val assessmentStartTime: String,
    val assessmentStatus: String?,
    val completionDate: String,
    val description: String?,
    val enableRetakesFlag: Boolean,
    val ilTScheduleAssessmentID: Int,
    val maxRetakes: Int,
    val overrideRetake: Boolean,
    val score: Int,
    val suppressScoreFlag: Boolean,
    val timeZoneName: String,
    val title: String,
    val trackingID: Int,
    val tzid: String
)

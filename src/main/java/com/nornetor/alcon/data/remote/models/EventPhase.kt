/*
 * Holds one phase of an event as plain values; phaseOrder is an Int for placing phases in order.
 */
package com.nornetor.alcon.data.remote.models

data class EventPhase(
    val componentID: Int,
    val iltScheduleComponentID: Int,
    val instructorFlag: Boolean,
    val passingScore: Int,
    val phaseID: Int,
    val phaseOrder: Int,
    val phaseType: String,
    val phaseTypeID: Int,
    val suppressScore: Boolean,
    val title: String,
    val trainerEmail: String
)

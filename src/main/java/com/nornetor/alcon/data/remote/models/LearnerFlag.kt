/*
 * Pairs a numeric learner flag ID with its name.
 */
package com.nornetor.alcon.data.remote.models

data class LearnerFlag(
    val learnerFlagID: Int,
    val learnerFlagName: String
)

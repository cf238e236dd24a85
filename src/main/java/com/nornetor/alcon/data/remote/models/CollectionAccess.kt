/*
 * Holds an integer assignment ID with an opt-in flag as one immutable value.
 */
package com.nornetor.alcon.data.remote.models

data class CollectionAccess(
    val assignmentID: Int,
    val optedIn: Boolean
)

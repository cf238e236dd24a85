/*
 * Holds one title's details; only dueDate and imageSetId are nullable, imageSetId defaulting to
 * null.
 */
package com.nornetor.alcon.data.remote.models

data class Title(
    val assignmentLevel: String,
    val content: Content,
    val dueDate: String?,
    val id: String,
    val description: String,
    val imageSetId: String? = null,
    val title: String,
    val duration:String
)

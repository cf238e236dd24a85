/*
 * Holds one option tied to a topic through topicID.
 */
package com.nornetor.alcon.data.remote.models.groups

/**
 * Only dateLastModified may be null.
 */
data class OptionApiModel(
    val dateCreated: String,
    val dateLastModified: String?,
    val optionID: Int,
    val optionName: String,
    val topicID: Int
)

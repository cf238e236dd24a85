/*
 * Result of adding a message: a message, a success flag and the new message ID.
 */
package com.nornetor.alcon.data.remote.models.groups

data class AddMessageApiModel(
    val message: String,
    val successful: Boolean,
    val messageID: Int
)

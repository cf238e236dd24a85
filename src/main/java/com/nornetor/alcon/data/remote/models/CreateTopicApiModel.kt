/*
 * Server reply to creating a topic: success flag, message and new topic id.
 */
package com.nornetor.alcon.data.remote.models

data class CreateTopicApiModel(
    val message: String,
    val successful: Boolean,
    val topicID: Int
)

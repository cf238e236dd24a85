/*
 * Server reply to creating a thread: success flag, message and new thread id.
 */
package com.nornetor.alcon.data.remote.models

data class CreateThreadApiModel(
    val message: String,
    val successful: Boolean,
    val threadID: Int
)

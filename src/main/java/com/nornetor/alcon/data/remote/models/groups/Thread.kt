/*
 * Pairs a thread's ID with its list of result items.
 */
package com.nornetor.alcon.data.remote.models.groups

data class Thread(
    val options: List<ThreadResultApiItem>,
    val threadID: Int
)

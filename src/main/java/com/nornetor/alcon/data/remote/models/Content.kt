/*
 * Pairs a content id with the list of resources belonging to it.
 */
package com.nornetor.alcon.data.remote.models

data class Content(
    val contentId: String,
    val resources: List<Resource>
)

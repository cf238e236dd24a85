/*
 * Holds three string references for one item: resource, stream and binary.
 */
package com.nornetor.alcon.data.remote.models

data class Links(
    val resource: String,
    val stream: String,
    val binary: String
    )

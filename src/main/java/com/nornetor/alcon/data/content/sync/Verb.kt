package com.nornetor.alcon.data.content.sync

/**
 * A statement's verb; only its id is read.
 */
data class Verb(
    val id: String
)

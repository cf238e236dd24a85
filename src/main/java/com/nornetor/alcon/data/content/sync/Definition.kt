package com.nornetor.alcon.data.content.sync

/**
 * A statement object's definition; only its type is read.
 */
data class Definition(
    val type: String
)

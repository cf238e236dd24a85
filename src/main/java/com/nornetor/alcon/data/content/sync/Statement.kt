/*
 * Immutable statement record combining id, target object, timestamp, verb and context.
 */
package com.nornetor.alcon.data.content.sync

data class Statement(
    val id: String,
    val `object`: Object,
    val timestamp: String,
    val verb: Verb,
    val context: Context
)

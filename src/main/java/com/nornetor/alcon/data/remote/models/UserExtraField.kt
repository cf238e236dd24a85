/*
 * Holds one extra user field, with its size and value kept as plain strings.
 */
package com.nornetor.alcon.data.remote.models

data class UserExtraField(
    var id: Int,
    var mandatory: Boolean,
    var name: String,
    var size: String,
    var type: String,
    var value: String
)

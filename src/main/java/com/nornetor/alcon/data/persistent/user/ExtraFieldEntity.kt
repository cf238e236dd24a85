/*
 * Room row for the user_extra_fields table, one per integer id, all properties mutable.
 */
package com.nornetor.alcon.data.persistent.user

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_extra_fields")
data class ExtraFieldEntity(
    @PrimaryKey var id: Int,
    var mandatory: Boolean,
    var name: String,
    var size: String,
    var type: String,
    var value: String,
)

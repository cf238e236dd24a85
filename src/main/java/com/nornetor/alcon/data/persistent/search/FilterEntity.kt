/*
 * Room row for the filters table, keyed by id and types together, so one id may appear once per
 * FiltersTypes value.
 */
package com.nornetor.alcon.data.persistent.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.nornetor.alcon.data.search.FiltersTypes

@Entity(tableName = "filters", primaryKeys = ["id", "types"])
data class FilterEntity(
    val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "types") val types: FiltersTypes
)

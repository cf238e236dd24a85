/*
 * Room converters store a FiltersTypes value as its constant name and read it back.
 */
package com.nornetor.alcon.data.persistent.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.nornetor.alcon.data.search.FiltersTypes

@ProvidedTypeConverter
class FiltersTypesConverters {
    @TypeConverter
    fun toHealth(value: String) = enumValueOf<FiltersTypes>(value)

    @TypeConverter
    fun fromHealth(value: FiltersTypes) = value.name
}

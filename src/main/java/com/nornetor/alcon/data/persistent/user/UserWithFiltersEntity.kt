/*
 * Pairs a user row, its columns embedded flat, with one FilterEntity.
 */
package com.nornetor.alcon.data.persistent.user

import androidx.room.Embedded
import com.nornetor.alcon.data.persistent.search.FilterEntity

data class UserWithFiltersEntity(
    @Embedded val userEntity: UserEntity,
     val filterEntity: FilterEntity
)

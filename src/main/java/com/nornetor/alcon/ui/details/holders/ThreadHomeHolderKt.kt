/*
 * Builds a CollectionModel that carries only the given id, with every other argument empty or
 * zero.
 */
@file:JvmName("ThreadHomeHolderKt")

package com.nornetor.alcon.ui.details.holders

import com.nornetor.alcon.ui.collections.CollectionModel

fun createThreadModel(id: String): CollectionModel {
    return CollectionModel("", id, "", 0, 0, "", 0)
}

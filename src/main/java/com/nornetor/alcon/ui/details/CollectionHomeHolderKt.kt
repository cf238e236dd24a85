/*
 * Builds a CollectionModel that carries only an id, with empty or zero values elsewhere.
 */
@file:JvmName("CollectionHomeHolderKt")

package com.nornetor.alcon.ui.details

import com.nornetor.alcon.ui.collections.CollectionModel

fun createCollectionModel(id: String): CollectionModel {
    return CollectionModel(
        "",
        id,
        "",
        0,
        0,
        "",
        0
    )
}

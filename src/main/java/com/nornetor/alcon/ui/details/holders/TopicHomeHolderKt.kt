/*
 * Builds a CollectionModel holding just the given id, other arguments fixed.
 */
@file:JvmName("TopicHomeHolderKt")

package com.nornetor.alcon.ui.details.holders

import com.nornetor.alcon.ui.collections.CollectionModel

fun createTopicModel(id: String) = CollectionModel(
    "",
    id,
    "",
    0,
    0,
    "",
    0
)

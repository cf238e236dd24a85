/*
 * Declares what remote content items implement: a string id, category ids, mutable favorite and
 * like state, and makeCopy for duplicating an item.
 */
package com.nornetor.alcon.data.remote.models

abstract class ContentApiItem {

    abstract var isFavorite: Boolean

    abstract var likeValue: Boolean

    abstract var disLikeValue: Boolean

    abstract var totalLikes: Int

    abstract var totalDisLikes: Int

    abstract fun makeCopy(): ContentApiItem

    abstract val id: String

    abstract val subCategoryId: String

    abstract val categoryId: String
}

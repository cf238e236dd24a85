/*
 * Holds a category and one subcategory in one immutable record, with all strings non-null plus an
 * active flag.
 */
package com.nornetor.alcon.data.remote.models

data class CategoryApiItem(
    val categoryID: String,
    val categoryName: String,
    val activeFlag: Boolean,
    val subCategoryID: String,
    val subCategoryName: String,
    val displayName: String
)

/*
 * Abstract base for course items: every field is an open var that subclasses may override, and
 * only subCategoryID may be null.
 */
package com.nornetor.alcon.data.remote.models

abstract class BaseCourseApiItem(
    open var categoryID: String,
    open var closedCaptions: String,
    open var favouriteFlag: Boolean,
    open var franchiseID: String,
    open var franchises: String,
    open var rating: Int,
    open var title: String,
    open var subCategoryID: String?
)
